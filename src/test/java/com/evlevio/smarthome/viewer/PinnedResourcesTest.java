/*
 * Checks by reflection that each int field in every nested class of R except styleable resolves in
 * the Robolectric resources to an entry with the field's own name and a type named like its class.
 * It also counts the fields it checks, so adding or losing one changes the total.
 */
package com.evlevio.smarthome.viewer;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-written viewer R keeps its ids: each names the same resource in the aapt build. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {
    @Test
    public void everyIdOfTheHandWrittenRNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getDeclaredFields()) {
                if (f.getType() != int.class) continue;
                int id = f.getInt(null);
                assertEquals(type.getSimpleName() + "." + f.getName(), f.getName(), res.getResourceEntryName(id));
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                checked++;
            }
        }
        // The total covers every int field checked, so it must change whenever R gains or loses an
        // id.
        assertEquals(939, checked);
    }
}
