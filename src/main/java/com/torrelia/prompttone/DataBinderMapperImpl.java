/*
 * Turns a layout id and an inflated root view into this module's binding object, and converts
 * between layout tags, layout ids and bindable-property names. Each layout is mapped twice: its
 * resource id maps to a small internal number for the switch in getDataBinder, and its tag string
 * maps to its resource id for getLayoutId. The tag strings in both places must match. Unknown
 * layouts give null or 0 rather than failing, while a known layout whose root has no tag or the
 * wrong tag throws. collectDependencies adds the data-binding library's base adapters mapper.
 */
package com.torrelia.prompttone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.prompttone.databinding.ActivityPromptToneBindingImpl;
import com.torrelia.prompttone.databinding.ContentLayoutBinding;
import com.torrelia.prompttone.databinding.ItemTitleLayoutBindingImpl;
import com.torrelia.prompttone.databinding.PromptToneSettingLayoutBindingImpl;
import com.torrelia.prompttone.databinding.PromptTontListMoreSettingBindingImpl;
import com.torrelia.prompttone.databinding.RecordingPromptBinding;
import com.torrelia.prompttone.databinding.SelectCycleNumItemBindingImpl;
import com.torrelia.prompttone.databinding.ToneSettingDefaultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes and checks that each root view's
 * tag names the expected layout (the form of com.torrelia.framwork.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is
   * read as "not this module's layout".
   */
  private static final int LAYOUT_ITEMTITLELAYOUT = 1;

  private static final int LAYOUT_PROMPTTONESETTINGLAYOUT = 2;

  private static final int LAYOUT_PROMPYTONEACTIVITY = 3;

  private static final int LAYOUT_SELECTCYCLENUMITEM = 4;

  private static final int LAYOUT_TONESETTINGDEFAULTLAYOUT = 5;

  private static final int LAYOUT_TONESETTINGITEMLAYOUT = 6;

  private static final int LAYOUT_RECODINGFRAGMENT = 7;

  private static final int LAYOUT_PROMPTTONTLISTMORESETTING = 8;

  /**
   * Capacity 8, one slot per layout below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_layout, LAYOUT_ITEMTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prompt_tone_setting_layout, LAYOUT_PROMPTTONESETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prompy_tone_activity, LAYOUT_PROMPYTONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_cycle_num_item, LAYOUT_SELECTCYCLENUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tone_setting_default_layout, LAYOUT_TONESETTINGDEFAULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tone_setting_item_layout, LAYOUT_TONESETTINGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recoding_fragment, LAYOUT_RECODINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prompt_tont_list_more_setting, LAYOUT_PROMPTTONTLISTMORESETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without its tag cannot be checked, so it fails at once.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag and otherwise throws IllegalArgumentException naming the
      // layout and the tag received, so a view inflated from a different layout never gets this
      // layout's binding.
      switch (localizedLayoutId) {
        case LAYOUT_ITEMTITLELAYOUT: {
          // The tag must match this exact string, which InnerLayoutIdLookup maps back to the same
          // layout.
          if ("layout/item_title_layout_0".equals(tag)) {
            return new ItemTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PROMPTTONESETTINGLAYOUT: {
          if ("layout/prompt_tone_setting_layout_0".equals(tag)) {
            return new PromptToneSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prompt_tone_setting_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PROMPYTONEACTIVITY: {
          if ("layout/prompy_tone_activity_0".equals(tag)) {
            return new ActivityPromptToneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prompy_tone_activity is invalid. Received: " + tag);
        }
        case LAYOUT_SELECTCYCLENUMITEM: {
          if ("layout/select_cycle_num_item_0".equals(tag)) {
            return new SelectCycleNumItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_cycle_num_item is invalid. Received: " + tag);
        }
        case LAYOUT_TONESETTINGDEFAULTLAYOUT: {
          if ("layout/tone_setting_default_layout_0".equals(tag)) {
            return new ToneSettingDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tone_setting_default_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TONESETTINGITEMLAYOUT: {
          if ("layout/tone_setting_item_layout_0".equals(tag)) {
            // tone_setting_item_layout is bound by ContentLayoutBinding, so here the binding class
            // name does not follow the layout name.
            return new ContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tone_setting_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_RECODINGFRAGMENT: {
          if ("layout/recoding_fragment_0".equals(tag)) {
            return new RecordingPromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recoding_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_PROMPTTONTLISTMORESETTING: {
          if ("layout/prompt_tont_list_more_setting_0".equals(tag)) {
            return new PromptTontListMoreSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prompt_tont_list_more_setting is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // only layouts with a <merge> root are bound from several views; this module has none
    if (views == null || views.length == 0) {
      // A null or empty array gives null before any lookup.
      return null;
    }
    // For a known layout only the first view's tag is checked, and the method then returns null
    // whatever the tag is.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same "no layout" value that the lookup tables use.
    if (tag == null) {
      return 0;
    }
    // Lookup is by exact string, so any difference in case or suffix gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not in InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 for the single dependency added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lists the data-binding library's own mapper as the only dependency of this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of BR: 13 ids mapped to their property names for convertBrIdToString; ids not in BR
   * are absent.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.defaultSelect, "defaultSelect");
      sKeys.put(BR.fragment, "fragment");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.name, "name");
      sKeys.put(BR.shouldShowIcon, "shouldShowIcon");
      sKeys.put(BR.summary, "summary");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.toneSetting, "toneSetting");
      sKeys.put(BR.toneSettingHandler, "toneSettingHandler");
    }
  }

  /**
   * Tag to layout id for getLayoutId, with 8 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
   * Adding a layout means adding it here, to that table and to the switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/item_title_layout_0", R.layout.item_title_layout);
      sKeys.put("layout/prompt_tone_setting_layout_0", R.layout.prompt_tone_setting_layout);
      sKeys.put("layout/prompy_tone_activity_0", R.layout.prompy_tone_activity);
      sKeys.put("layout/select_cycle_num_item_0", R.layout.select_cycle_num_item);
      sKeys.put("layout/tone_setting_default_layout_0", R.layout.tone_setting_default_layout);
      sKeys.put("layout/tone_setting_item_layout_0", R.layout.tone_setting_item_layout);
      sKeys.put("layout/recoding_fragment_0", R.layout.recoding_fragment);
      sKeys.put("layout/prompt_tont_list_more_setting_0", R.layout.prompt_tont_list_more_setting);
    }
  }
}
