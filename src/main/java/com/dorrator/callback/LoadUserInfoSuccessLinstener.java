/*
 * No-argument callback asking the listener to refresh user info once it has loaded.
 */
package com.dorrator.callback;

public interface LoadUserInfoSuccessLinstener {
       void onRefreshUserInfo();
}
