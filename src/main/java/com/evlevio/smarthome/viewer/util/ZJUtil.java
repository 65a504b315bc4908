package com.evlevio.smarthome.viewer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers of the SDK: dates as the SDK writes them (always with ASCII digits, also under a
 * Persian or Arabic locale), the language code the server takes, sizes, files and fisheye
 * pictures.
 */
public class ZJUtil {

    /**
     * Language codes of the server. A language not listed counts as English.
     */
    private static final String[] LANGUAGES = {"", "zh", "en", "ja", "ko", "fr", "de", "es", "it", "ru",
            "pt", "ar", "tr", "th", "vi", "fa"};
    private static final int ENGLISH = 2;

    private ZJUtil() {
    }

    public static int getCurLanguage() {
        String language = Locale.getDefault().getLanguage();
        for (int i = 1; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                return i;
            }
        }
        return ENGLISH;
    }

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Rejects a missing argument of an SDK call.
     *
     * @throws NullPointerException when value is null or empty
     */
    public static void checkNull(String value, String name) {
        if (TextUtils.isEmpty(value)) {
            throw new NullPointerException(name + " is null");
        }
    }

    public static boolean checkStringIsJson(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() || element.isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static byte[] readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads four bytes as a little-endian int.
     */
    public static int byteArrayToInt(byte[] bytes) {
        return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * A fisheye camera is one whose picture can be rectified.
     */
    public static boolean isFishCamera(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        CameraBean camInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo();
        return camInfo != null && camInfo.supportRectifyAbility();
    }

    /**
     * Cuts the round fisheye picture out of its frame: the centred square.
     */
    public static Bitmap cropFishBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2,
                side, side);
    }

    /**
     * Now, in the phone's time zone.
     */
    public static String date2String(String pattern) {
        return format(new Date(), pattern, TimeZone.getDefault());
    }

    /**
     * Now, in GMT.
     */
    public static String date2StringGMT(String pattern) {
        return format(new Date(), pattern, TimeZone.getTimeZone("GMT"));
    }

    /**
     * Rewrites a date from one pattern to another; "" when it does not parse.
     */
    public static String dateString2dateString(String date, String fromPattern, String toPattern) {
        Date parsed = parse(date, fromPattern, TimeZone.getDefault());
        return parsed == null ? "" : format(parsed, toPattern, TimeZone.getDefault());
    }

    /**
     * Rewrites a local date to the same moment in GMT; "" when it does not parse.
     */
    public static String dateString2dateStringGMT(String date, String fromPattern, String toPattern) {
        Date parsed = parse(date, fromPattern, TimeZone.getDefault());
        return parsed == null ? "" : format(parsed, toPattern, TimeZone.getTimeZone("GMT"));
    }

    /**
     * Rewrites a date for display; "" when it does not parse.
     */
    public static String dateDisplayString2dateString(String date, String fromPattern, String toPattern) {
        return dateString2dateString(date, fromPattern, toPattern);
    }

    /**
     * Milliseconds from the second date to the first (negative when the first is earlier); 0 when
     * either does not parse.
     */
    public static long calculateTime(String date1, String date2, String pattern) {
        Date first = parse(date1, pattern, TimeZone.getDefault());
        Date second = parse(date2, pattern, TimeZone.getDefault());
        if (first == null || second == null) {
            return 0;
        }
        return first.getTime() - second.getTime();
    }

    /**
     * The date moved by the given milliseconds, in the same pattern; the date unchanged when it
     * does not parse.
     */
    public static String calculateByMilliSecond(String date, String pattern, long millis) {
        Date parsed = parse(date, pattern, TimeZone.getDefault());
        if (parsed == null) {
            return date;
        }
        return format(new Date(parsed.getTime() + millis), pattern, TimeZone.getDefault());
    }

    /**
     * Milliseconds from the start of the day of a "yyyy-MM-dd HH:mm:ss" time; 0 when it does not
     * parse.
     */
    public static long getCurStamp(String time) {
        Date parsed = parse(time, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
        if (parsed == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60L
                + calendar.get(Calendar.SECOND)) * 1000L;
    }

    /**
     * "HH:mm:ss" of milliseconds from the start of a day.
     */
    public static String generateTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Splits a "yyyy-MM-dd HH:mm:ss" time into the bean; the bean is left as it was when the time
     * does not parse.
     */
    public static void parseTime(String time, TimeBean timeBean) {
        Date parsed = parse(time, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
        if (parsed == null || timeBean == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        timeBean.setYear(calendar.get(Calendar.YEAR));
        timeBean.setMonth(calendar.get(Calendar.MONTH) + 1);
        timeBean.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        timeBean.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timeBean.setMinute(calendar.get(Calendar.MINUTE));
        timeBean.setSecond(calendar.get(Calendar.SECOND));
    }

    private static Date parse(String date, String pattern, TimeZone timeZone) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        return format.format(date);
    }
}
