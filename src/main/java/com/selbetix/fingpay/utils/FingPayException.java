package com.selbetix.fingpay.utils;

/**
 * Raised by the HTTP helpers; the message is the text the screens show.
 */
public class FingPayException extends Exception {

    private String code;

    public FingPayException(String message, String code) {
        super(message);
        this.code = code;
    }
}
