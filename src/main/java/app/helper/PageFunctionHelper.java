package app.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.custommodule.model.URLModel;
import com.torrelia.framwork.manager.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The build's page configuration: which pages and functions the app offers
 * (assets/custom/page_function.json) and the addresses of its servers (assets/custom/url.json).
 * Each file is read once; ${name:default} in it takes the JVM property name (AppConfig.resolve).
 */
public final class PageFunctionHelper {

    private static final String PAGE_FUNCTION_FILE = "custom/page_function.json";
    private static final String URL_FILE = "custom/url.json";

    private static PageFunctionModel pageFunctionModel;
    private static URLModel urlModel;

    private PageFunctionHelper() {
    }

    public static synchronized PageFunctionModel getPageFunctionModel(Context context) {
        if (pageFunctionModel == null) {
            pageFunctionModel = read(context, PAGE_FUNCTION_FILE, PageFunctionModel.class);
        }
        return pageFunctionModel;
    }

    public static synchronized URLModel getURLModel(Context context) {
        if (urlModel == null) {
            urlModel = read(context, URL_FILE, URLModel.class);
        }
        return urlModel;
    }

    private static <T> T read(Context context, String file, Class<T> type) {
        try (InputStream in = context.getAssets().open(file)) {
            return new Gson().fromJson(AppConfig.resolve(new String(in.readAllBytes(), StandardCharsets.UTF_8)), type);
        } catch (IOException e) {
            throw new IllegalStateException("page configuration " + file + " is missing", e);
        }
    }
}
