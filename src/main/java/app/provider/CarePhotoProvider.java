/*
 * Provider contract for a photo feature whose display methods place views for an ImageTitleBean
 * into a caller-supplied container and report through ad callbacks; it also starts a service,
 * requests data for a user id, opens pages by type and answers whether it is enabled and logged
 * in.
 */
package app.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.hm.hrouter.facade.template.IProvider;
import com.torrelia.carepro.model.ImageTitleBean;

import app.ads.callback.AdLoadCallback;
import app.ads.callback.ErrorCallback;
import app.ads.callback.SimpleAdCallback;
import app.ads.callback.SuccessAdCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CarePhotoProvider extends IProvider {

    void showImageTitle(@NotNull final Activity activity, @NotNull ImageTitleBean imageTitleBean, @NotNull String provider, @NotNull ViewGroup container, @NotNull AdLoadCallback callback);

    void displayPreviewImages(@NotNull Activity activity, @NotNull String imageUrl, @NotNull ImageTitleBean imageTitleBean, float option, float offset, @NotNull ViewGroup container, @NotNull SimpleAdCallback adCallback);

    /**
     * setupView, attachView and registerCallback accept a null callback; the other display and
     * request methods require one.
     */
    void setupView(@NotNull Activity activity, @Nullable ErrorCallback errorCallback);

    void attachView(@NotNull Activity activity, @NotNull ImageTitleBean imageTitleBean, @NotNull ViewGroup container, int id, @Nullable SimpleAdCallback callback);

    void startService(@NotNull Context context);

    void showPreview(@NotNull Activity activity, @NotNull ImageTitleBean viewHolder, @NotNull String type, @NotNull ViewGroup container, @NotNull AdLoadCallback callback);

    void registerCallback(@NotNull Context context, @Nullable ResultCallback callback);

    void requestData(@NotNull Activity activity, @NotNull String userId, @NotNull SuccessAdCallback callback);

    void openPage(@NotNull Activity activity, @NotNull String type);

    boolean isEnabled();

    boolean isLoggedIn();
}
