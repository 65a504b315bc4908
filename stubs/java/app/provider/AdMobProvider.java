/*
 * Stand-in for the AdMob ad network module (the router's "/adforegin/admob" provider, which the
 * ad positions served from AdMob go through): the network is not here, so it never has an ad to
 * show. Banners and pages stay empty, loads report failure, and a rewarded ad ends unrewarded.
 */
package app.provider;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.hm.hrouter.facade.annotation.Route;
import com.torrelia.carepro.model.ImageTitleBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ads.callback.AdLoadCallback;
import app.ads.callback.ErrorCallback;
import app.ads.callback.SimpleAdCallback;
import app.ads.callback.SuccessAdCallback;

@Route(path = "/adforegin/admob")
public class AdMobProvider implements CarePhotoProvider {
    private static final String TAG = "AdMobProvider";
    private static final String NO_NETWORK = "no ad network here";

    @Override
    public void showImageTitle(@NotNull Activity activity, @NotNull ImageTitleBean imageTitleBean, @NotNull String provider,
                               @NotNull ViewGroup container, @NotNull AdLoadCallback callback) {
        callback.onAdLoadStart();
        callback.onAdError(imageTitleBean.getAdcode() == null ? "" : imageTitleBean.getAdcode(), NO_NETWORK);
    }

    @Override
    public void displayPreviewImages(@NotNull Activity activity, @NotNull String imageUrl, @NotNull ImageTitleBean imageTitleBean,
                                     float option, float offset, @NotNull ViewGroup container, @NotNull SimpleAdCallback adCallback) {
        Log.i(TAG, "no banner for " + imageTitleBean.getAdsourcecode());
    }

    @Override
    public void setupView(@NotNull Activity activity, @Nullable ErrorCallback errorCallback) {
        if (errorCallback != null) {
            errorCallback.onError(-1, NO_NETWORK);
        }
    }

    @Override
    public void attachView(@NotNull Activity activity, @NotNull ImageTitleBean imageTitleBean, @NotNull ViewGroup container, int id,
                           @Nullable SimpleAdCallback callback) {
        Log.i(TAG, "no native ad for " + imageTitleBean.getAdsourcecode());
    }

    @Override
    public void startService(@NotNull Context context) {
        Log.i(TAG, NO_NETWORK);
    }

    @Override
    public void showPreview(@NotNull Activity activity, @NotNull ImageTitleBean viewHolder, @NotNull String type,
                            @NotNull ViewGroup container, @NotNull AdLoadCallback callback) {
        callback.onAdLoadStart();
        callback.onAdLoadFailed();
    }

    @Override
    public void registerCallback(@NotNull Context context, @Nullable ResultCallback callback) {
        if (callback != null) {
            callback.onStarted();
            callback.onResult(-1, NO_NETWORK);
        }
    }

    /** A rewarded ad: it starts loading and ends without an ad, so nothing is rewarded. */
    @Override
    public void requestData(@NotNull Activity activity, @NotNull String userId, @NotNull SuccessAdCallback callback) {
        callback.onStart();
        callback.onEnd();
    }

    @Override
    public void openPage(@NotNull Activity activity, @NotNull String type) {
        Log.i(TAG, "no interstitial for " + type);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }
}
