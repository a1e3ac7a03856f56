package com.selbetix.fingpay.data;

/**
 * The gateway's answer: status and message. The other responses add their data.
 */
public class GeneralResponse {
    private boolean status;
    private String message;

    public GeneralResponse() {
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
