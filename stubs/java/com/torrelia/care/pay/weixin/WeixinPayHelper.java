/*
 * Stand-in for the WeChat Pay SDK as the app's helper drives it: the WeChat app is not here, so
 * no payment request can be sent; pay says so (false), as the SDK does without the app.
 */
package com.torrelia.care.pay.weixin;

import android.content.Context;

import com.torrelia.care.pay.model.SuborderRespData;

public class WeixinPayHelper {
    private final Context context;

    public WeixinPayHelper(Context context) {
        this.context = context;
    }

    public boolean pay(SuborderRespData orderInfo) {
        return false;
    }
}
