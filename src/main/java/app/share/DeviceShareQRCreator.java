/*
 * Asks the web server for a share link of a group and tags the returned link with flag=20.
 * shareByQR then follows such a link through QRLinks. Both methods report through their callbacks
 * on Retrofit's asynchronous path. The user token is read from the SDK when each call is made, not
 * stored.
 */
package app.share;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.OwnerChangeQRResp;
import com.evlevio.smarthome.viewer.callback.IDeviceShareQRCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import app.order.OrderUrls;
import app.purchase.ApiClientHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shares a group by QR code: the web server hands out a link for the group (tagged flag=20), and
 * whoever follows the link with their own token joins the group.
 */
public class DeviceShareQRCreator {

    public void createShareQR(String groupId, String groupToken, IDeviceShareQRCallback callback) {
        // The request carries the group id, the group token and the token of the user who is
        // signed in now.
        QRLinkReq req = new QRLinkReq(groupId, groupToken, ZJViewerSdk.getInstance().getUserInstance().getUserToken());
        ApiClientHolder.getInstance().getApi().createDeviceShareQR(OrderUrls.groupUrl, req)
                .enqueue(new Callback<OwnerChangeQRResp>() {
                    @Override
                    public void onResponse(Call<OwnerChangeQRResp> call, Response<OwnerChangeQRResp> response) {
                        OwnerChangeQRResp resp = response.body();
                        // An HTTP failure or an empty body becomes the generic ERR code.
                        if (!response.isSuccessful() || resp == null) {
                            callback.onError(ErrorEnum.ERR.intValue());
                            return;
                        }
                        // Any code other than 1000 is passed to the caller as it stands, and so is
                        // a 1000 answer that has no data list.
                        if (resp.getCode() != 1000 || resp.getData() == null) {
                            callback.onError(resp.getCode());
                            return;
                        }
                        // The first entry whose rel is "self" supplies the link. Any other entries
                        // are skipped. A list with no such entry ends in ERR.
                        for (OwnerChangeQRResp.DataBean dataBean : resp.getData()) {
                            if ("self".equals(dataBean.getRel())) {
                                String href = dataBean.getHref();
                                // flag is added as a query parameter. A link without "?" gets
                                // "?flag=20", and a link that already has a query gets "&flag=20".
                                callback.onSuccess(href + (href.contains("?") ? "&flag=20" : "?flag=20"));
                                return;
                            }
                        }
                        callback.onError(ErrorEnum.ERR.intValue());
                    }

                    @Override
                    public void onFailure(Call<OwnerChangeQRResp> call, Throwable t) {
                        callback.onError(ErrorEnum.ERR.intValue());
                    }
                });
    }

    public void shareByQR(String deviceShareQR, IResultCallback callback) {
        // Group and group token stay null. Only the joining user's token is sent to the link.
        QRLinkReq req = new QRLinkReq(null, null, ZJViewerSdk.getInstance().getUserInstance().getUserToken());
        QRLinks.follow(deviceShareQR, req, callback);
    }
}
