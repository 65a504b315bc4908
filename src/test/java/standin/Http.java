package standin;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What a browser does in the tests: fetches a page (WebViews load nothing under Robolectric). */
public final class Http {
    private Http() {
    }

    public static String get(String url) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!r.isSuccessful()) {
                throw new IOException(url + " -> " + r.code());
            }
            return r.body().string();
        }
    }
}
