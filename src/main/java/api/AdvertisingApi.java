package api;

import com.torrelia.framwork.bean.cloud.SuborderRespBean;
import com.torrelia.framwork.network.bean.CloudServiceByOrderReq;
import com.torrelia.framwork.network.model.AccountBindingReq;
import com.torrelia.framwork.network.model.AccountLinkAlexaReq;
import com.torrelia.framwork.network.model.AdvertisingRequst;
import com.torrelia.framwork.network.model.AdvertisingResp;
import com.torrelia.framwork.network.model.GetGoodsNameResp;
import com.torrelia.framwork.network.model.NetWrokRequestResp;
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;
import com.torrelia.framwork.network.model.UserPointsQueryReq;
import com.torrelia.framwork.network.model.UserPointsQueryResp;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's requests to the web server: advertising, package names, firmware updates, orders,
 * points and the Alexa account link.
 */
public interface AdvertisingApi {

    @POST("advertising/getAdvertising")
    Observable<AdvertisingResp> getAdvertising(@Body AdvertisingRequst request);

    /**
     * Names of packages; the map holds "poids" (comma separated) and "lang".
     */
    @GET("store/getGoodsName")
    Observable<GetGoodsNameResp> getGoodsName(@QueryMap Map<String, String> query);

    /**
     * The newest firmware for a device; the map holds "appid" and "lang".
     */
    @GET("firmware/getUpdateFirmwareInfo")
    Observable<UpdateFirmwareInfoResp> getUpdateFirmwareInfo(@QueryMap Map<String, String> query);

    @POST("order/buyByOrder")
    Observable<SuborderRespBean> buyByOrder(@Body CloudServiceByOrderReq request);

    @POST
    Call<UserPointsQueryResp> queryPoints(@Url String url, @Body UserPointsQueryReq request);

    @POST("alexa/linkAlexaAccount")
    Call<NetWrokRequestResp> linkAlexaAccount(@Body AccountLinkAlexaReq request);

    @POST("alexa/unlinkAlexaAccount")
    Call<NetWrokRequestResp> unlinkAlexaAccount(@Body AccountBindingReq request);

    @POST("alexa/queryAlexaLinkStatus")
    Call<NetWrokRequestResp> queryAlexaLinkStatus(@Body AccountBindingReq request);
}
