package com.torrelia.care.network.bean;

/**
 * The answer to a QR login: no error when the other screen is logged in.
 */
public class QRLoginResp {
    private String error;

    public String getError() {
        return error;
    }
}
