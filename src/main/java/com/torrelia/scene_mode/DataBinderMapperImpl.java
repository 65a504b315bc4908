/*
 * Lets the data-binding library turn an inflated root view of one of this module's seven layouts
 * into its binding class. getDataBinder translates the layout resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local number, checks the root view's tag against that
 * layout, and builds the binding; a layout it doesn't know yields null. getLayoutId and
 * convertBrIdToString are the reverse lookups, from tag to layout id and from BR id to name, held
 * in two static nested tables. collectDependencies adds the library's base adapters mapper.
 */
package com.torrelia.scene_mode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.databinding.AKeyProtectionActivityBindingImpl;
import com.torrelia.scene_mode.databinding.QuariZoListItemBindingImpl;
import com.torrelia.scene_mode.databinding.ProtectionActivityBindingImpl;
import com.torrelia.scene_mode.databinding.QuariZoListBindingImpl;
import com.torrelia.scene_mode.databinding.ProtectionItemBindingImpl;
import com.torrelia.scene_mode.databinding.ProtectionAlarmItemBindingImpl;
import com.torrelia.scene_mode.databinding.IotOpenItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes and checks that each root view's
 * tag names the expected layout (the form of com.torrelia.framwork.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * that the layout is not this module's.
   */
  private static final int LAYOUT_AKEYPROTECTIONACTIVITY = 1;

  private static final int LAYOUT_QUARIZOLISTITEMLAYOUT = 2;

  private static final int LAYOUT_PROTECTIONACTIVITY = 3;

  private static final int LAYOUT_EDITQUARIZOACTIVITY = 4;

  private static final int LAYOUT_PROTECTIONITEMLAYOUT = 5;

  private static final int LAYOUT_PROTECTIONALARMITEMLAYOUT = 6;

  private static final int LAYOUT_PROTECTIONINITBUTTON = 7;

  /**
   * Sized for the seven layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_key_protection_activity, LAYOUT_AKEYPROTECTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quarizo_list_item_layout, LAYOUT_QUARIZOLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protection_activity, LAYOUT_PROTECTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_quarizo_activity, LAYOUT_EDITQUARIZOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protection_item_layout, LAYOUT_PROTECTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protection_alarm_item_layout, LAYOUT_PROTECTIONALARMITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protection_init_button, LAYOUT_PROTECTIONINITBUTTON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module finds no entry and gets 0, which skips straight to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag was not inflated from a layout processed by data binding, so no binding
      // can be made for it.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's "_0" tag; any other tag for a known layout id means
      // the view doesn't match that layout, and an IllegalArgumentException naming the received
      // tag is thrown.
      switch (localizedLayoutId) {
        case LAYOUT_AKEYPROTECTIONACTIVITY: {
          if ("layout/a_key_protection_activity_0".equals(tag)) {
            return new AKeyProtectionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for a_key_protection_activity is invalid. Received: " + tag);
        }
        case LAYOUT_QUARIZOLISTITEMLAYOUT: {
          if ("layout/quarizo_list_item_layout_0".equals(tag)) {
            return new QuariZoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quarizo_list_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PROTECTIONACTIVITY: {
          if ("layout/protection_activity_0".equals(tag)) {
            return new ProtectionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protection_activity is invalid. Received: " + tag);
        }
        case LAYOUT_EDITQUARIZOACTIVITY: {
          if ("layout/edit_quarizo_activity_0".equals(tag)) {
            return new QuariZoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_quarizo_activity is invalid. Received: " + tag);
        }
        case LAYOUT_PROTECTIONITEMLAYOUT: {
          if ("layout/protection_item_layout_0".equals(tag)) {
            return new ProtectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protection_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PROTECTIONALARMITEMLAYOUT: {
          if ("layout/protection_alarm_item_layout_0".equals(tag)) {
            return new ProtectionAlarmItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for protection_alarm_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PROTECTIONINITBUTTON: {
          if ("layout/protection_init_button_0".equals(tag)) {
            return new IotOpenItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for protection_init_button is invalid. Received: " + tag);
        }
      }
    }
    // null here means the layout id is not one of this module's.
    return null;
  }

  /**
   * For a layout bound from several views, a known layout still needs a tagged first view or it
   * throws; otherwise the result is null, as it is for an empty or null array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // only layouts with a <merge> root are bound from several views; this module has none
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of InnerLayoutIdLookup: "layout/protection_activity_0" gives
   * R.layout.protection_activity, while a null or unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id back into its name, for example 24 into "openItem"; an id not listed gives null,
   * as SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one mapper, the library's base adapters, so bindings it knows are resolved
    // alongside this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Five entries, one for each id declared in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.openItem, "openItem");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tags getDataBinder checks, so a tag accepted there also resolves to
     * its layout id here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/a_key_protection_activity_0", R.layout.a_key_protection_activity);
      sKeys.put("layout/quarizo_list_item_layout_0", R.layout.quarizo_list_item_layout);
      sKeys.put("layout/protection_activity_0", R.layout.protection_activity);
      sKeys.put("layout/edit_quarizo_activity_0", R.layout.edit_quarizo_activity);
      sKeys.put("layout/protection_item_layout_0", R.layout.protection_item_layout);
      sKeys.put("layout/protection_alarm_item_layout_0", R.layout.protection_alarm_item_layout);
      sKeys.put("layout/protection_init_button_0", R.layout.protection_init_button);
    }
  }
}
