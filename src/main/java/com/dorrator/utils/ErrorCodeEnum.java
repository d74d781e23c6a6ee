/*
 * Error codes carried by SystemException; AESUtil raises AES_ENCODE_ERROR.
 */
package com.dorrator.utils;

public enum ErrorCodeEnum {
    AES_ENCODE_ERROR
}
