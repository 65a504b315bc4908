/*
 * Returns the fixed name "server" for any context, ignoring the argument.
 */
package app.server;

import android.content.Context;

public class ServerConfig {
    public static String getServerName(Context context) {
        return "server";
    }
}
