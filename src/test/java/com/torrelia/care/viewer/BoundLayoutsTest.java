package com.torrelia.care.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Walks every layout the app's data-binding mapper knows: each inflates through DataBindingUtil into its binding,
 * the root tag was read, every view and included binding the binding class exposes
 * was found, and a first pass of its bindings runs. Every binding class of the module inflates through
 * its own static inflate, so none of its layouts is left out of the mapper (DataBindingUtil then
 * returns null and the screen or adapter fails on it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoundLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // an activity, as the screens inflate them: some of their views take the activity from their context
        LayoutInflater inflater = LayoutInflater.from(newScreen());
        // the app's merged mapper, which DataBindingUtil asks
        Field sMapper = DataBindingUtil.class.getDeclaredField("sMapper");
        sMapper.setAccessible(true);
        DataBinderMapper mapper = (DataBinderMapper) sMapper.get(null);
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            String tag = "layout/" + name + "_0";
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId == 0) {
                continue;
            }
            checked++;
            assertEquals(name, layout.getInt(null), layoutId);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                View root = binding.getRoot();
                if (DataBindingUtil.getBinding(root) != binding) {
                    failures.add(name + ": binding not stored on its root");
                }
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        boolean exposed = Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers());
                        if (exposed && (View.class.isAssignableFrom(f.getType())
                                || ViewDataBinding.class.isAssignableFrom(f.getType()))
                                && f.get(binding) == null) {
                            failures.add(name + ": " + c.getSimpleName() + "." + f.getName() + " not found");
                        }
                    }
                }
                binding.executePendingBindings();
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        // every binding class compiled into a module reaches its layout through the mapper
        ClassLoader loader = BoundLayoutsTest.class.getClassLoader();
        for (String module : new String[] {"care.viewer", "framwork", "hubiotmodule", "prompttone", "scene_mode"}) {
            String pkg = "com.torrelia." + module + ".databinding";
            for (URL dir : Collections.list(loader.getResources(pkg.replace('.', '/')))) {
                String[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
                for (String file : files == null ? new String[0] : files) {
                    if (!file.endsWith(".class") || file.contains("$")) {
                        continue;
                    }
                    Class<?> c = Class.forName(pkg + "." + file.substring(0, file.length() - 6), false, loader);
                    Method inflate;
                    try {
                        inflate = c.getDeclaredMethod("inflate", LayoutInflater.class);
                    } catch (NoSuchMethodException e) {
                        continue;
                    }
                    if (!Modifier.isStatic(inflate.getModifiers()) || !ViewDataBinding.class.isAssignableFrom(c)) {
                        continue;
                    }
                    try {
                        // each on a screen of its own: a layout holding a <fragment> inflates once into an activity
                        if (inflate.invoke(null, LayoutInflater.from(newScreen())) == null) {
                            failures.add(c.getSimpleName() + ": its layout is not in the mapper");
                        }
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        failures.add(c.getSimpleName() + ".inflate: " + e);
                    }
                }
            }
        }
        assertTrue("no mapped layouts", checked > 0);
        assertTrue(checked + " layouts, failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static Context newScreen() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return screen.create().get();
    }
}
