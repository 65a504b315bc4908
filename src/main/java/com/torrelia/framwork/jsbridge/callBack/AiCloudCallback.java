package com.torrelia.framwork.jsbridge.callBack;

/** The AI cloud web page asks the app to open the cloud purchase. */
public interface AiCloudCallback {
    void gotoCloudBuy();
}
