package com.torrelia.care.network.bean;

/**
 * Confirms the login of the screen whose QR code was scanned, with the logged-in user's id and
 * token.
 */
public class QRLoginReq {
    private String userId;
    private String token;

    public QRLoginReq(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
