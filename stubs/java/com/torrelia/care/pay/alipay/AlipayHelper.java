/*
 * Stand-in for the Alipay payment SDK as the app's helper drives it: the Alipay app and service
 * are not here, so a payment can't be made. pay answers as the SDK does when the payment fails
 * (resultStatus 4000), through the caller's handler with message 2, off the calling thread.
 */
package com.torrelia.care.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class AlipayHelper {
    public static final int SDK_PAY_FLAG = 2;

    private final Activity activity;
    private final Handler handler;

    public AlipayHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(String orderInfo) {
        new Thread(() -> {
            Message msg = Message.obtain(handler, SDK_PAY_FLAG,
                    "resultStatus={4000};memo={Alipay is not available};result={}");
            msg.sendToTarget();
        }, "alipay").start();
    }
}
