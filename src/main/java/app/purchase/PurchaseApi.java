package app.purchase;

import com.evlevio.smarthome.viewer.api.purchase.bean.RedeemCodeBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.FreePackageRespBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.GetFreePackageCountRespbean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.GetGoodsNameResp;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.GetPackageNameRespBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.OwnerChangeQRReq;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.OwnerChangeQRResp;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.PaidReqBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.PaidRespBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.PurchaseFreePackageReqBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.PurchaseFreePackageRespBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.RedeemCodeReq;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.SubReqBean;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.SubRespBean;

import java.util.Map;

import app.share.QRLinkReq;
import app.share.QRLinkResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The SDK's requests to the web server: orders and packages, and the QR links that share a group
 * or hand a device to another owner. Most take the full address from OrderUrls.
 */
public interface PurchaseApi {

    @GET
    Call<FreePackageRespBean> getFreePackage(@Url String url);

    @GET
    Call<GetPackageNameRespBean> getPackageName(@Url String url);

    @GET
    Call<GetFreePackageCountRespbean> getFreePackageCount(@Url String url);

    @POST
    Call<PurchaseFreePackageRespBean> purchaseFreePackage(@Url String url,
                                                          @Body PurchaseFreePackageReqBean req);

    @POST
    Call<RedeemCodeBean> redeemCode(@Url String url, @Body RedeemCodeReq req);

    @POST
    Call<SubRespBean> subOrder(@Url String url, @Body SubReqBean req);

    @POST
    Call<PaidRespBean> paidOrder(@Url String url, @Body PaidReqBean req);

    @POST
    Call<OwnerChangeQRResp> createOwnerChangeQR(@Url String url, @Body OwnerChangeQRReq req);

    @POST
    Call<OwnerChangeQRResp> createDeviceShareQR(@Url String url, @Body QRLinkReq req);

    /**
     * Follows the link of a share or owner-change QR code.
     */
    @POST
    Call<QRLinkResp> followQRLink(@Url String link, @Body QRLinkReq req);

    /**
     * Names of packages; the map holds "poids" (comma separated) and "lang".
     */
    @GET("store/getGoodsName")
    Call<GetGoodsNameResp> getGoodsName(@QueryMap Map<String, String> query);
}
