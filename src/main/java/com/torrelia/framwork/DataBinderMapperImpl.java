/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into a small local constant through layoutIdMap. getDataBinder then checks that
 * the root view carries the expected "layout/<name>_0" tag and builds the matching binding.
 * getLayoutId does the reverse lookup from tag string to resource id, and convertBrIdToString
 * turns BR ids into property names. collectDependencies names the mappers of the libraries this
 * module depends on.
 */
package com.torrelia.framwork;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.databinding.AlexaFemagtigBindingImpl;
import com.torrelia.framwork.databinding.CareViewerproLinkAmazonBindingImpl;
import com.torrelia.framwork.databinding.DeviceSettingInfraredSettingBindingImpl;
import com.torrelia.framwork.databinding.GooglehomeFemagtigBindingImpl;
import com.torrelia.framwork.databinding.PromptDialogBindingImpl;
import com.torrelia.framwork.databinding.RootDialogBindingImpl;
import com.torrelia.framwork.databinding.TitleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. The > 0 tests in
   * getDataBinder rely on this to tell this module's layouts from foreign ones.
   */
  private static final int LAYOUT_ALEXA_FEMAGTIG_ACTIVITY = 1;

  private static final int LAYOUT_CAREVIEWERPRO_LINK_AMAZON = 2;

  private static final int LAYOUT_DEVICESETTINGINFRARED = 3;

  private static final int LAYOUT_GOOGLEHOME_FEMAGTIG_ACTIVITY = 4;

  private static final int LAYOUT_PROPMTDIALOG = 5;

  private static final int LAYOUT_ROOTDIALOG = 6;

  private static final int LAYOUT_TITLE = 7;

  /**
   * The capacity of 7 matches the seven layouts registered below.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(7);

  static {
    layoutIdMap.put(R.layout.alexa_femagtig_activity, LAYOUT_ALEXA_FEMAGTIG_ACTIVITY);
    layoutIdMap.put(R.layout.care_viewerpro_link_amazon, LAYOUT_CAREVIEWERPRO_LINK_AMAZON);
    layoutIdMap.put(R.layout.device_setting_infrared_setting, LAYOUT_DEVICESETTINGINFRARED);
    layoutIdMap.put(R.layout.googlehome_femagtig_activity, LAYOUT_GOOGLEHOME_FEMAGTIG_ACTIVITY);
    layoutIdMap.put(R.layout.propmt_dialog_layout, LAYOUT_PROPMTDIALOG);
    layoutIdMap.put(R.layout.root_dialog_layout, LAYOUT_ROOTDIALOG);
    layoutIdMap.put(R.layout.title_layout, LAYOUT_TITLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two dependency mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, a layout id from another module is not in the map, so this yields 0 and the
    // method returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag fails with an exception rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ALEXA_FEMAGTIG_ACTIVITY: {
          // Only the "_0" tag is accepted. Any other tag on this layout throws
          // IllegalArgumentException instead of falling through.
          if("layout/alexa_femagtig_activity_0".equals(tag)) {
            return new AlexaFemagtigBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alexa_femagtig_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CAREVIEWERPRO_LINK_AMAZON: {
          if("layout/care_viewerpro_link_amazon_0".equals(tag)) {
            return new CareViewerproLinkAmazonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for care_viewerpro_link_amazon is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESETTINGINFRARED: {
          if("layout/device_setting_infrared_setting_0".equals(tag)) {
            return new DeviceSettingInfraredSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_setting_infrared_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_GOOGLEHOME_FEMAGTIG_ACTIVITY: {
          if("layout/googlehome_femagtig_activity_0".equals(tag)) {
            return new GooglehomeFemagtigBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for googlehome_femagtig_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROPMTDIALOG: {
          if("layout/propmt_dialog_layout_0".equals(tag)) {
            return new PromptDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for propmt_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOTDIALOG: {
          if("layout/root_dialog_layout_0".equals(tag)) {
            return new RootDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for root_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLE: {
          if("layout/title_layout_0".equals(tag)) {
            return new TitleLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns null for a null or empty array before touching the map.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a known layout, a missing tag on the first view still throws. No binding is built here,
    // so every path of this overload ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing turns an unknown tag into 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // Returns null for ids that are not in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localizedLayoutId);
    return tmpVal;
  }

  /**
   * BR id 0 is registered as "_all". As a nested holder, the table is only built when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.dialogContent, "dialogContent");
      sKeys.put(BR.dialogData, "dialogData");
      sKeys.put(BR.listener, "listener");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against. Adding a layout
   * therefore needs an entry here, one in layoutIdMap, and a switch case, or the two lookups will
   * disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/alexa_femagtig_activity_0", R.layout.alexa_femagtig_activity);
      sKeys.put("layout/care_viewerpro_link_amazon_0", R.layout.care_viewerpro_link_amazon);
      sKeys.put("layout/device_setting_infrared_setting_0", R.layout.device_setting_infrared_setting);
      sKeys.put("layout/googlehome_femagtig_activity_0", R.layout.googlehome_femagtig_activity);
      sKeys.put("layout/propmt_dialog_layout_0", R.layout.propmt_dialog_layout);
      sKeys.put("layout/root_dialog_layout_0", R.layout.root_dialog_layout);
      sKeys.put("layout/title_layout_0", R.layout.title_layout);
    }
  }
}
