package standin;

import org.robolectric.util.ReflectionHelpers;

/** Makes host-JVM libraries behave as they do on a device. */
public final class StandIns {
    private StandIns() {
    }

    /**
     * Retrofit 2.9.0 picks its platform once per class loader, by System.getProperty("java.vm.name")
     * equals "Dalvik". On the host JVM it picks the Java 8 platform, whose enqueue() callbacks run on
     * OkHttp's dispatcher thread; on a device they run on the main thread. Initialising
     * retrofit2.Platform (in this Robolectric sandbox) while java.vm.name reads "Dalvik" gives the
     * Android platform: callbacks are posted to the main Looper, as on a device. The property is
     * put back at once; OkHttp, which makes the same check later, keeps its JVM platform.
     * Must run before the app first touches Retrofit in this sandbox; returns the platform's class name.
     */
    public static String retrofitCallbacksOnMainLooper() throws ClassNotFoundException {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StandIns.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
        Object platform = ReflectionHelpers.callStaticMethod(
                Class.forName("retrofit2.Platform", false, StandIns.class.getClassLoader()), "get");
        return platform.getClass().getName();
    }
}
