/*
 * Stand-in for LitePal's LitePalSupport (org.litepal.crud), the base of the stored models. Only
 * save() is called: the first save inserts a row, a later save of the same object updates it.
 */
package org.litepal.crud;

import android.util.Log;

import org.litepal.Tables;

public class LitePalSupport {
    /** The row id once saved; transient, so that JSON forms of the models leave it out. */
    transient long baseObjId;

    /** True when the row was written. */
    public boolean save() {
        try {
            baseObjId = Tables.save(this, baseObjId);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save " + getClass().getName() + " failed", e);
            return false;
        }
    }
}
