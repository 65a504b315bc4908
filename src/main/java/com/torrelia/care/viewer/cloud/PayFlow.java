/*
 * Wraps CloudBase so each overridden step runs on a fitting thread. Toasts, the progress dialog,
 * the order toast and the startPayPal and startWeiXinPay launches are posted to the main thread,
 * while requestNewOrder and verifyOrder run on a background executor. Each override calls
 * PayFlow.super, which reaches CloudBase's code directly instead of re-entering the override.
 * Instances come only from the two static factories. Every override returns before its work is
 * done, so callers can't rely on the step having finished.
 */
package com.torrelia.care.viewer.cloud;

import android.content.Context;

import com.torrelia.care.network.bean.PayInfoBean;
import com.torrelia.care.pay.model.SuborderRespData;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

// 界面回调切换到主线程执行，下单与校验请求在后台线程执行
public final class PayFlow extends CloudBase {

    /**
     * Set at construction and replaced by setContext.
     */
    private Context context;
    /**
     * Set only through createWithExtra; it stays null for instances made with create.
     */
    private Object extra;

    private PayFlow(Context context) {
        this.context = context;
        init();
    }

    private PayFlow(Context context, Object extra) {
        this.context = context;
        this.extra = extra;
        init();
    }

    /**
     * 创建订单流程对象
     *
     * @param context 上下文
     * @return 订单流程对象
     */
    public static PayFlow create(Context context) {
        return new PayFlow(context);
    }

    public static PayFlow createWithExtra(Context context, Object extra) {
        return new PayFlow(context, extra);
    }

    /**
     * Context更改时重新绑定
     *
     * @param context 绑定的上下文
     */
    public void setContext(Context context) {
        this.context = context;
        init();
    }

    @Override
    public void showToast(int resId) {
        // Hands the call to the main thread through the library's UI executor with a zero delay
        // argument.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PayFlow.super.showToast(resId);
            }
        }, 0L);
    }

    @Override
    public void showToast(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PayFlow.super.showToast(text);
            }
        }, 0L);
    }

    private void init() {

    }

    @Override
    void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PayFlow.super.dismissProgressDialog();
            }
        }, 0L);
    }

    @Override
    void requestNewOrder(final PayInfoBean payInfo, final boolean isPaypal) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Runs on a worker thread. CloudBase's request code reaches the UI through the
                    // overridden methods here, which post back to the main thread.
                    PayFlow.super.requestNewOrder(payInfo, isPaypal);
                } catch (Throwable e) {
                    // Any Throwable from the request goes to the process-wide default handler
                    // instead of being swallowed inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showOrderToast(final boolean toSuccess, final int startCount) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PayFlow.super.showOrderToast(toSuccess, startCount);
            }
        }, 0L);
    }

    @Override
    void showProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PayFlow.super.showProgressDialog();
            }
        }, 0L);
    }

    @Override
    void startPayPal(final SuborderRespData subOrderRespData, final String useTicketId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The arguments are final so the posted Runnable can still read them after this
                // method has returned.
                PayFlow.super.startPayPal(subOrderRespData, useTicketId);
            }
        }, 0L);
    }

    @Override
    void startWeiXinPay(final SuborderRespData orderRespData) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PayFlow.super.startWeiXinPay(orderRespData);
            }
        }, 0L);
    }

    @Override
    void verifyOrder(final String uuid, final String numberId, final String useTicketId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Same pattern as requestNewOrder: verification runs off the main thread, and
                    // failures go to the default uncaught-exception handler.
                    PayFlow.super.verifyOrder(uuid, numberId, useTicketId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
