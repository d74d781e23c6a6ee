/*
 * Login-state callbacks: one for a logout change and one for an invalid login.
 */
package com.dorrator.callback;

/**
 * 说明: 登录状态
 */
public interface LogoutLinstener {

        void onLogoutChange();

        void onInvalidLogin();
}
