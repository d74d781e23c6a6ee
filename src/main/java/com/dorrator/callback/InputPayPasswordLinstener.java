/*
 * Pay-password prompt callbacks: the entered password as a string, or a cancel.
 */
package com.dorrator.callback;

/**
 * 说明:  输入密码支付
 */
public interface InputPayPasswordLinstener {

         void onUserInputPassword(String password);

         void onUserCancel();

}
