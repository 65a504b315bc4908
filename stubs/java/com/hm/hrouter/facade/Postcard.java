// Stands in for the maker's page router (an ARouter-like library, not served): one navigation
// request, built by ARouter.build(path).
package com.hm.hrouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.hm.hrouter.launcher.ARouter;

/** A path with the extras to carry; navigation() opens the page or returns the provider. */
public final class Postcard {

    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Opens the page from the application context, or returns the provider; null for an unknown path. */
    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
