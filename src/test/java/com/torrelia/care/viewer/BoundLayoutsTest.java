package com.torrelia.care.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks every layout the app's data-binding mapper knows: each inflates through DataBindingUtil into its binding,
 * the root tag was read (and cleared), every view and included binding the binding class exposes
 * was found, and a first pass of its bindings runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoundLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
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
                if (root.getTag() != null) {
                    failures.add(name + ": root tag left " + root.getTag());
                }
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
        assertTrue("no mapped layouts", checked > 0);
        assertTrue(checked + " layouts, failures:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
