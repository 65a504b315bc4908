/*
 * Keeps an ordered list of TimeZoneModelItem entries on top of ArrayList. Each Object-typed search
 * or removal override screens its argument by type and hands matches to a typed overload, which
 * calls the ArrayList method directly. size() and removeEntry likewise pass through getSize() and
 * removeAt, so each of those operations ends in one place.
 */
package com.torrelia.framwork.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class TimeZoneModel extends ArrayList<TimeZoneModelItem> {
    public boolean contains(TimeZoneModelItem item) {
        return super.contains(item);
    }

    public int indexOf(TimeZoneModelItem item) {
        return super.indexOf(item);
    }

    public int lastIndexOf(TimeZoneModelItem item) {
        return super.lastIndexOf(item);
    }

    public final TimeZoneModelItem removeEntry(int index) {
        return removeAt(index);
    }

    // The Object overloads only forward elements of the list's type to the typed overloads.
    @Override
    public final boolean contains(Object obj) {
        // A null argument fails instanceof, so contains(null) is false and indexOf(null) is -1
        // even when the list holds a null entry.
        if (!(obj instanceof TimeZoneModelItem)) {
            return false;
        }
        return contains((TimeZoneModelItem) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof TimeZoneModelItem)) {
            return -1;
        }
        return indexOf((TimeZoneModelItem) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof TimeZoneModelItem)) {
            return -1;
        }
        return lastIndexOf((TimeZoneModelItem) obj);
    }

    public boolean remove(TimeZoneModelItem item) {
        // Because item is a reference, this resolves to ArrayList.remove(Object), which removes
        // the first equal entry instead of treating the argument as an index.
        return super.remove(item);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof TimeZoneModelItem)) {
            return false;
        }
        return remove((TimeZoneModelItem) obj);
    }

    public int getSize() {
        // Must call super.size() and not size(), since size() calls back into this method and
        // would recurse without end.
        return super.size();
    }

    public TimeZoneModelItem removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
