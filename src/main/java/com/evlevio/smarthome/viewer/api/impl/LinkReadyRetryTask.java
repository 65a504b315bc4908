/*
 * Sends a TimedRequest through RxJava and resends it while execute() returns ErrorEnum.ERR,
 * waiting retryIntervalMs between tries and giving up after maxRetries resends. runWithRetry and
 * cancelRequest share the active flag and the stored Disposable. cancelRequest clears the flag, so
 * a pending error ends the retry chain, and disposes the subscription, so no callback reaches the
 * request. The taskId from each execute() is kept so the previous attempt can be cancelled in
 * NativeUser before the next one.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import request.TimedRequest;

public class LinkReadyRetryTask extends BaseTask {

    private final String tag = LinkReadyRetryTask.class.getSimpleName();
    /**
     * Delay before each resend; with 30 resends, a request that keeps returning ERR is abandoned
     * after roughly 30 seconds plus the time of its 31 execute() calls.
     */
    private final int retryIntervalMs = 1 * 1000;
    private final int maxRetries = 30;
    private final String failMessage = "retry_fail";
    /**
     * Set true at the start of every runWithRetry and false only by cancelRequest; the retry
     * handler reads it before each resend.
     */
    private boolean active;
    private Disposable disposable;

    /**
     * Runs the request and retries it while execute() returns ERR. onRequestSent or onTimeout is
     * called once, on the main thread.
     */
    public void runWithRetry(TimedRequest request) {
        // One-element array so the anonymous retry handler can increment it; it is local, so each
        // runWithRetry call starts counting at zero.
        final int[] retries = {0};
        active = true;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Stored in the inherited taskId so the retry handler and cancelRequest refer to
                // the latest attempt.
                taskId = request.execute();
                if (taskId == ErrorEnum.ERR.intValue()) {
                    emitter.onError(new Throwable());
                } else {
                    emitter.onComplete();
                }
            }
        })
                // 链路未就绪时取消请求并每隔retryIntervalMs重试，最多maxRetries次
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                if (!active) {
                                    return Observable.error(new Throwable(failMessage));
                                }
                                ZJLog.e(tag, "link not ready retry:" + retries[0]);
                                // Pre-increment: the first error makes retries 1 and schedules a
                                // resend. The 31st error makes it 31, which exceeds maxRetries, so
                                // the chain ends in onError and the request gets onTimeout after
                                // 31 executions.
                                if (++retries[0] <= maxRetries) {
                                    NativeUser.getInstance().cancelRequest(taskId);
                                    // When the timer emits, retryWhen resubscribes to the source,
                                    // which calls execute() again.
                                    return Observable.timer(retryIntervalMs, TimeUnit.MILLISECONDS);
                                } else {
                                    return Observable.error(new Throwable(failMessage));
                                }
                            }
                        });
                    }
                })
                .subscribeOn(AndroidSchedulers
                        .mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so cancelRequest can dispose the chain, including while a timer is
                        // pending.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ZJLog.e(tag, "request error:" + e.toString());
                        if (request != null) {
                            request.onTimeout();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (request != null) {
                            request.onRequestSent();
                        }
                    }
                });
    }

    /**
     * Stops pending retries as well, so a cancelled request is neither sent again nor reported
     * through onRequestSent or onTimeout.
     */
    @Override
    public void cancelRequest() {
        active = false;
        if (disposable != null) {
            disposable.dispose();
        }
        super.cancelRequest();
    }
}
