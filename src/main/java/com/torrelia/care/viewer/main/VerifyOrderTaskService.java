/*
 * Foreground service that, on each start, submits locally saved paid orders to the server for
 * verification. onCreate posts a persistent notification and calls startForeground, then
 * onStartCommand calls the static onHandleIntent. onHandleIntent reads every UserOrderBean through
 * LitePal and sends each order that has both an order number and a payment id with an asynchronous
 * Retrofit call. A record is deleted only when the server answers with code 1000, so any other
 * outcome leaves it for the next start. onHandleIntent is static and needs no service instance.
 */
package com.torrelia.care.viewer.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.modelBean.UserOrderBean;
import com.torrelia.care.network.bean.PaidOrderReq;
import com.torrelia.care.network.bean.PaidOrderResp;
import com.torrelia.care.network.manager.CareNetworkManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.AlibcTracker;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.utiles.StringUtils;

import java.util.List;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.constant.ApiUrls;

public class VerifyOrderTaskService extends Service {

    /**
     * The process id serves as the PendingIntent request code; the notification itself is posted
     * with id 1.
     */
    private int NOTIFICATION_ID = Process.myPid();

    /**
     * Any exception while loading or iterating is caught and printed, which also stops the
     * remaining orders in that pass.
     */
    public static void onHandleIntent() {
        try {
            List<UserOrderBean> awaitPaidOrderList = LitePal.findAll(UserOrderBean.class);
            if (awaitPaidOrderList != null) {
                for (UserOrderBean bean : awaitPaidOrderList) {
                    // Orders missing orderno or payedid are skipped and stay stored; platform is
                    // passed on without a check.
                    if (StringUtils.isNotEmpty(bean.getOrderno()) && StringUtils.isNotEmpty(bean.getPayedid())) {
                        verifyForLocalOrder(bean.getOrderno(), bean.getPayedid(), bean.getPlatform());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 向服务器校验本地保存的订单，校验成功后删除本地记录
     */
    private static void verifyForLocalOrder(final String orderNo, String payID, String platForm) {
        PaidOrderReq orderReq = new PaidOrderReq(orderNo, payID, platForm);
        Call<PaidOrderResp> call = CareNetworkManager.getInstance().getService().postOrder(ApiUrls.paidOrderUrl, orderReq);
        // A tracker report is made for every verification attempt, before the server result is
        // known.
        AlibcTracker.getInstance(BaseApplication.getInstance()).report();
        call.enqueue(new Callback<PaidOrderResp>() {
            @Override
            public void onResponse(Call<PaidOrderResp> orderCall, Response<PaidOrderResp> response) {
                // The record is deleted only for an HTTP success whose body has code 1000. The
                // delete matches on orderno, so every stored row with that number is removed
                // together.
                if (response.isSuccessful()) {
                    PaidOrderResp resp = response.body();
                    if (resp != null && resp.getCode() == 1000) {
                        LitePal.deleteAll(UserOrderBean.class, "orderno = ?", orderNo);
                    }
                }
            }

            @Override
            public void onFailure(Call<PaidOrderResp> orderCall, Throwable throwable) {
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String channelId = getString(R.string.app_name_pro);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears every notification this app has posted before the foreground notification is
        // built.
        manager.cancelAll();
        Intent intent = new Intent(this, CareMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = null;
        // On Android O and later a channel must exist before posting, so a high-importance channel
        // is created and the builder is tied to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.sfiord.kianam.ertebat", channelId,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, "com.sfiord.kianam.ertebat").setChannelId("com.sfiord.kianam.ertebat");
        } else {
            // Before O, the channel id given to the builder is not used by the system.
            NotificationCompat.Builder legacyBuilder = new NotificationCompat.Builder(this, "com.sfiord.kianam.ertebat");
            builder = legacyBuilder;
        }
        // The content text fills the care_cam_run format string with the app name.
        Notification notification = builder.setContentTitle(getString(R.string.app_name_pro))
                .setContentText(String.format(getString(R.string.care_cam_run), getString(R.string.app_name_pro)))
                .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.care_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.care_logo))
                .setContentIntent(pendingIntent).setTicker(getString(R.string.app_name_pro)).build();
        // FLAG_NO_CLEAR keeps a user clear-all action from removing the notification.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Promotes the service to the foreground with notification id 1, using the notification
        // built above.
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        onHandleIntent();
        // The default Service return value asks the system to recreate the service if it is
        // killed, which would run a new verification pass.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZJLog.d("VerifyOrderTaskService", "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }
}
