package com.torrelia.pay.modle;

/**
 * One Play product as the cloud page lists it (JSON from the page) and as the billing service
 * prices it: the page's package position ("subscription"), the Play product id ("google_key"),
 * and the price and currency filled in from the product details.
 */
public class GooglePlayInfo {

    private String subscription;
    private String google_key;
    private String price;
    private String currency_symbol;

    public String getSubscription() {
        return subscription;
    }

    public String getGoogle_key() {
        return google_key;
    }

    public void setGoogle_key(String google_key) {
        this.google_key = google_key;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }
}
