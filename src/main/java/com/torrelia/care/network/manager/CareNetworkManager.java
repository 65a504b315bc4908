package com.torrelia.care.network.manager;

import app.constant.ApiUrls;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the vendor web server (orders, card redemption, QR login), on the web base
 * the page configuration names.
 */
public class CareNetworkManager {

    private static volatile CareNetworkManager instance;

    private final CareApiService service;

    private CareNetworkManager() {
        service = new Retrofit.Builder()
                .baseUrl(ApiUrls.getWebBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CareApiService.class);
    }

    public static CareNetworkManager getInstance() {
        if (instance == null) {
            synchronized (CareNetworkManager.class) {
                if (instance == null) {
                    instance = new CareNetworkManager();
                }
            }
        }
        return instance;
    }

    public CareApiService getService() {
        return service;
    }
}
