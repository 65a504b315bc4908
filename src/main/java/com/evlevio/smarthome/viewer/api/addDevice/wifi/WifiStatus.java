/*
 * Gathers the current Wi-Fi state from WifiManager and ConnectivityManager into one object:
 * connection flag, SSID, BSSID, a gateway address and whether the link is on the 5 GHz band. load
 * fills these fields in place through a chain of fallbacks and returns the same instance, so
 * callers can write new WifiStatus().load(context).
 */
package com.evlevio.smarthome.viewer.api.addDevice.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;

import java.util.List;

public class WifiStatus {
    private final String TAG = WifiStatus.class.getSimpleName();
    private boolean connected;
    private String ssid;
    private String bssid;
    private String gateIp;
    private boolean is5G;//是否5G频带

    public String getGateIp() {
        return gateIp;
    }

    /**
     * Overwrites fields on this instance; after an early return, fields not yet set keep their
     * defaults, so getGateIp can then return null.
     */
    public WifiStatus load(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (wifiManager == null || connectivityManager == null) {
            return this;
        }
        //获取wifi是否已经连接
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            this.connected = networkInfo.isConnected();
        }
        final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // A missing DhcpInfo is treated like a zero gateway, which skips the gateway step.
        final int gate = dhcpInfo != null ? dhcpInfo.gateway : 0;
        if (gate != 0) {
            this.gateIp = intToIp(gate);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return this;
        }
        // Falls back to the device's own IP when no gateway was found; with the next step, gateIp
        // is never empty once wifiInfo exists, at worst 0.0.0.0.
        if (TextUtils.isEmpty(gateIp)) {
            int ipInt = wifiInfo.getIpAddress();
            if (ipInt != 0) {
                this.gateIp = intToIp(ipInt);
            }
        }
        if (TextUtils.isEmpty(gateIp)) {
            this.gateIp = intToIp(0);
        }
        // getFrequency needs Lollipop, so on older versions is5G stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String fre = frequencyBand(wifiInfo.getFrequency());
            is5G = fre.equals("2");
        }
        this.bssid = wifiInfo.getBSSID();
        this.ssid = wifiInfo.getSSID();
        // The placeholder SSID is replaced by the network's extra info; if the SSID is still
        // empty, the configured network with the same network id supplies it.
        if (networkInfo != null && (TextUtils.isEmpty(ssid) || this.ssid.equals("<unknown ssid>"))) {
            this.ssid = networkInfo.getExtraInfo();
        }
        if (TextUtils.isEmpty(this.ssid)) {
            try {
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();// 获取到已配置网络
                if (configuredNetworks != null && configuredNetworks.size() > 0) {
                    int networkId = wifiInfo.getNetworkId();
                    for (WifiConfiguration configuredNetwork : configuredNetworks) {
                        if (configuredNetwork.networkId == networkId) {
                            this.ssid = configuredNetwork.SSID;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                ZJLog.d("currentWifiInfo", "e  = " + e.toString());
            }
        }
        // Removes every double quote, so "Home" becomes Home; a null SSID ends as an empty string.
        if (!TextUtils.isEmpty(this.ssid)) {
            this.ssid = this.ssid.replace("\"", "");
        } else {
            this.ssid = "";
        }
        return this;
    }

    /**
     * Reads the lowest byte first: 0x0101A8C0 gives 192.168.1.1. Masking with 0xFF keeps each part
     * in 0–255 even when the sign-extending shift runs on a negative int.
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * Returns "1" for 2401–2499 MHz, "2" for 4901–5899 MHz and other text otherwise; only "2" sets
     * is5G.
     */
    private String frequencyBand(int frequency) {
        //判断频段类型：1为2.4G频段，2为5G频段
        if (frequency >= 2401 && frequency <= 2499) {
            return "1";
        } else if (frequency >= 4901 && frequency <= 5899) {
            return "2";
        } else {
            return "无法判断";
        }
    }

    @Override
    public String toString() {
        return "isConnected:" + connected + ",ssid:" + ssid + ",gateIp:" + gateIp;
    }
}
