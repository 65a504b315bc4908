/*
 * Declares the value-added service calls on the device that init set. Each call returns nothing
 * and answers only through its own callback, either with the result or with onError's server code
 * and text.
 */
package com.evlevio.smarthome.viewer.api.purchase;

import android.content.Context;

import com.evlevio.smarthome.viewer.api.purchase.bean.PayInfoBean;
import com.evlevio.smarthome.viewer.api.purchase.callback.IGetFreePackageCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IGetPackageNameCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IGetPurchaseFreeCountCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IPurchaseFreePackageCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IRedeemCodeCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.ISubOrderCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IVerifyOrderCallback;

/**
 * Value-added services of one device: free packages, redeem codes and paid orders. init must
 * run first.
 */
public interface IZJViewerPurchase {

    void getFreePackage(String id, IGetFreePackageCallback callback);

    void getPackageName(int[] poIds, IGetPackageNameCallback callback);

    void init(Context context, String deviceId);

    void purchaseFreePackage(String poid, IPurchaseFreePackageCallback callback);

    void purchaseFreePackageCount(IGetPurchaseFreeCountCallback callback);

    void redeemServiceByCode(String coupon, String verifyCode, IRedeemCodeCallback callback);

    /**
     * Places an order for the package and platform in bean; the order number comes back in the
     * DataBean handed to the callback.
     */
    void subNewOrder(PayInfoBean bean, ISubOrderCallback callback);

    /**
     * payCode is the code the payment platform gave for the last order that was placed.
     */
    void verifyOrder(String payCode, IVerifyOrderCallback callback);
}
