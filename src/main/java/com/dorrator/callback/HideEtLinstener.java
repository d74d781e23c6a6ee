/*
 * No-argument callback asking the listener to hide the ad-management input field.
 */
package com.dorrator.callback;

/**
 * 说明: 广告管理隐藏输入框
 */
public interface HideEtLinstener {

        void onHideEt();
}
