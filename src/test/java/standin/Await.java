package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for what real threads (OkHttp, RxJava, the stand-ins) deliver, running the main Looper meanwhile, its clock going on as real time does. */
public final class Await {
    private Await() {
    }

    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        long last = System.nanoTime();
        while (true) {
            // the main Looper's clock goes on as real time does: what the app posts for later (a retry) runs
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
