package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;

/** The live-view tests' start: a fresh stand-in cloud, a new account signed in, one camera bound to it. */
public final class BoundCamera {
    private BoundCamera() {
    }

    public static IResultCallback into(AtomicReference<Integer> code) {
        return new IResultCallback() {
            @Override
            public void onSuccess() {
                code.set(ErrorEnum.SUCCESS.intValue());
            }

            @Override
            public void onError(int errorCode) {
                code.set(errorCode);
            }
        };
    }

    public static void bind(String email, String deviceId) throws Exception {
        // The engine stand-in's test-only reset: every test signs up anew.
        Method reset = Class.forName("com.evlevio.smarthome.viewer.business.impl.StandInEngine")
                .getDeclaredMethod("resetCloud");
        reset.setAccessible(true);
        reset.invoke(null);
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        assertTrue(sdk.initWithHost(RuntimeEnvironment.getApplication(), "company", "app",
                "127.0.0.1", "http://127.0.0.1/"));
        AtomicReference<Integer> code = new AtomicReference<>();
        sdk.getUserInstance().registerByEmail(email, "pw-123456", into(code));
        Await.until("registration", () -> code.get() != null);
        code.set(null);
        sdk.getUserInstance().loginByEmail(email, "pw-123456", into(code));
        Await.until("login", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());
        AtomicReference<String> group = new AtomicReference<>();
        sdk.getGroupManagerInstance().createGroup("Home", null, new ICreateGroupCallback() {
            @Override
            public void onSuccess(String groupId, String extra) {
                group.set(groupId);
            }

            @Override
            public void onError(int errorCode) {
                group.set("error " + errorCode);
            }
        });
        Await.until("group", () -> group.get() != null);
        code.set(null);
        sdk.newGroupInstance(group.get()).addDevice(deviceId, into(code));
        Await.until("binding", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());
    }
}
