/*
 * Checked exception that holds a message and an ErrorCodeEnum, both set by the constructor; the
 * message lives in its own field rather than in Exception, so read it with getMsg.
 */
package com.exception;

import com.dorrator.utils.ErrorCodeEnum;

public class SystemException extends Exception {
    private String msg;
    private ErrorCodeEnum aesEncodeError;

    public SystemException(String msg, ErrorCodeEnum aesEncodeErrorException) {
        this.msg = msg;
        this.aesEncodeError = aesEncodeErrorException;
    }

    public ErrorCodeEnum getAesEncodeError() {
        return aesEncodeError;
    }


    public String getMsg() {
        return msg;
    }

}
