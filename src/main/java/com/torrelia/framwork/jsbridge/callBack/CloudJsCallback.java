package com.torrelia.framwork.jsbridge.callBack;

/** What the cloud-service web page asks the app for through the JS bridge. */
public interface CloudJsCallback {

    /** The page wants the user's 4G devices; the answer goes back to [functionId]. */
    void get4GDeviceListInfo(String functionId, String jsonInfo);

    /** The page buys a cloud service with money. */
    void buyCloudServiceByMoney(String functionId, String jsonInfo);

    /** The page opens a 4G card's data usage. */
    void toFlowDetails(String functionId, String jsonInfo);
}
