/*
 * Reads the active network from ConnectivityManager and reduces it to one of four codes for the
 * native layer: none, connecting, mobile or Wi-Fi.
 */
package com.evlevio.smarthome.viewer.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The phone's network as the SDK tells the native layer.
 */
public class NetUtil {

    public static final int NET_SIM = 0;
    public static final int NET_WIFI = 1;
    /**
     * A network is still connecting; ask again shortly.
     */
    public static final int NET_CONNECTING = -1;
    public static final int NET_NONE = -2;

    private NetUtil() {
    }

    public static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return NET_NONE;
        }
        if (!info.isConnected()) {
            // A network that is not yet connected but on its way gives NET_CONNECTING; anything
            // else that is not connected counts as none.
            return info.isConnectedOrConnecting() ? NET_CONNECTING : NET_NONE;
        }
        // Every connected type other than mobile reports NET_WIFI.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NET_SIM : NET_WIFI;
    }
}
