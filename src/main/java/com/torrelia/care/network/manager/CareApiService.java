/*
 * Retrofit interface whose four calls each POST a request bean as the JSON body. Each returns a
 * Call that does nothing until the caller executes or enqueues it.
 */
package com.torrelia.care.network.manager;

import com.torrelia.care.network.bean.PaidOrderReq;
import com.torrelia.care.network.bean.PaidOrderResp;
import com.torrelia.care.network.bean.PayforCardReq;
import com.torrelia.care.network.bean.PayforCardResp;
import com.torrelia.care.network.bean.QRLoginReq;
import com.torrelia.care.network.bean.QRLoginResp;
import com.torrelia.care.network.bean.SuborderReqBean;
import com.torrelia.framwork.bean.cloud.SuborderRespBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The vendor web server's order and login calls; each takes the full address (ApiUrls).
 */
public interface CareApiService {

    @POST
    Call<SuborderRespBean> postSuborder(@Url String url, @Body SuborderReqBean req);

    @POST
    Call<PaidOrderResp> postOrder(@Url String url, @Body PaidOrderReq req);

    @POST
    Call<PayforCardResp> postCardPay(@Url String url, @Body PayforCardReq req);

    @POST
    Call<QRLoginResp> qrLogin(@Url String url, @Body QRLoginReq req);
}
