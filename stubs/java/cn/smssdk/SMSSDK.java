/*
 * Stand-in for MobTech SMSSDK (cn.smssdk), the SMS verification service, which no registry serves
 * here. getVerificationCode makes a six-digit code for the number and keeps it; the "SMS" is a
 * log line (tag SMSSDK) on this machine, as no phone network is reached. submitVerificationCode
 * succeeds only with the code last sent to that number, and uses it up. Results reach the
 * registered EventHandlers on the main thread; a failure's data is a Throwable whose message is
 * the service's JSON error ({"status":"603",...}: invalid number, "468": wrong code).
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    /** The code last sent to each number ("zone-phone"). */
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
            handler.onRegister();
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /** Answers with the list of zones, each a map with "zone" (the dialing code). */
    public static void getSupportedCountries() {
        ArrayList<HashMap<String, Object>> zones = new ArrayList<>();
        for (String[] country : Zones.ALL) {
            HashMap<String, Object> zone = new HashMap<>();
            zone.put("zone", country[1]);
            zones.add(zone);
        }
        deliver(EVENT_GET_SUPPORTED_COUNTRIES, RESULT_COMPLETE, zones);
    }

    /** Sends a new code to the number: country is its dialing code, phone the national number. */
    public static void getVerificationCode(String country, String phone) {
        String zone = zone(country);
        if (zone == null || phone == null || !phone.matches("[0-9]{4,15}")) {
            deliver(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error("603", "invalid phone number"));
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        synchronized (codes) {
            codes.put(zone + "-" + phone, code);
        }
        Log.i(TAG, "SMS to +" + zone + " " + phone + ": verification code " + code);
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    /** Checks the code against the one last sent to the number. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String key = zone(country) + "-" + phone;
        boolean right;
        synchronized (codes) {
            right = code != null && code.equals(codes.get(key));
            if (right) {
                codes.remove(key);
            }
        }
        if (right) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", zone(country));
            data.put("phone", phone);
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error("468", "wrong verification code"));
        }
    }

    /** The dialing code without "+", if it is one of the known zones. */
    private static String zone(String country) {
        if (country == null) {
            return null;
        }
        String zone = country.startsWith("+") ? country.substring(1) : country;
        for (String[] c : Zones.ALL) {
            if (c[1].equals(zone)) {
                return zone;
            }
        }
        return null;
    }

    private static Throwable error(String status, String description) {
        return new Throwable("{\"status\":\"" + status + "\",\"description\":\"" + description + "\"}");
    }

    private static void deliver(int event, int result, Object data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler handler : handlers) {
                handler.afterEvent(event, result, data);
            }
        });
    }
}
