/*
 * Reads the phone's current Wi-Fi state into four fields in one pass of init, which load,
 * setContext, getCurWifiInfo and isConnectedTo all call. The getters only return what the last
 * pass stored, so they give false and "" until init has run. The connected flag comes from the
 * active network's transports, while the name, BSSID and gateway come from WifiManager, so each is
 * read separately.
 */
package com.torrelia.framwork.utiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

/** The WIFI the phone is connected to, read once by init/load: its name (SSID) and its gateway. */
public class WifiInfoHelper {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private boolean connected;
    private String ssid = "";
    private String bssid = "";
    private String gateway = "";

    /** Reads the phone's current WIFI. */
    public WifiInfoHelper init(Context context) {
        Context app = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or missing capabilities leaves connected false.
        NetworkCapabilities capabilities = connectivity == null ? null
                : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        connected = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        // The fields are cleared first so a pass that finds no Wi-Fi keeps nothing from an earlier
        // pass.
        ssid = "";
        bssid = "";
        gateway = "";
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            // The platform reports UNKNOWN_SSID when it will not reveal the name; that case counts
            // as no network, and ssid and bssid stay empty.
            if (info != null && info.getSSID() != null && !UNKNOWN_SSID.equals(info.getSSID())) {
                // getSSID wraps a UTF-8 name in double quotes, e.g. "Cam_01" in quotes becomes
                // Cam_01; every quote is removed, including any inside the name.
                ssid = info.getSSID().replace("\"", "");
                bssid = info.getBSSID() == null ? "" : info.getBSSID();
            }
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            // DhcpInfo.gateway is an IPv4 address packed in an int, and 0 leaves the gateway
            // empty. formatIpAddress reads the low byte first, so 0x0101A8C0 becomes 192.168.1.1.
            if (dhcp != null && dhcp.gateway != 0) {
                gateway = Formatter.formatIpAddress(dhcp.gateway);
            }
        }
        return this;
    }

    public WifiInfoHelper load(Context context) {
        return init(context);
    }

    public WifiInfoHelper setContext(Context context) {
        return init(context);
    }

    public WifiInfoHelper getCurWifiInfo(Context context) {
        return init(context);
    }

    public boolean isConnected() {
        return connected;
    }

    /** The WIFI's name without quotes, "" when there is none. */
    public String getSsid() {
        return ssid;
    }

    public String getSSID() {
        return ssid;
    }

    public String getBSSID() {
        return bssid;
    }

    /** The gateway's address, e.g. "192.168.1.1" (the camera in AP mode). */
    public String getGateway() {
        return gateway;
    }

    /** Whether the phone is on the WIFI named [name] now. */
    public boolean isConnectedTo(Context context, String name) {
        init(context);
        // Compares against the unquoted name from a fresh read; when no name could be read, ssid
        // is "", so this is false for any non-empty name.
        return connected && ssid.equals(name);
    }

    @Override
    public String toString() {
        return "WifiInfoHelper{connected=" + connected + ", ssid=" + ssid + ", gateway=" + gateway + "}";
    }
}
