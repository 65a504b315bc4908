package wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * The WiFi network the phone is on: its name, the phone's address and the gateway's.
 */
public class WifiHelper {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private String ssid = "";
    private String ipAddress = "";
    private String gatewayIp = "";

    /**
     * Reads the current connection; the fields stay empty without WiFi.
     */
    public WifiHelper with(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return this;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            String name = info.getSSID();
            if (name != null && !UNKNOWN_SSID.equals(name)) {
                ssid = name.replace("\"", "");
            }
            ipAddress = intToIp(info.getIpAddress());
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null) {
            gatewayIp = intToIp(dhcpInfo.gateway);
        }
        return this;
    }

    public String getSSID() {
        return ssid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    /**
     * The addresses WifiManager gives are ints with the first byte lowest.
     */
    private static String intToIp(int ip) {
        if (ip == 0) {
            return "";
        }
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }

    @Override
    public String toString() {
        return "WifiHelper{ssid='" + ssid + "', ipAddress='" + ipAddress + "', gatewayIp='" + gatewayIp + "'}";
    }
}
