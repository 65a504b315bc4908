/*
 * Turns a layout resource id and its inflated root view into this module's generated binding for
 * that layout. getDataBinder maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * number from 1 to 42, checks the root's tag against the one tag accepted for that layout, and
 * builds the paired binding class; an id the table does not hold gives null. getLayoutId goes the
 * other way, from tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString names
 * BR ids through InnerBrLookup. The layout table, the switch and the tag table cover the same 42
 * layouts, so a layout added to one belongs in all three.
 */
package com.torrelia.hubiotmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.databinding.ActivityMotionDetectBindingImpl;
import com.torrelia.hubiotmodule.databinding.AddSubDeviceBindingImpl;
import com.torrelia.hubiotmodule.databinding.DoorbellSettingBindingImpl;
import com.torrelia.hubiotmodule.databinding.AddSubDeviceSearchBinding;
import com.torrelia.hubiotmodule.databinding.ApReconnectBindingImpl;
import com.torrelia.hubiotmodule.databinding.AreaSettingActivityBindingImpl;
import com.torrelia.hubiotmodule.databinding.BatteryPromptBinding;
import com.torrelia.hubiotmodule.databinding.BroadcastTimerSelectorBinding;
import com.torrelia.hubiotmodule.databinding.DeviceInfoBinding;
import com.torrelia.hubiotmodule.databinding.DeviceInfoBindingImpl;
import com.torrelia.hubiotmodule.databinding.DeviceItemBinding;
import com.torrelia.hubiotmodule.databinding.DeviceSettingBinding;
import com.torrelia.hubiotmodule.databinding.DialogChannelSelectBindingImpl;
import com.torrelia.hubiotmodule.databinding.DirdDetailsItemBindingImpl;
import com.torrelia.hubiotmodule.databinding.DoorbellAlarmBinding;
import com.torrelia.hubiotmodule.databinding.EventMessageDetailsBindingImpl;
import com.torrelia.hubiotmodule.databinding.EventMessageFaceItemBindingImpl;
import com.torrelia.hubiotmodule.databinding.ItemSelectBindingImpl;
import com.torrelia.hubiotmodule.databinding.LandscapePreviewBinding;
import com.torrelia.hubiotmodule.databinding.MultiScreenActivityBinding;
import com.torrelia.hubiotmodule.databinding.MultiplexedLiveVideoBindingImpl;
import com.torrelia.hubiotmodule.databinding.MultiscreenPreviewBindingImpl;
import com.torrelia.hubiotmodule.databinding.NvrSubdeviceListBindingImpl;
import com.torrelia.hubiotmodule.databinding.QrCodeBindingImpl;
import com.torrelia.hubiotmodule.databinding.RecordCapturePromptBindingImpl;
import com.torrelia.hubiotmodule.databinding.SendLogFragmentBindingImpl;
import com.torrelia.hubiotmodule.databinding.SettingIntelligentServiceBindingImpl;
import com.torrelia.hubiotmodule.databinding.VideoLoadingBinding;
import com.torrelia.hubiotmodule.databinding.VideoSavePromptBindingImpl;
import com.torrelia.hubiotmodule.databinding.ActivityCameraAlertSettingBindingImpl;
import com.torrelia.hubiotmodule.databinding.DetectionAlarmLayoutBindingImpl;
import com.torrelia.hubiotmodule.databinding.ActivityEventTypeSettingBindingImpl;
import com.torrelia.hubiotmodule.databinding.SettingTimeSelectActivityBinding;
import com.torrelia.hubiotmodule.databinding.EventAlertSettingItemBindingImpl;
import com.torrelia.hubiotmodule.databinding.ActivityCheckFirmwareUpdataBinding2;
import com.torrelia.hubiotmodule.databinding.ActivityInfraredModeSettingBindingImpl;
import com.torrelia.hubiotmodule.databinding.EventAlertSettingBinding;
import com.torrelia.hubiotmodule.databinding.ApDirectConnectBindingImpl;
import com.torrelia.hubiotmodule.databinding.ApDirectConnectBindingImpl2;
import com.torrelia.hubiotmodule.databinding.NvrLocalStorageBindingImpl;
import com.torrelia.hubiotmodule.databinding.ApDeviceListItemBindingImpl;
import com.torrelia.hubiotmodule.databinding.SendLogItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes and checks that each root view's
 * tag names the expected layout (the form of com.torrelia.framwork.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the switch in getDataBinder, 1 to 42, one per layout. None may be 0:
   * SparseIntArray.get returns 0 for an id it does not hold, and getDataBinder reads that 0 as a
   * layout of another module. Adding a layout takes a new number here, a put in the static block
   * and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYADDSUBDEVICE = 1;

  private static final int LAYOUT_ACTIVITYAPRECONNECTLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYAREASETTING = 3;

  private static final int LAYOUT_ACTIVITYBROADCASTTASKEDITLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYEVENTMESSAGEDETAILS = 5;

  private static final int LAYOUT_ACTIVITYMULTIPLEPLAYBACK = 6;

  private static final int LAYOUT_ACTIVITYMULTISCREENPREVIEWLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYNVRSUBDEVICELIST = 8;

  private static final int LAYOUT_ACTIVITYSEARCHDEVICE = 9;

  private static final int LAYOUT_ALARMSTRONGACTIVITY = 10;

  private static final int LAYOUT_ALERTSETTINGACTIVITY = 11;

  private static final int LAYOUT_BASEDEVICESETTINGACTIVITY = 12;

  private static final int LAYOUT_BASEDEVICESETTINGINFOLAYOUT = 13;

  private static final int LAYOUT_CHANNELSELECTDIALOGLAYOUT = 14;

  private static final int LAYOUT_DEVICELISTITEMLAYOUT = 15;

  private static final int LAYOUT_DIRDDETAILSITEMLAYOUT = 16;

  private static final int LAYOUT_DOORBELLALARMVIDEOPLAYSTATUSLAYOUT = 17;

  private static final int LAYOUT_EVENTMESSAGEFACEITEMLAYOUT = 18;

  private static final int LAYOUT_LOWBATTERYSETTINGACTIVITY = 19;

  private static final int LAYOUT_MULTISCREENRECORDORCAPTUREPROMPTLAYOUT = 20;

  private static final int LAYOUT_MULTIPLEXEDLIVEVIDEOLAYOUT = 21;

  private static final int LAYOUT_MULTISCREENLANDVIDEOCONTROL = 22;

  private static final int LAYOUT_RENAMEANDREMOVE = 23;

  private static final int LAYOUT_SENDLOGFRAGMENT = 24;

  private static final int LAYOUT_SETTINGINTELLIGENTSERVICELAYOUT = 25;

  private static final int LAYOUT_SUBDEVICEITEMLAYOUT = 26;

  private static final int LAYOUT_TRANSFERDEVICEACTIVITY = 27;

  private static final int LAYOUT_VIDEOSAVEPROMPTLAYOUT = 28;

  /**
   * Numbered 29 although its put and its case sit between the layouts numbered 17 and 18. The
   * numbers only need to be distinct and above 0; neither the table nor the switch depends on
   * their order.
   */
  private static final int LAYOUT_DOORBELLSETTINGFRAGMENT = 29;

  private static final int LAYOUT_ACTIVITYCAMERAALERTSETTING = 30;

  private static final int LAYOUT_DETECTIONALARMLAYOUT = 31;

  private static final int LAYOUT_ACTIVITYEVENTTYPESETTING = 32;

  private static final int LAYOUT_ACTIVITYNOTICETIMELAYOUT = 33;

  private static final int LAYOUT_EVENTALERTSETTINGITEM = 34;

  private static final int LAYOUT_ACTIVITYCHECKFIRMWAREUPDATA = 35;

  private static final int LAYOUT_ACTIVITYINFRAREDMODESETTING = 36;

  private static final int LAYOUT_ACTIVITYEVENTALERTSETTING = 37;

  private static final int LAYOUT_ACTIVITYAPDIRECTCONNECT = 38;

  private static final int LAYOUT_NOTAPDIRECTCONNECTLAYOUT = 39;

  private static final int LAYOUT_ACTIVITYNVRLOCALSTORAGE = 40;

  private static final int LAYOUT_APDEVICELISTITEMLAYOUT = 41;

  /**
   * The highest number. The SparseIntArray below and the HashMap in InnerLayoutIdLookup are both
   * sized for this count.
   */
  private static final int LAYOUT_SENDLOGITEMLAYOUT = 42;

  /**
   * Maps resource id to local number. The static block fills it once, when the class is
   * initialised, and after that it is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Each put pairs a layout's R id with its local number. A layout not put here counts as
    // another module's, so getDataBinder returns null for it without looking at the view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_subdevice, LAYOUT_ACTIVITYADDSUBDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ap_reconnect_layout, LAYOUT_ACTIVITYAPRECONNECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_setting, LAYOUT_ACTIVITYAREASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_broadcast_task_edit_layout, LAYOUT_ACTIVITYBROADCASTTASKEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_message_details, LAYOUT_ACTIVITYEVENTMESSAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_play_back, LAYOUT_ACTIVITYMULTIPLEPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiscreen_preview_layout, LAYOUT_ACTIVITYMULTISCREENPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_subdevice_list, LAYOUT_ACTIVITYNVRSUBDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_device, LAYOUT_ACTIVITYSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_strong_activity, LAYOUT_ALARMSTRONGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_setting_activity, LAYOUT_ALERTSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_device_setting_activity, LAYOUT_BASEDEVICESETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_device_setting_info_layout, LAYOUT_BASEDEVICESETTINGINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_select_dialog_layout, LAYOUT_CHANNELSELECTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_list_item_layout, LAYOUT_DEVICELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dird_details_item_layout, LAYOUT_DIRDDETAILSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doorbell_alarm_video_play_status_layout, LAYOUT_DOORBELLALARMVIDEOPLAYSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doorbell_setting_fragment, LAYOUT_DOORBELLSETTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_message_face_item_layout, LAYOUT_EVENTMESSAGEFACEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.low_battery_setting_activity, LAYOUT_LOWBATTERYSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_screen_record_or_capture_prompt_layout, LAYOUT_MULTISCREENRECORDORCAPTUREPROMPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiplexed_live_video_layout, LAYOUT_MULTIPLEXEDLIVEVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiscreen_land_video_control, LAYOUT_MULTISCREENLANDVIDEOCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rename_and_remove, LAYOUT_RENAMEANDREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_log_fragment, LAYOUT_SENDLOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_intelligent_service_layout, LAYOUT_SETTINGINTELLIGENTSERVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_device_item_layout, LAYOUT_SUBDEVICEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_device_activity, LAYOUT_TRANSFERDEVICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_save_prompt_layout, LAYOUT_VIDEOSAVEPROMPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_alert_setting, LAYOUT_ACTIVITYCAMERAALERTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detection_alarm_layout, LAYOUT_DETECTIONALARMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_type_setting, LAYOUT_ACTIVITYEVENTTYPESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_time_layout, LAYOUT_ACTIVITYNOTICETIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_alert_setting_item, LAYOUT_EVENTALERTSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_firmware_updata, LAYOUT_ACTIVITYCHECKFIRMWAREUPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_infrared_mode_setting, LAYOUT_ACTIVITYINFRAREDMODESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_alert_setting, LAYOUT_ACTIVITYEVENTALERTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ap_direct_connect, LAYOUT_ACTIVITYAPDIRECTCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.not_ap_direct_connect_layout, LAYOUT_NOTAPDIRECTCONNECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_local_storage, LAYOUT_ACTIVITYNVRLOCALSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_device_list_item_layout, LAYOUT_APDEVICELISTITEMLAYOUT);
    // The 42nd put, matching the 42 constants above and the 42 cases in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_log_item_layout, LAYOUT_SENDLOGITEMLAYOUT);
  }

  /**
   * For example, R.layout.rename_and_remove looks up 23, the root's tag must then equal
   * "layout/rename_and_remove_0", and the result is a new ItemSelectBindingImpl over that view. A
   * layout of another module gives null, a root with no tag a RuntimeException, and any other tag
   * an IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive number belongs to this module. Any other id falls straight through to the
    // null at the end, and the view is never read.
    if (localizedLayoutId > 0) {
      // The root's tag is what confirms the view was inflated from the layout whose id was passed,
      // and is not just any view paired with a known id.
      final Object tag = view.getTag();
      if (tag == null) {
        // A root with no tag cannot be matched to its layout, so this is an error rather than a
        // null result.
        throw new RuntimeException("view must have a tag");
      }
      // Every number the table can yield has a case here, and each case either returns a binding
      // or throws. So nothing falls through, and no default is needed.
      switch (localizedLayoutId) {
        // Binding class names do not follow the layout names, so this switch is where each
        // layout's class is chosen. Here activity_add_subdevice gets AddSubDeviceSearchBinding.
        case LAYOUT_ACTIVITYADDSUBDEVICE: {
          if ("layout/activity_add_subdevice_0".equals(tag)) {
            return new AddSubDeviceSearchBinding(component, view);
          }
          // Every case ends like this. The message names the layout expected and the tag actually
          // found, which shows whose root was passed in when the tag belongs to another layout.
          throw new IllegalArgumentException("The tag for activity_add_subdevice is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYAPRECONNECTLAYOUT: {
          if ("layout/activity_ap_reconnect_layout_0".equals(tag)) {
            return new ApReconnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ap_reconnect_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYAREASETTING: {
          if ("layout/activity_area_setting_0".equals(tag)) {
            return new AreaSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_setting is invalid. Received: " + tag);
        }
        // BroadcastTimerSelectorBinding has no Impl suffix, like several classes in this switch,
        // but it is built with the same (component, view) constructor.
        case LAYOUT_ACTIVITYBROADCASTTASKEDITLAYOUT: {
          if ("layout/activity_broadcast_task_edit_layout_0".equals(tag)) {
            return new BroadcastTimerSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_broadcast_task_edit_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYEVENTMESSAGEDETAILS: {
          if ("layout/activity_event_message_details_0".equals(tag)) {
            return new EventMessageDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_message_details is invalid. Received: " + tag);
        }
        // activity_multiple_play_back is bound by MultiscreenPreviewBindingImpl, while the next
        // case, activity_multiscreen_preview_layout, is bound by MultiScreenActivityBinding. The
        // similar names are easy to swap when editing.
        case LAYOUT_ACTIVITYMULTIPLEPLAYBACK: {
          if ("layout/activity_multiple_play_back_0".equals(tag)) {
            return new MultiscreenPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_play_back is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMULTISCREENPREVIEWLAYOUT: {
          if ("layout/activity_multiscreen_preview_layout_0".equals(tag)) {
            return new MultiScreenActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiscreen_preview_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYNVRSUBDEVICELIST: {
          if ("layout/activity_nvr_subdevice_list_0".equals(tag)) {
            return new NvrSubdeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nvr_subdevice_list is invalid. Received: " + tag);
        }
        // activity_search_device gets AddSubDeviceBindingImpl, while the first case gives
        // activity_add_subdevice AddSubDeviceSearchBinding.
        case LAYOUT_ACTIVITYSEARCHDEVICE: {
          if ("layout/activity_search_device_0".equals(tag)) {
            return new AddSubDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_device is invalid. Received: " + tag);
        }
        // alarm_strong_activity is bound by DoorbellAlarmBinding; further down,
        // doorbell_alarm_video_play_status_layout is bound by VideoLoadingBinding.
        case LAYOUT_ALARMSTRONGACTIVITY: {
          if ("layout/alarm_strong_activity_0".equals(tag)) {
            return new DoorbellAlarmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_strong_activity is invalid. Received: " + tag);
        }
        // alert_setting_activity gets ActivityMotionDetectBindingImpl, while
        // activity_camera_alert_setting, number 30, has its own
        // ActivityCameraAlertSettingBindingImpl.
        case LAYOUT_ALERTSETTINGACTIVITY: {
          if ("layout/alert_setting_activity_0".equals(tag)) {
            return new ActivityMotionDetectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_setting_activity is invalid. Received: " + tag);
        }
        case LAYOUT_BASEDEVICESETTINGACTIVITY: {
          if ("layout/base_device_setting_activity_0".equals(tag)) {
            return new DeviceSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_device_setting_activity is invalid. Received: " + tag);
        }
        // DeviceInfoBindingImpl and DeviceInfoBinding are both used: the Impl class for
        // base_device_setting_info_layout here, and the plain class for device_list_item_layout
        // two cases on.
        case LAYOUT_BASEDEVICESETTINGINFOLAYOUT: {
          if ("layout/base_device_setting_info_layout_0".equals(tag)) {
            return new DeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_device_setting_info_layout is invalid. Received: " + tag);
        }
        case LAYOUT_CHANNELSELECTDIALOGLAYOUT: {
          if ("layout/channel_select_dialog_layout_0".equals(tag)) {
            return new DialogChannelSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_select_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DEVICELISTITEMLAYOUT: {
          if ("layout/device_list_item_layout_0".equals(tag)) {
            return new DeviceInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DIRDDETAILSITEMLAYOUT: {
          if ("layout/dird_details_item_layout_0".equals(tag)) {
            return new DirdDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dird_details_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DOORBELLALARMVIDEOPLAYSTATUSLAYOUT: {
          if ("layout/doorbell_alarm_video_play_status_layout_0".equals(tag)) {
            return new VideoLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for doorbell_alarm_video_play_status_layout is invalid. Received: " + tag);
        }
        // Number 29 sits here in the switch. Its position has no effect, because the switch jumps
        // straight to the matching number.
        case LAYOUT_DOORBELLSETTINGFRAGMENT: {
          if ("layout/doorbell_setting_fragment_0".equals(tag)) {
            return new DoorbellSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doorbell_setting_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_EVENTMESSAGEFACEITEMLAYOUT: {
          if ("layout/event_message_face_item_layout_0".equals(tag)) {
            return new EventMessageFaceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_message_face_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_LOWBATTERYSETTINGACTIVITY: {
          if ("layout/low_battery_setting_activity_0".equals(tag)) {
            return new BatteryPromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for low_battery_setting_activity is invalid. Received: " + tag);
        }
        case LAYOUT_MULTISCREENRECORDORCAPTUREPROMPTLAYOUT: {
          if ("layout/multi_screen_record_or_capture_prompt_layout_0".equals(tag)) {
            return new RecordCapturePromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_screen_record_or_capture_prompt_layout is invalid. Received: " + tag);
        }
        case LAYOUT_MULTIPLEXEDLIVEVIDEOLAYOUT: {
          if ("layout/multiplexed_live_video_layout_0".equals(tag)) {
            return new MultiplexedLiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multiplexed_live_video_layout is invalid. Received: " + tag);
        }
        case LAYOUT_MULTISCREENLANDVIDEOCONTROL: {
          if ("layout/multiscreen_land_video_control_0".equals(tag)) {
            return new LandscapePreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for multiscreen_land_video_control is invalid. Received: " + tag);
        }
        case LAYOUT_RENAMEANDREMOVE: {
          if ("layout/rename_and_remove_0".equals(tag)) {
            return new ItemSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rename_and_remove is invalid. Received: " + tag);
        }
        // send_log_fragment and send_log_item_layout, number 42, have separate bindings:
        // SendLogFragmentBindingImpl and SendLogItemBindingImpl.
        case LAYOUT_SENDLOGFRAGMENT: {
          if ("layout/send_log_fragment_0".equals(tag)) {
            return new SendLogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_log_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_SETTINGINTELLIGENTSERVICELAYOUT: {
          if ("layout/setting_intelligent_service_layout_0".equals(tag)) {
            return new SettingIntelligentServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_intelligent_service_layout is invalid. Received: " + tag);
        }
        // sub_device_item_layout gets DeviceItemBinding, a different class from the
        // DeviceInfoBinding used for device_list_item_layout.
        case LAYOUT_SUBDEVICEITEMLAYOUT: {
          if ("layout/sub_device_item_layout_0".equals(tag)) {
            return new DeviceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sub_device_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRANSFERDEVICEACTIVITY: {
          if ("layout/transfer_device_activity_0".equals(tag)) {
            return new QrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_device_activity is invalid. Received: " + tag);
        }
        case LAYOUT_VIDEOSAVEPROMPTLAYOUT: {
          if ("layout/video_save_prompt_layout_0".equals(tag)) {
            return new VideoSavePromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_save_prompt_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCAMERAALERTSETTING: {
          if ("layout/activity_camera_alert_setting_0".equals(tag)) {
            return new ActivityCameraAlertSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_alert_setting is invalid. Received: " + tag);
        }
        case LAYOUT_DETECTIONALARMLAYOUT: {
          if ("layout/detection_alarm_layout_0".equals(tag)) {
            return new DetectionAlarmLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detection_alarm_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYEVENTTYPESETTING: {
          if ("layout/activity_event_type_setting_0".equals(tag)) {
            return new ActivityEventTypeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_type_setting is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYNOTICETIMELAYOUT: {
          if ("layout/activity_notice_time_layout_0".equals(tag)) {
            return new SettingTimeSelectActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_time_layout is invalid. Received: " + tag);
        }
        // event_alert_setting_item gets EventAlertSettingItemBindingImpl, while
        // activity_event_alert_setting, number 37, gets the plain EventAlertSettingBinding.
        case LAYOUT_EVENTALERTSETTINGITEM: {
          if ("layout/event_alert_setting_item_0".equals(tag)) {
            return new EventAlertSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_alert_setting_item is invalid. Received: " + tag);
        }
        // The firmware page's binding class carries a 2 suffix,
        // ActivityCheckFirmwareUpdataBinding2, and is imported under that name.
        case LAYOUT_ACTIVITYCHECKFIRMWAREUPDATA: {
          if ("layout/activity_check_firmware_updata_0".equals(tag)) {
            return new ActivityCheckFirmwareUpdataBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_firmware_updata is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYINFRAREDMODESETTING: {
          if ("layout/activity_infrared_mode_setting_0".equals(tag)) {
            return new ActivityInfraredModeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_infrared_mode_setting is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYEVENTALERTSETTING: {
          if ("layout/activity_event_alert_setting_0".equals(tag)) {
            return new EventAlertSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_alert_setting is invalid. Received: " + tag);
        }
        // activity_ap_direct_connect and not_ap_direct_connect_layout, numbers 38 and 39, are
        // bound by ApDirectConnectBindingImpl and ApDirectConnectBindingImpl2 respectively.
        case LAYOUT_ACTIVITYAPDIRECTCONNECT: {
          if ("layout/activity_ap_direct_connect_0".equals(tag)) {
            return new ApDirectConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ap_direct_connect is invalid. Received: " + tag);
        }
        case LAYOUT_NOTAPDIRECTCONNECTLAYOUT: {
          if ("layout/not_ap_direct_connect_layout_0".equals(tag)) {
            return new ApDirectConnectBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for not_ap_direct_connect_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYNVRLOCALSTORAGE: {
          if ("layout/activity_nvr_local_storage_0".equals(tag)) {
            return new NvrLocalStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nvr_local_storage is invalid. Received: " + tag);
        }
        case LAYOUT_APDEVICELISTITEMLAYOUT: {
          if ("layout/ap_device_list_item_layout_0".equals(tag)) {
            return new ApDeviceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ap_device_list_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SENDLOGITEMLAYOUT: {
          if ("layout/send_log_item_layout_0".equals(tag)) {
            return new SendLogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_log_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id with no local number, since every known number returns or
    // throws in the switch. The null tells the caller that this mapper holds no binding for that
    // id.
    return null;
  }

  /**
   * The form for several root views never builds a binding. It returns null for no views, for a
   * foreign id and for a tagged known id, and throws only when a known layout's first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // only layouts with a <merge> root are bound from several views; this module has none
    if (views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view form, so a foreign id skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first root's tag is checked.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: "layout/send_log_item_layout_0" gives R.layout.send_log_item_layout. A
   * null tag, or one InnerLayoutIdLookup does not hold, gives 0, a value Android never uses as a
   * resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown tag. The next line turns that into 0 before unboxing,
    // which would throw on null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into the property name it stands for; for example, BR.model, 22, gives "model".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // An id InnerBrLookup does not hold comes back as null rather than throwing.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new one-element list on each call, naming the data-binding library's base adapters
   * mapper as the one this module depends on.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full name because this class has the same simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class means its static block runs the first time sKeys is read,
   * not when the mapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 23 entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Keys are BR ints and values are their names. SparseArray keeps its keys sorted, so the
      // order of the puts does not matter.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.apDirectConnectBean, "apDirectConnectBean");
      sKeys.put(BR.apModel, "apModel");
      sKeys.put(BR.apViewModel, "apViewModel");
      sKeys.put(BR.context, "context");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.deviceId, "deviceId");
      sKeys.put(BR.downloadStatus, "downloadStatus");
      sKeys.put(BR.downloadStatusVisible, "downloadStatusVisible");
      sKeys.put(BR.downloadVisible, "downloadVisible");
      sKeys.put(BR.eventModel, "eventModel");
      sKeys.put(BR.firmwareUpdata, "firmwareUpdata");
      sKeys.put(BR.firmwareVersion, "firmwareVersion");
      sKeys.put(BR.fragment, "fragment");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.name, "name");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.selectStatus, "selectStatus");
      sKeys.put(BR.sendLogActivity, "sendLogActivity");
      // The last of the 23 entries. convertBrIdToString answers null for a BR id not put here.
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Maps tag to layout id for getLayoutId, and is built lazily like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Each key is exactly the tag string that the matching case in getDataBinder compares
      // against, so a tag changed in one place must change in the other too.
      sKeys.put("layout/activity_add_subdevice_0", R.layout.activity_add_subdevice);
      sKeys.put("layout/activity_ap_reconnect_layout_0", R.layout.activity_ap_reconnect_layout);
      sKeys.put("layout/activity_area_setting_0", R.layout.activity_area_setting);
      sKeys.put("layout/activity_broadcast_task_edit_layout_0", R.layout.activity_broadcast_task_edit_layout);
      sKeys.put("layout/activity_event_message_details_0", R.layout.activity_event_message_details);
      sKeys.put("layout/activity_multiple_play_back_0", R.layout.activity_multiple_play_back);
      sKeys.put("layout/activity_multiscreen_preview_layout_0", R.layout.activity_multiscreen_preview_layout);
      sKeys.put("layout/activity_nvr_subdevice_list_0", R.layout.activity_nvr_subdevice_list);
      sKeys.put("layout/activity_search_device_0", R.layout.activity_search_device);
      sKeys.put("layout/alarm_strong_activity_0", R.layout.alarm_strong_activity);
      sKeys.put("layout/alert_setting_activity_0", R.layout.alert_setting_activity);
      sKeys.put("layout/base_device_setting_activity_0", R.layout.base_device_setting_activity);
      sKeys.put("layout/base_device_setting_info_layout_0", R.layout.base_device_setting_info_layout);
      sKeys.put("layout/channel_select_dialog_layout_0", R.layout.channel_select_dialog_layout);
      sKeys.put("layout/device_list_item_layout_0", R.layout.device_list_item_layout);
      sKeys.put("layout/dird_details_item_layout_0", R.layout.dird_details_item_layout);
      sKeys.put("layout/doorbell_alarm_video_play_status_layout_0", R.layout.doorbell_alarm_video_play_status_layout);
      sKeys.put("layout/doorbell_setting_fragment_0", R.layout.doorbell_setting_fragment);
      sKeys.put("layout/event_message_face_item_layout_0", R.layout.event_message_face_item_layout);
      sKeys.put("layout/low_battery_setting_activity_0", R.layout.low_battery_setting_activity);
      sKeys.put("layout/multi_screen_record_or_capture_prompt_layout_0", R.layout.multi_screen_record_or_capture_prompt_layout);
      sKeys.put("layout/multiplexed_live_video_layout_0", R.layout.multiplexed_live_video_layout);
      sKeys.put("layout/multiscreen_land_video_control_0", R.layout.multiscreen_land_video_control);
      sKeys.put("layout/rename_and_remove_0", R.layout.rename_and_remove);
      sKeys.put("layout/send_log_fragment_0", R.layout.send_log_fragment);
      sKeys.put("layout/setting_intelligent_service_layout_0", R.layout.setting_intelligent_service_layout);
      sKeys.put("layout/sub_device_item_layout_0", R.layout.sub_device_item_layout);
      sKeys.put("layout/transfer_device_activity_0", R.layout.transfer_device_activity);
      sKeys.put("layout/video_save_prompt_layout_0", R.layout.video_save_prompt_layout);
      sKeys.put("layout/activity_camera_alert_setting_0", R.layout.activity_camera_alert_setting);
      sKeys.put("layout/detection_alarm_layout_0", R.layout.detection_alarm_layout);
      sKeys.put("layout/activity_event_type_setting_0", R.layout.activity_event_type_setting);
      sKeys.put("layout/activity_notice_time_layout_0", R.layout.activity_notice_time_layout);
      sKeys.put("layout/event_alert_setting_item_0", R.layout.event_alert_setting_item);
      sKeys.put("layout/activity_check_firmware_updata_0", R.layout.activity_check_firmware_updata);
      sKeys.put("layout/activity_infrared_mode_setting_0", R.layout.activity_infrared_mode_setting);
      sKeys.put("layout/activity_event_alert_setting_0", R.layout.activity_event_alert_setting);
      sKeys.put("layout/activity_ap_direct_connect_0", R.layout.activity_ap_direct_connect);
      sKeys.put("layout/not_ap_direct_connect_layout_0", R.layout.not_ap_direct_connect_layout);
      sKeys.put("layout/activity_nvr_local_storage_0", R.layout.activity_nvr_local_storage);
      sKeys.put("layout/ap_device_list_item_layout_0", R.layout.ap_device_list_item_layout);
      // The 42nd key. These tags cover the same layouts as INTERNAL_LAYOUT_ID_LOOKUP, one for one.
      sKeys.put("layout/send_log_item_layout_0", R.layout.send_log_item_layout);
    }
  }
}
