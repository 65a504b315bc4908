package com.torrelia.care.network.bean;

/**
 * The order server's answer to a card redemption: code 1000 when the package was added; the
 * purchase page reads it as it is.
 */
public class PayforCardResp {
    private int code;
    private String desc;
}
