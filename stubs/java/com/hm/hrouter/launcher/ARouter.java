// Stands in for the maker's page router (an ARouter-like library, not served). Its route table is
// the list of annotated classes in the asset "hrouter/routes" (one class name a line), read on
// first use: each class's @Route path maps to it.
package com.hm.hrouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hm.hrouter.facade.Postcard;
import com.hm.hrouter.facade.annotation.Route;
import com.hm.hrouter.facade.template.IProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Resolves a path to the activity it opens or the provider it hands out. */
public final class ARouter {

    private static final String TAG = "ARouter";
    private static final String ROUTES_ASSET = "hrouter/routes";
    private static final ARouter INSTANCE = new ARouter();

    private Application application;
    private Map<String, Class<?>> routes;
    private final Map<String, IProvider> providers = new HashMap<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Binds the router to the app; the route table is read again on the next navigation. */
    public static synchronized void init(Application app) {
        INSTANCE.application = app;
        INSTANCE.routes = null;
        INSTANCE.providers.clear();
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public synchronized Object navigation(Context context, Postcard postcard) {
        Class<?> target = routes().get(postcard.getPath());
        if (target == null) {
            Log.w(TAG, "no route for " + postcard.getPath());
            return null;
        }
        if (Activity.class.isAssignableFrom(target)) {
            Context from = context != null ? context : application;
            Intent intent = new Intent(from, target).putExtras(postcard.getExtras());
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            return null;
        }
        if (IProvider.class.isAssignableFrom(target)) {
            IProvider provider = providers.get(postcard.getPath());
            if (provider == null) {
                try {
                    provider = (IProvider) target.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make the provider " + target.getName(), e);
                }
                providers.put(postcard.getPath(), provider);
            }
            return provider;
        }
        Log.w(TAG, postcard.getPath() + " is neither a page nor a provider");
        return null;
    }

    private Map<String, Class<?>> routes() {
        if (routes != null) {
            return routes;
        }
        Map<String, Class<?>> table = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                application.getAssets().open(ROUTES_ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                Class<?> type = Class.forName(line);
                Route route = type.getAnnotation(Route.class);
                if (route == null) {
                    throw new IllegalStateException(line + " has no @Route");
                }
                table.put(route.path(), type);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot read the route table", e);
        }
        routes = table;
        return routes;
    }
}
