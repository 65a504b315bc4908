/*
 * Provider contract for an ad component: set channel and user id, relay app start, stop and
 * resume, initialise the SDK, then load an ad by id with optional extras and show it.
 */
package app.provider;

import android.content.Context;

import com.hm.hrouter.facade.template.IProvider;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdProvider extends IProvider {

    void setChannel(@NotNull String channel);

    void onAppStart(@NotNull Context activity);

    void onAppStop(@NotNull Context activity);

    void onAppResume(@NotNull Context activity);

    void setUserId(@NotNull String userId);

    void loadAd(@NotNull Context activity, @NotNull String adId, @Nullable HashMap<String, String> extras);

    void showAd(@NotNull Context context);

    void initSdk(@NotNull Context context);
}
