package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.evlevio.smarthome.viewer.business.impl.Outbox;

import standin.StandIns;
import standin.web.WebStandIn;

/**
 * "Starts" the app under Robolectric, its host: the Application named in the manifest, then the
 * manifest's MAIN/LAUNCHER activity; runs the main Looper until the screen settles, following every
 * activity the app starts itself (with its launch flags and launchMode, as the system applies them);
 * prints the activity in front and the texts it shows, and saves a PNG of the screen. Knows nothing
 * of the app's classes.
 *
 * Run: mvn test -Pstart [-Dstart.steps="type:ID=TEXT;click:ID;click:text=LABEL;hold:ID=MS;grant:PERMISSION;wifi:SSID;engine:HOOK=ARG;wait:MS"] [-Dstart.settleMs=8000]
 * Each step acts on the front screen as a person would, then the screen settles again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final Duration STEP = Duration.ofMillis(100);
    private static final long STEP_REAL_MS = 25;   // real time per step, for background threads
    private static final int QUIET_STEPS = 10;     // settled: this many quiet steps in a row
    private static final long T0 = System.nanoTime();

    private static WebStandIn web;
    private final Deque<ActivityController<? extends Activity>> backStack = new ArrayDeque<>();
    private Activity resumed;
    /** An activity started for a result: the activity that asked and the intent it started. */
    private final Map<Activity, Map.Entry<Activity, Intent>> askedBy = new HashMap<>();
    private int toastsSeen;
    private int picturesTaken;

    /** Stand-ins first (inside the sandbox, before the Application): the vendor web server. */
    @BeforeClass
    public static void startStandIns() throws Exception {
        web = WebStandIn.start();
        log("retrofit platform: " + StandIns.retrofitCallbacksOnMainLooper());
    }

    @AfterClass
    public static void stopStandIns() {
        if (web != null) web.close();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        log("application " + app.getClass().getName() + " (manifest: "
                + pm.getApplicationInfo(app.getPackageName(), 0).className + ")");
        app.registerActivityLifecycleCallbacks(new Tracker());
        // the phone's Wi-Fi: a scan finds no network (Robolectric answers null) until a wifi: step
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(new ArrayList<>());
        // the microphone delivers silence at its own pace: a read of N bytes takes their duration
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            final int format = record.getAudioFormat();
            final long bytesPerSecond = (long) record.getSampleRate() * record.getChannelCount()
                    * (format == AudioFormat.ENCODING_PCM_8BIT ? 1 : format == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2);
            private int pace(int n, int bytes) {
                try { Thread.sleep(n * (long) bytes * 1000 / bytesPerSecond); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                return n;
            }
            @Override public int readInByteArray(byte[] a, int off, int n, boolean blocking) { return pace(n, 1); }
            @Override public int readInShortArray(short[] a, int off, int n, boolean blocking) { return pace(n, 2); }
            @Override public int readInFloatArray(float[] a, int off, int n, boolean blocking) { return pace(n, 4); }
            @Override public int readInDirectBuffer(java.nio.ByteBuffer b, int n, boolean blocking) { return pace(Math.min(b.remaining(), n), 1); }
        });
        // the manifest's content providers, as the system installs them at start (Robolectric doesn't)
        for (ProviderInfo p : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            log("provider " + p.name);
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }

        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new AssertionError("the manifest has no MAIN/LAUNCHER activity");
        log("launcher (MAIN/LAUNCHER) " + launch.getComponent().flattenToShortString());
        launch(launch);
        settle();
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.isBlank()) continue;
            act(step.trim());
            settle();
        }
        Activity front = front();
        System.out.println("FRONT ACTIVITY: " + front.getClass().getName());
        List<View> roots = rootViews();
        for (View root : roots) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            System.out.println("WINDOW " + new String[] {"activity", "dialog", "popup", "system"}[layer(lp.type)]
                    + " '" + lp.getTitle() + "' " + root.getWidth() + "x" + root.getHeight());
            printTexts(root, "  ");
        }
        screenshot(front, roots);
    }

    private void settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long settleMs = Long.getLong("start.settleMs", 8000);
        long simulated = 0;
        int quiet = 0;
        while (simulated < settleMs && quiet < QUIET_STEPS) {
            main.idleFor(STEP);
            simulated += STEP.toMillis();
            Thread.sleep(STEP_REAL_MS);     // OkHttp, executors, ...: real threads, real time
            main.idle();                    // what they posted to the main Looper
            boolean activity = followStartedActivities() | popFinished();
            boolean looperBusy = !main.getNextScheduledTaskTime().isZero();
            quiet = (activity || looperBusy || web.busy(STEP_REAL_MS * 4)) ? 0 : quiet + 1;
        }
        log((quiet >= QUIET_STEPS ? "settled" : "not settled (still busy)") + " after " + simulated + " ms simulated");
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {   // the toasts shown meanwhile
            Toast t = toasts.get(toastsSeen);
            String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            System.out.println("TOAST: " + (text != null || t.getView() == null ? text : texts(t.getView())));
        }
    }

    /** type:ID=TEXT (TEXT code:ACCOUNT: the code sent to it), click:ID or click:text=LABEL, on the front windows (top first). */
    private void act(String step) throws Exception {
        log("step " + step);
        String[] kv = step.split(":", 2);
        String target = kv[1];
        if (kv[0].equals("wait")) {     // wait:MS real time, for what the engine's own thread does meanwhile
            Thread.sleep(Long.parseLong(target));
            return;
        }
        if (kv[0].equals("grant")) {    // grant:PERMISSION, as the user allows it in the system's dialog
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(target);
            return;
        }
        if (kv[0].equals("wifi")) {     // wifi:SSID, a hotspot in reach that the user joins in the phone's Wi-Fi settings
            WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
            shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance(target, "02:00:00:00:00:01", "[ESS]", -40, 2412)));
            WifiInfo joined = ShadowWifiInfo.newInstance();
            shadowOf(joined).setSSID(target);
            shadowOf(wifi).setConnectionInfo(joined);
            return;
        }
        if (kv[0].equals("engine")) {   // engine:HOOK=ARG plays the device or cloud side (the stand-in's static hook)
            Method hook = Class.forName("com.evlevio.smarthome.viewer.business.impl.StandInEngine")
                    .getDeclaredMethod(target.substring(0, target.indexOf('=')), String.class);
            hook.setAccessible(true);
            hook.invoke(null, target.substring(target.indexOf('=') + 1));
            return;
        }
        String text = null;
        long hold = 0;
        if (kv[0].equals("hold")) {
            hold = Long.parseLong(target.substring(target.indexOf('=') + 1));
            target = target.substring(0, target.indexOf('='));
        }
        if (kv[0].equals("type")) {
            text = target.substring(target.indexOf('=') + 1);
            target = target.substring(0, target.indexOf('='));
            // code:ACCOUNT types the last verification code the engine stand-in sent to ACCOUNT
            if (text.startsWith("code:")) text = Outbox.lastCode(text.substring(5));
        }
        List<View> roots = rootViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), target);
            if (v == null) continue;
            if (text != null) ((TextView) v).setText(text);
            else if (kv[0].equals("hold")) {   // hold:ID=MS: a finger pressed on the view for MS (real and looper time)
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
                for (long t = 0; t < hold; t += 100) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, hold, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            } else {   // a tap on a view that takes none (not clickable, even with a listener) lands on the nearest ancestor that does
                while (!v.isClickable() && v.getParent() instanceof View
                        && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
                if (!v.isEnabled()) log("tap on a disabled view" + idName(v) + ": nothing happens");   // as on a phone
                else if (v.getParent() instanceof android.widget.AdapterView && !v.isClickable()) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();   // a list row: the list's item click
                    list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
                } else if (!v.isClickable()) log("tap on " + step.substring(6) + ": nothing takes it");
                else v.performClick();
            }
            return;
        }
        throw new AssertionError("no shown view " + target + " for step " + step);
    }

    private static View find(View v, String target) {
        if (!v.isShown()) return null;
        boolean byText = target.startsWith("text=");
        if (byText ? v instanceof TextView && ((TextView) v).getText().toString().equals(target.substring(5))
                : idName(v).equals(" @" + target)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), target);
                if (found != null) return found;
            }
        }
        return null;
    }

    // --- activities -----------------------------------------------------------------------------

    private Activity front() {
        return resumed != null ? resumed : backStack.peek().get();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null) {
                log("started intent resolves to no activity of the app, ignored: " + intent);
                return;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        String className = cn.getClassName();
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {   // an <activity-alias> names its activity in targetActivity
            ActivityInfo ai = app.getPackageManager().getActivityInfo(cn, 0);
            if (ai.targetActivity != null) className = ai.targetActivity;
            mode = ai.launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            log("not in the manifest: " + cn.flattenToShortString());
        }
        Class<? extends Activity> cls = Class.forName(className).asSubclass(Activity.class);
        // launch flags and launchMode, as the system applies them: an instance already in the task
        // (singleTask, singleInstance or CLEAR_TOP) has those above it finished; it takes the intent
        // itself (onNewIntent) unless it is a standard one, which is finished and started anew
        List<ActivityController<? extends Activity>> above = new ArrayList<>();
        ActivityController<? extends Activity> found = null;
        for (ActivityController<? extends Activity> c : backStack) {   // top first
            if (c.get().getClass() == cls && !c.get().isFinishing()) { found = c; break; }
            above.add(c);
        }
        int flags = intent.getFlags();
        boolean clearTop = found != null && (mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        boolean singleTop = mode != ActivityInfo.LAUNCH_MULTIPLE || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (found != null && singleTop && (clearTop || above.isEmpty())) {
            ActivityController<? extends Activity> top = backStack.peek();
            top.pause();
            log("new intent to " + cls.getName());
            found.newIntent(intent);
            if (found != top) found.restart();
            found.resume();
            for (ActivityController<? extends Activity> c : above) {
                c.get().finish();
                if (c == top) c.stop();
                destroy(c);
            }
            return;
        }
        boolean clearTask = (flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK))
                == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (clearTask) above = new ArrayList<>(backStack);
        else if (clearTop) above.add(found);
        if (clearTask || clearTop) for (ActivityController<? extends Activity> c : above) c.get().finish();
        ActivityController<? extends Activity> previous = backStack.peek();
        if (previous != null) previous.pause();
        log("starting " + cls.getName());
        ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).setup();
        backStack.push(next);
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) destroy(previous);
        }
    }

    /** ShadowApplication's queue of started activities (Activity.startActivity and Context.startActivity). */
    private boolean followStartedActivities() throws ClassNotFoundException {
        boolean any = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            log("app started " + next);
            Activity from = front();
            ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();   // same queue, same order
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {   // the phone's camera app: the user takes a picture
                shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", face(++picturesTaken)));
                any = true;
                continue;
            }
            launch(next);
            if (request.requestCode >= 0 && backStack.peek().get() != from) {   // startActivityForResult: the result goes to `from`
                askedBy.put(backStack.peek().get(), Map.entry(from, request.intent));
            }
            any = true;
        }
        return any;
    }

    /** A face as the camera app hands back its small picture ("data"): each picture another person. */
    private static Bitmap face(int n) {
        Bitmap picture = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(picture);
        c.drawColor(n % 2 == 1 ? 0xFF7FA7C9 : 0xFF9CC98F);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(n % 2 == 1 ? 0xFFF1C27D : 0xFFC68642);
        c.drawOval(60, 70, 180, 250, p);
        p.setColor(Color.DKGRAY);
        c.drawCircle(95, 140, 10, p);
        c.drawCircle(145, 140, 10, p);
        c.drawRect(95, 200, 145, 210, p);
        return picture;
    }

    /** An activity that called finish() without starting another one: destroy it, resume the one below.
     *  Finished ones under the top (already stopped) are destroyed too, as on a phone. */
    private boolean popFinished() {
        ActivityController<? extends Activity> top = backStack.peek();
        boolean below = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(backStack)) {
            if (c == top || !c.get().isFinishing()) continue;
            destroy(c);
            below = true;
        }
        if (top == null || !top.get().isFinishing() || backStack.size() < 2) return below;
        destroy(top.pause().stop());
        backStack.peek().restart().resume();
        return true;
    }

    /** Destroys a finished activity as the system does, closing the windows it still holds: a dialog
     *  left showing is a leaked window, which Android logs and removes (WindowManagerGlobal.closeAll). */
    private void destroy(ActivityController<? extends Activity> c) {
        Map.Entry<Activity, Intent> asked = askedBy.remove(c.get());
        if (asked != null && !asked.getKey().isDestroyed()) {   // its result (setResult, else RESULT_CANCELED) to the activity that asked
            log("result " + shadowOf(c.get()).getResultCode() + " to " + asked.getKey().getClass().getName());
            shadowOf(asked.getKey()).receiveResult(asked.getValue(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
        }
        c.destroy();
        backStack.remove(c);
        WindowManagerGlobal.getInstance().closeAll(c.get().getActivityToken(), c.get().getClass().getName(), "Activity");
        log("finished " + c.get().getClass().getName());
    }

    private final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity a) { resumed = a; }
        @Override public void onActivityPaused(Activity a) { if (resumed == a) resumed = null; }
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }

    // --- screen ---------------------------------------------------------------------------------

    /** Every shown window (activity, dialog, popup), bottom to top. */
    private static List<View> rootViews() {
        WindowManagerGlobal wmg = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : wmg.getViewRootNames()) {
            View root = wmg.getRootView(name);
            if (root != null && root.isShown()) roots.add(root);
        }
        roots.sort(Comparator.comparingInt(r -> layer(((WindowManager.LayoutParams) r.getLayoutParams()).type)));
        return roots;
    }

    private static int layer(int type) {
        if (type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) return 0;
        if (type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW) return 1;
        if (type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) return 2;
        return 3;
    }

    private static void printTexts(View v, String indent) {
        Rect visible = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(visible)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String kind = v instanceof Button ? "Button" : v instanceof EditText ? "EditText" : "TextView";
            System.out.println(indent + kind + idName(v) + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent);
        }
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i))).append(' ');
        return s.toString().trim();
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return " @" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return " #" + Integer.toHexString(v.getId());
        }
    }

    /** target/start/screen.png: each window drawn where the window manager would put it. */
    private static void screenshot(Activity front, List<View> roots) throws IOException {
        File dir = new File(System.getProperty("start.outDir", "target/start"));
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        View decor = front.getWindow().getDecorView();
        int width = decor.getWidth(), height = decor.getHeight();
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        for (View root : roots) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, width, height), lp.x, lp.y, at);
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            canvas.drawBitmap(b, at.left, at.top, null);
        }
        File file = new File(dir, "screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!screen.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("PNG encoding failed");
        }
        log("saved " + file + " (" + width + "x" + height + ")");
    }

    private static void log(String s) {
        System.out.printf("[start %6d ms] %s%n", (System.nanoTime() - T0) / 1_000_000, s);
    }
}
