package app.purchase;

import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client of the SDK's web requests, built on first use against the web
 * address the SDK was initialised with.
 */
public class ApiClientHolder {

    private static volatile ApiClientHolder instance;

    private final PurchaseApi api;

    private ApiClientHolder() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ZJViewerSdkImpl.getBaseWebUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(PurchaseApi.class);
    }

    public static ApiClientHolder getInstance() {
        if (instance == null) {
            synchronized (ApiClientHolder.class) {
                if (instance == null) {
                    instance = new ApiClientHolder();
                }
            }
        }
        return instance;
    }

    public PurchaseApi getApi() {
        return api;
    }
}
