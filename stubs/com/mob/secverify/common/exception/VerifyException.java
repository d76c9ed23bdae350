// Stand-in for SecVerify's error (one-click sign-in service: plain stand-in).
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    public VerifyException(int code, String message) {
        super(message);
    }
}
