package com.torrelia.care.viewer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.databinding.ApListDeviceBinding;
import com.torrelia.care.viewer.databinding.BluetoothAddItemBindingImpl;
import com.torrelia.care.viewer.databinding.CameraControlBindingImpl;
import com.torrelia.care.viewer.databinding.CruisingTaskItemLayoutBindingImpl;
import com.torrelia.care.viewer.databinding.CruisingTaskLayoutBindingImpl;
import com.torrelia.care.viewer.databinding.DeviceConfigPanelBinding;
import com.torrelia.care.viewer.databinding.DeviceItemBinding;
import com.torrelia.care.viewer.databinding.DeviceSettingsBinding;
import com.torrelia.care.viewer.databinding.DeviceStatusBinding2;
import com.torrelia.care.viewer.databinding.DeviceStatusBinding;
import com.torrelia.care.viewer.databinding.DeviceVideoStatusBinding;
import com.torrelia.care.viewer.databinding.DoorbellDeviceConfigBindingImpl;
import com.torrelia.care.viewer.databinding.GifTipDialogBinding;
import com.torrelia.care.viewer.databinding.PresetEditActivityBindingImpl;
import com.torrelia.care.viewer.databinding.PresetEditItemBindingImpl;
import com.torrelia.care.viewer.databinding.PresetItemBinding2;
import com.torrelia.care.viewer.databinding.PresetRenameDialogBindingImpl;
import com.torrelia.care.viewer.databinding.PtzControlBinding;
import com.torrelia.care.viewer.databinding.LiveVideoBottomMediaCtrlPanelBindingImpl;
import com.torrelia.care.viewer.databinding.ResetPasswordBindingImpl;
import com.torrelia.care.viewer.databinding.VideoStatusItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes and checks that each root view's
 * tag names the expected layout (the form of com.torrelia.framwork.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ADDEDDEVICELISTITEM = 1;

  private static final int LAYOUT_APLISTLAYOUT = 2;

  private static final int LAYOUT_BLUETOOTHADDITEMLAYOUT = 3;

  private static final int LAYOUT_DEVICECONFIGMAIN = 4;

  private static final int LAYOUT_DEVICEDIRECTEXCEPTIONLAYOUT = 5;

  private static final int LAYOUT_DOORBELLDEVICECONFIGMAIN = 6;

  private static final int LAYOUT_LIVEVIDEOBOTTOMPTZCTRLPANEL = 7;

  private static final int LAYOUT_NEWQRADDMAIN = 8;

  private static final int LAYOUT_ONELIVEVIDEOBOTTOMPTZCTRLPANEL = 9;

  private static final int LAYOUT_OTHERDEVICECONFIGMAIN = 10;

  private static final int LAYOUT_PRESETEDITACTIVITY = 11;

  private static final int LAYOUT_PRESETRENAMEDIALOGLAYOUT = 12;

  private static final int LAYOUT_CRUISINGTASKITEMLAYOUT = 13;

  private static final int LAYOUT_CRUISINGTASKLAYOUT = 14;

  private static final int LAYOUT_PRESETEDITITEMLAYOUT = 15;

  private static final int LAYOUT_PRESETITEMLAYOUT = 16;

  private static final int LAYOUT_ADDEDGROUPIMAGE1LAYOUT = 17;

  private static final int LAYOUT_ADDEDGROUPIMAGE2LAYOUT = 18;

  private static final int LAYOUT_ADDEDGROUPIMAGE3LAYOUT = 19;

  private static final int LAYOUT_ADDEDGROUPIMAGE4LAYOUT = 20;

  private static final int LAYOUT_LIVEVIDEOBOTTOMMEDIACTRLPANEL = 21;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.added_device_list_item, LAYOUT_ADDEDDEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_list_layout, LAYOUT_APLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bluetooth_add_item_layout, LAYOUT_BLUETOOTHADDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_config_main, LAYOUT_DEVICECONFIGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_direct_exception_layout, LAYOUT_DEVICEDIRECTEXCEPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doorbell_device_config_main, LAYOUT_DOORBELLDEVICECONFIGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_video_bottom_ptz_ctrl_panel, LAYOUT_LIVEVIDEOBOTTOMPTZCTRLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_qr_add_main, LAYOUT_NEWQRADDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_live_video_bottom_ptz_ctrl_panel, LAYOUT_ONELIVEVIDEOBOTTOMPTZCTRLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_device_config_main, LAYOUT_OTHERDEVICECONFIGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_edit_activity, LAYOUT_PRESETEDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_rename_dialog_layout, LAYOUT_PRESETRENAMEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cruising_task_item_layout, LAYOUT_CRUISINGTASKITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cruising_task_layout, LAYOUT_CRUISINGTASKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_edit_item_layout, LAYOUT_PRESETEDITITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_item_layout, LAYOUT_PRESETITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.added_group_image1_layout, LAYOUT_ADDEDGROUPIMAGE1LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.added_group_image2_layout, LAYOUT_ADDEDGROUPIMAGE2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.added_group_image3_layout, LAYOUT_ADDEDGROUPIMAGE3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.added_group_image4_layout, LAYOUT_ADDEDGROUPIMAGE4LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_video_bottom_media_ctrl_panel, LAYOUT_LIVEVIDEOBOTTOMMEDIACTRLPANEL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ADDEDDEVICELISTITEM: {
          if ("layout/added_device_list_item_0".equals(tag)) {
            return new DeviceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for added_device_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_APLISTLAYOUT: {
          if ("layout/ap_list_layout_0".equals(tag)) {
            return new ApListDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ap_list_layout is invalid. Received: " + tag);
        }
        case LAYOUT_BLUETOOTHADDITEMLAYOUT: {
          if ("layout/bluetooth_add_item_layout_0".equals(tag)) {
            return new BluetoothAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_add_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DEVICECONFIGMAIN: {
          if ("layout/device_config_main_0".equals(tag)) {
            return new DeviceConfigPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_config_main is invalid. Received: " + tag);
        }
        case LAYOUT_DEVICEDIRECTEXCEPTIONLAYOUT: {
          if ("layout/device_direct_exception_layout_0".equals(tag)) {
            return new GifTipDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_direct_exception_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DOORBELLDEVICECONFIGMAIN: {
          if ("layout/doorbell_device_config_main_0".equals(tag)) {
            return new DoorbellDeviceConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doorbell_device_config_main is invalid. Received: " + tag);
        }
        case LAYOUT_LIVEVIDEOBOTTOMPTZCTRLPANEL: {
          if ("layout/live_video_bottom_ptz_ctrl_panel_0".equals(tag)) {
            return new CameraControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_bottom_ptz_ctrl_panel is invalid. Received: " + tag);
        }
        case LAYOUT_NEWQRADDMAIN: {
          if ("layout/new_qr_add_main_0".equals(tag)) {
            return new ResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_qr_add_main is invalid. Received: " + tag);
        }
        case LAYOUT_ONELIVEVIDEOBOTTOMPTZCTRLPANEL: {
          if ("layout/one_live_video_bottom_ptz_ctrl_panel_0".equals(tag)) {
            return new PtzControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for one_live_video_bottom_ptz_ctrl_panel is invalid. Received: " + tag);
        }
        case LAYOUT_OTHERDEVICECONFIGMAIN: {
          if ("layout/other_device_config_main_0".equals(tag)) {
            return new DeviceSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for other_device_config_main is invalid. Received: " + tag);
        }
        case LAYOUT_PRESETEDITACTIVITY: {
          if ("layout/preset_edit_activity_0".equals(tag)) {
            return new PresetEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_edit_activity is invalid. Received: " + tag);
        }
        case LAYOUT_PRESETRENAMEDIALOGLAYOUT: {
          if ("layout/preset_rename_dialog_layout_0".equals(tag)) {
            return new PresetRenameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_rename_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_CRUISINGTASKITEMLAYOUT: {
          if ("layout/cruising_task_item_layout_0".equals(tag)) {
            return new CruisingTaskItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cruising_task_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_CRUISINGTASKLAYOUT: {
          if ("layout/cruising_task_layout_0".equals(tag)) {
            return new CruisingTaskLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cruising_task_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PRESETEDITITEMLAYOUT: {
          if ("layout/preset_edit_item_layout_0".equals(tag)) {
            return new PresetEditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_edit_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PRESETITEMLAYOUT: {
          if ("layout/preset_item_layout_0".equals(tag)) {
            return new PresetItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ADDEDGROUPIMAGE1LAYOUT: {
          if ("layout/added_group_image1_layout_0".equals(tag)) {
            return new VideoStatusItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for added_group_image1_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ADDEDGROUPIMAGE2LAYOUT: {
          if ("layout/added_group_image2_layout_0".equals(tag)) {
            return new DeviceStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for added_group_image2_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ADDEDGROUPIMAGE3LAYOUT: {
          if ("layout/added_group_image3_layout_0".equals(tag)) {
            return new DeviceVideoStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for added_group_image3_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ADDEDGROUPIMAGE4LAYOUT: {
          if ("layout/added_group_image4_layout_0".equals(tag)) {
            return new DeviceStatusBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for added_group_image4_layout is invalid. Received: " + tag);
        }
        case LAYOUT_LIVEVIDEOBOTTOMMEDIACTRLPANEL: {
          if ("layout/live_video_bottom_media_ctrl_panel_0".equals(tag)) {
            return new LiveVideoBottomMediaCtrlPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_bottom_media_ctrl_panel is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(BR._all, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/added_device_list_item_0", R.layout.added_device_list_item);
      sKeys.put("layout/ap_list_layout_0", R.layout.ap_list_layout);
      sKeys.put("layout/bluetooth_add_item_layout_0", R.layout.bluetooth_add_item_layout);
      sKeys.put("layout/device_config_main_0", R.layout.device_config_main);
      sKeys.put("layout/device_direct_exception_layout_0", R.layout.device_direct_exception_layout);
      sKeys.put("layout/doorbell_device_config_main_0", R.layout.doorbell_device_config_main);
      sKeys.put("layout/live_video_bottom_ptz_ctrl_panel_0", R.layout.live_video_bottom_ptz_ctrl_panel);
      sKeys.put("layout/new_qr_add_main_0", R.layout.new_qr_add_main);
      sKeys.put("layout/one_live_video_bottom_ptz_ctrl_panel_0", R.layout.one_live_video_bottom_ptz_ctrl_panel);
      sKeys.put("layout/other_device_config_main_0", R.layout.other_device_config_main);
      sKeys.put("layout/preset_edit_activity_0", R.layout.preset_edit_activity);
      sKeys.put("layout/preset_rename_dialog_layout_0", R.layout.preset_rename_dialog_layout);
      sKeys.put("layout/cruising_task_item_layout_0", R.layout.cruising_task_item_layout);
      sKeys.put("layout/cruising_task_layout_0", R.layout.cruising_task_layout);
      sKeys.put("layout/preset_edit_item_layout_0", R.layout.preset_edit_item_layout);
      sKeys.put("layout/preset_item_layout_0", R.layout.preset_item_layout);
      sKeys.put("layout/added_group_image1_layout_0", R.layout.added_group_image1_layout);
      sKeys.put("layout/added_group_image2_layout_0", R.layout.added_group_image2_layout);
      sKeys.put("layout/added_group_image3_layout_0", R.layout.added_group_image3_layout);
      sKeys.put("layout/added_group_image4_layout_0", R.layout.added_group_image4_layout);
      sKeys.put("layout/live_video_bottom_media_ctrl_panel_0", R.layout.live_video_bottom_media_ctrl_panel);
    }
  }
}
