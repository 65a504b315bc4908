/*
 * Posts a request to a QR link's address and maps the answer onto an IResultCallback. An HTTP
 * failure or an empty body gives ERR, and a code other than 1000 is passed on unchanged. On
 * success the same callback is handed to refreshDeviceStatus, so the caller receives whatever that
 * refresh reports.
 */
package app.share;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import app.purchase.ApiClientHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Follows a QR link of the web server; on success the account's groups are read again, since
 * they have changed.
 */
final class QRLinks {

    /**
     * Holds only a static helper and is never instantiated.
     */
    private QRLinks() {
    }

    static void follow(String link, QRLinkReq req, IResultCallback callback) {
        ApiClientHolder.getInstance().getApi().followQRLink(link, req).enqueue(new Callback<QRLinkResp>() {
            @Override
            public void onResponse(Call<QRLinkResp> call, Response<QRLinkResp> response) {
                QRLinkResp resp = response.body();
                if (!response.isSuccessful() || resp == null) {
                    callback.onError(ErrorEnum.ERR.intValue());
                } else if (resp.getCode() != 1000) {
                    callback.onError(resp.getCode());
                } else {
                    ZJViewerSdk.getInstance().getUserInstance().refreshDeviceStatus(callback);
                }
            }

            @Override
            public void onFailure(Call<QRLinkResp> call, Throwable t) {
                callback.onError(ErrorEnum.ERR.intValue());
            }
        });
    }
}
