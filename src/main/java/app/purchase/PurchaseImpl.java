/*
 * Implements the purchase interface by sending HTTP requests through the shared API client from
 * ApiClientHolder and turning each reply into callback calls, with every request queued
 * asynchronously. A transport failure, a non-success HTTP status or an empty body reports
 * ErrorEnum.ERR; a server code other than 1000 reports that code with the server's description.
 * init must run before purchaseFreePackage, redeemServiceByCode and subNewOrder, since they read
 * the stored Context and device id. subNewOrder records the order number and platform that
 * verifyOrder later sends, so verifyOrder reports an error until an order submission on this
 * instance has succeeded.
 */
package app.purchase;

import android.content.Context;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;
import com.evlevio.smarthome.viewer.api.purchase.bean.PayInfoBean;
import com.evlevio.smarthome.viewer.api.purchase.bean.RedeemCodeBean;
import com.evlevio.smarthome.viewer.api.purchase.callback.IGetFreePackageCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IGetPackageNameCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IGetPurchaseFreeCountCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IPurchaseFreePackageCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IRedeemCodeCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.ISubOrderCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IVerifyOrderCallback;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.FreePackageRespBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.GetFreePackageCountRespbean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.GetPackageNameRespBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.PaidReqBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.PaidRespBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.PurchaseFreePackageReqBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.PurchaseFreePackageRespBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.RedeemCodeReq;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.SubReqBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.SubRespBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PayTypeEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.util.Arrays;

import app.order.OrderUrls;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseImpl implements IZJViewerPurchase {

    /**
     * Set only from a successful subNewOrder response and read by verifyOrder; each later
     * successful submission overwrites it.
     */
    private String orderNo;//订单号
    private String deviceId;
    /**
     * Assigned in init and null until then, so the methods that read the "sdk_info" preferences
     * through it throw a NullPointerException if called first.
     */
    private Context context;
    /**
     * Copied from the PayInfoBean at the start of each subNewOrder, before that request completes,
     * so after a failed second submission it can hold a different platform than the one tied to
     * orderNo.
     */
    private String platform;

    /**
     * Turns the server's string code into the int that onError expects; for example "1002" gives
     * 1002, while "abc" or null is caught and falls back to ErrorEnum.ERR.
     */
    private int parseCode(String codeStr) {
        try {
            int code = Integer.parseInt(codeStr);
            return code;
        } catch (Exception e) {
            e.printStackTrace();
            return ErrorEnum.ERR.intValue();
        }
    }


    @Override
    public void getFreePackage(String id, final IGetFreePackageCallback callback) {
        // The id is concatenated into the query string as the code parameter without URL encoding.
        ApiClientHolder.getInstance().getApi().getFreePackage(OrderUrls.freeGoodsUrl + "?code=" + id).enqueue(new Callback<FreePackageRespBean>() {
            @Override
            public void onFailure(Call<FreePackageRespBean> call, Throwable t) {
                callback.onError(ErrorEnum.ERR.intValue(), t.getMessage());
            }

            @Override
            public void onResponse(Call<FreePackageRespBean> call, Response<FreePackageRespBean> response) {
                // Every callback below starts with this check, so a non-success status or a
                // missing body never reaches the code parsing.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(ErrorEnum.ERR.intValue(), "request failed");//请求失败
                    return;
                }
                FreePackageRespBean respBean = response.body();
                if ("1000".equals(respBean.getCode())) {
                    PayTypeEnum[] payTypeEnums = null;
                    try {
                        // For pay "1,,2" the split gives three entries; index 1 stays null and
                        // indexes 0 and 2 get PayTypeEnum.valueOfInt(1) and valueOfInt(2). A parse
                        // error stops the loop and leaves later slots null, and a null pay string
                        // leaves the whole array null; onGetFreePackage is called in both cases.
                        String[] payTypeStrs = respBean.getPay().split(",");
                        payTypeEnums = new PayTypeEnum[payTypeStrs.length];
                        for (int i = 0; i < payTypeStrs.length; i++) {
                            if (TextUtils.isEmpty(payTypeStrs[i])) {
                                continue;
                            }
                            payTypeEnums[i] = PayTypeEnum.valueOfInt(Integer.parseInt(payTypeStrs[i]));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    callback.onGetFreePackage(respBean.getData(), payTypeEnums);
                } else {
                    callback.onError(parseCode(respBean.getCode()), respBean.getDesc());
                }
            }
        });
    }

    /**
     * 通过套餐ID，查询套餐名称
     *
     * @param poIds
     * @param callback
     */
    @Override
    public void getPackageName(int[] poIds, final IGetPackageNameCallback callback) {
        // Arrays.toString gives "[3, 7]", which becomes "3, 7", so the ids are sent
        // comma-separated with a space after each comma; an empty array sends an empty value and a
        // null array sends "null".
        String poids = Arrays.toString(poIds).replace("[", "").replace("]", "");
        // The current language value from ZJUtil is appended so the server can return names in
        // that language.
        String url = OrderUrls.goodsNameUrl + "?poids="  + poids + "&lang=" + ZJUtil.getCurLanguage();
        ApiClientHolder.getInstance().getApi().getPackageName(url).enqueue(new Callback<GetPackageNameRespBean>() {
            @Override
            public void onFailure(Call<GetPackageNameRespBean> call, Throwable t) {
                callback.onError(ErrorEnum.ERR.intValue(), t.getMessage());
            }

            @Override
            public void onResponse(Call<GetPackageNameRespBean> call, Response<GetPackageNameRespBean> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(ErrorEnum.ERR.intValue(), "request failed");  //请求失败
                    return;
                }
                GetPackageNameRespBean respBean = response.body();
                if ("1000".equals(respBean.getCode())) {
                    callback.onGetPackageName(respBean.getData());
                } else {
                    callback.onError(parseCode(respBean.getCode()), respBean.getDesc());
                }
            }
        });
    }

    @Override
    public void init(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }


    @Override
    public void purchaseFreePackage(String poid, final IPurchaseFreePackageCallback callback) {

        // Company and app ids come from the private "sdk_info" preferences, defaulting to an empty
        // string when no value is stored.
        String companyId = context.getSharedPreferences("sdk_info",Context.MODE_PRIVATE).getString("company_id","");
        String appId = context.getSharedPreferences("sdk_info",Context.MODE_PRIVATE).getString("app_id","");

        //填充请求参数
        PurchaseFreePackageReqBean reqBean = new PurchaseFreePackageReqBean();
        reqBean.setCompany_id(companyId);
        reqBean.setApp_id(appId);
        reqBean.setDid(deviceId);
        reqBean.setPoid(poid);
        // The user id comes from the SDK's current user instance at call time, not from anything
        // stored by init.
        reqBean.setUid(ZJViewerSdk.getInstance().getUserInstance().getUserId());
        reqBean.setLanguage(String.valueOf(ZJUtil.getCurLanguage()));


        String url = OrderUrls.payForFreeUrl;
        ApiClientHolder.getInstance().getApi().purchaseFreePackage(url, reqBean).enqueue(new Callback<PurchaseFreePackageRespBean>() {
            @Override
            public void onFailure(Call<PurchaseFreePackageRespBean> call, Throwable t) {
                callback.onError(ErrorEnum.ERR.intValue(), t.getMessage());
            }
            @Override
            public void onResponse(Call<PurchaseFreePackageRespBean> call, Response<PurchaseFreePackageRespBean> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(ErrorEnum.ERR.intValue(), "request failed");//请求失败
                    return;
                }
                PurchaseFreePackageRespBean respBean = response.body();

                if ("1000".equals(respBean.getCode())) {

                    // On code 1000 the three values from the response data object are passed
                    // straight through to onPurchaseSuccess.
                    callback.onPurchaseSuccess(respBean.getData().getOts(),
                            respBean.getData().getEts(),
                            respBean.getData().getName());
                } else {
                    callback.onError(parseCode(respBean.getCode()), respBean.getDesc());
                }
            }
        });
    }


    /**
     * 查询是否有免费套餐
     */
    @Override
    public void purchaseFreePackageCount(final IGetPurchaseFreeCountCallback callback) {
        // uid and did are appended without encoding; before init the device id is null and is sent
        // as the text "null".
        String url = OrderUrls.hasFreeOrderUrl
                + "?uid=" + ZJViewerSdk.getInstance().getUserInstance().getUserId()
                + "&did=" + deviceId;
        ApiClientHolder.getInstance().getApi().getFreePackageCount(url).enqueue(new Callback<GetFreePackageCountRespbean>() {
            @Override
            public void onFailure(Call<GetFreePackageCountRespbean> call, Throwable t) {
                callback.onError(ErrorEnum.ERR.intValue(), t.getMessage());
            }
            @Override
            public void onResponse(Call<GetFreePackageCountRespbean> call, Response<GetFreePackageCountRespbean> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(ErrorEnum.ERR.intValue(), "request failed");//请求失败
                    return;
                }
                GetFreePackageCountRespbean respBean = response.body();

                if ("1000".equals(respBean.getCode())) {
                    try {
                        // An empty count string leads to neither onGetCount nor onError, so the
                        // caller gets no callback; "3" gives onGetCount(3), and a non-numeric
                        // value such as "x" is caught and reported as onGetCount(-1).
                        if (!TextUtils.isEmpty(respBean.getData().getCount())) {
                            int count = Integer.parseInt(respBean.getData().getCount());
                            callback.onGetCount(count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onGetCount(-1);
                    }
                } else {
                    callback.onError(parseCode(respBean.getCode()), respBean.getDesc());
                }
            }
        });
    }

    @Override
    public void redeemServiceByCode(String coupon, String verifyCode, final IRedeemCodeCallback callback) {
        // A null or empty verify code selects the coupon URL, any other value the card URL; the
        // same request body is sent to either.
        String redeemCodeUrl = TextUtils.isEmpty(verifyCode) ? OrderUrls.payForCouponUrl : OrderUrls.payForCardUrl;//判断是优惠券还是卡兑换，没有验证码就是优惠券

        String companyId = context.getSharedPreferences("sdk_info",Context.MODE_PRIVATE).getString("company_id","");
        String appId = context.getSharedPreferences("sdk_info",Context.MODE_PRIVATE).getString("app_id","");

        RedeemCodeReq req = new RedeemCodeReq();
        req.setDid(deviceId);
        req.setUid(ZJViewerSdk.getInstance().getUserInstance().getUserId());
        req.setApp_id(appId);
        req.setCompany_id(companyId);
        req.setLanguage(String.valueOf(ZJUtil.getCurLanguage()));
        req.setCoupon(coupon);
        req.setVerifycode(verifyCode);


        ApiClientHolder.getInstance().getApi().redeemCode(redeemCodeUrl, req).enqueue(new Callback<RedeemCodeBean>() {
            @Override
            public void onFailure(Call<RedeemCodeBean> call, Throwable t) {
                callback.onError(ErrorEnum.ERR.intValue(), t.getMessage());
            }

            @Override
            public void onResponse(Call<RedeemCodeBean> call, Response<RedeemCodeBean> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(ErrorEnum.ERR.intValue(), "request failed");//请求失败
                    return;
                }
                RedeemCodeBean respBean = response.body();
                // This response type carries its code as an int, so it is compared directly and
                // passed to onError without parseCode.
                if (respBean.getCode() == 1000) {
                    callback.onRedeemSuccess(respBean);
                } else {
                    callback.onError(respBean.getCode(), respBean.getDesc());
                }
            }
        });
    }

    @Override
    public void subNewOrder(PayInfoBean bean, final ISubOrderCallback callback) {
        // A null bean is rejected before the context is touched, so this check works even before
        // init.
        if (bean == null) {
            callback.onError(ErrorEnum.ERR.intValue(), "payInfoBean is null");
            return;
        }

        String companyId = context.getSharedPreferences("sdk_info",Context.MODE_PRIVATE).getString("company_id","");
        String appId = context.getSharedPreferences("sdk_info",Context.MODE_PRIVATE).getString("app_id","");

        // Kept in a field because verifyOrder sends it together with the order number that the
        // reply to this request will supply.
        platform = bean.getPlatform();

        SubReqBean req = new SubReqBean();
        req.setDid(deviceId);
        req.setUid(ZJViewerSdk.getInstance().getUserInstance().getUserId());
        req.setPoid(bean.getPoid());
        req.setApp_id(appId);
        req.setCompany_id(companyId);
        req.setLanguage(String.valueOf(ZJUtil.getCurLanguage()));
        req.setPlatform(bean.getPlatform());
        // Only when the platform equals this literal does the request carry trade type "MWEB" and
        // the bean's show URL; other platforms send neither field.
        if (bean.getPlatform().equals("paypal")) {
            req.setTrade_type("MWEB");
            req.setShow_url(bean.getShow_url());
        }
        ApiClientHolder.getInstance().getApi().subOrder(OrderUrls.subOrderUrl, req).enqueue(new Callback<SubRespBean>() {
            @Override
            public void onFailure(Call<SubRespBean> call, Throwable t) {
                callback.onError(ErrorEnum.ERR.intValue(), t.getMessage());
                // Unlike the other failure handlers, this one also prints the stack trace after
                // notifying the caller.
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<SubRespBean> call, Response<SubRespBean> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(ErrorEnum.ERR.intValue(), "request failed");//请求失败
                    return;
                }
                SubRespBean respBean = response.body();
                if (respBean.getCode() == 1000) {
                    // The order number is stored before onSubSuccess runs, so a verifyOrder call
                    // made from inside that callback already finds it.
                    orderNo = respBean.getData().getOrderno();
                    callback.onSubSuccess(respBean.getData());
                } else {
                    callback.onError(respBean.getCode(), respBean.getDesc());
                }
            }
        });
    }

    @Override
    public void verifyOrder(String payCode, final IVerifyOrderCallback callback) {
        // Guards against verifying before any successful order submission, since the request needs
        // the stored order number.
        if (TextUtils.isEmpty(orderNo)) {
            callback.onError(ErrorEnum.ERR.intValue(), "order is not exist");
            return;
        }
        // Combines the caller's pay code with the order number and platform recorded by the last
        // subNewOrder.
        PaidReqBean req = new PaidReqBean(orderNo, payCode, platform);
        ApiClientHolder.getInstance().getApi().paidOrder(OrderUrls.paidOrderUrl, req).enqueue(new Callback<PaidRespBean>() {
            @Override
            public void onFailure(Call<PaidRespBean> call, Throwable t) {
                callback.onError(ErrorEnum.ERR.intValue(), t.getMessage());
            }

            @Override
            public void onResponse(Call<PaidRespBean> call, Response<PaidRespBean> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(ErrorEnum.ERR.intValue(), "request failed");//请求失败
                    return;
                }
                PaidRespBean respBean = response.body();
                // Code 1000 confirms the payment; any other int code is passed to onError
                // unchanged along with the server's description.
                if (respBean.getCode() == 1000) {
                    callback.onVerifySuccess();
                } else {
                    callback.onError(respBean.getCode(), respBean.getDesc());
                }
            }
        });
    }


}
