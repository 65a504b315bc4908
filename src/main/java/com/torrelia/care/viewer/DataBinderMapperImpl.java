/*
 * Lets the data binding library turn a layout resource id and an inflated root view into this
 * module's binding object, and map a root view's tag back to its layout id. A layout id is first
 * narrowed to a local number from 1 to 46 through a SparseIntArray, and a switch on that number
 * then checks the root's tag and constructs the binding class paired with that layout. Three
 * structures list the same 46 layouts and must change together: the local-id constants with their
 * SparseIntArray puts, the switch cases, and the tag map in InnerLayoutIdLookup. The BR name table
 * and the tag map sit in nested holder classes that are filled on first use, and every table is
 * only read once it is initialized. collectDependencies adds the base adapters mapper as a second
 * mapper for the library to use.
 */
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
import com.torrelia.care.viewer.databinding.AddedGroupFragmentBindingImpl;
import com.torrelia.care.viewer.databinding.CreateGroupingBinding;
import com.torrelia.care.viewer.databinding.DeleteAccountBindingImpl;
import com.torrelia.care.viewer.databinding.FeedbackBinding;
import com.torrelia.care.viewer.databinding.GroupLiveVideoBindingImpl;
import com.torrelia.care.viewer.databinding.GroupLiveVideoControlsBinding;
import com.torrelia.care.viewer.databinding.GroupVideoItemBinding;
import com.torrelia.care.viewer.databinding.InfraredSettingBindingImpl;
import com.torrelia.care.viewer.databinding.IntelligentCruiseBinding;
import com.torrelia.care.viewer.databinding.LandscapeVideoBinding;
import com.torrelia.care.viewer.databinding.LightSettingBindingImpl;
import com.torrelia.care.viewer.databinding.LightTimeSettingBinding;
import com.torrelia.care.viewer.databinding.LiveVideoPanelBinding;
import com.torrelia.care.viewer.databinding.MoreSelectDialogBindingImpl;
import com.torrelia.care.viewer.databinding.NotPresetBinding;
import com.torrelia.care.viewer.databinding.OneVideoLayoutBindingImpl;
import com.torrelia.care.viewer.databinding.PresetControlBinding;
import com.torrelia.care.viewer.databinding.PresetEditDialogLayoutBindingImpl;
import com.torrelia.care.viewer.databinding.PresetListBinding;
import com.torrelia.care.viewer.databinding.RecordCapturePromptBinding;
import com.torrelia.care.viewer.databinding.RecordControlsBinding;
import com.torrelia.care.viewer.databinding.TitleContentDialogBinding;
import com.torrelia.care.viewer.databinding.VideoItemBinding;
import com.torrelia.care.viewer.databinding.VideoLiveControlBinding;
import com.torrelia.care.viewer.databinding.WeakMessageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes and checks that each root view's
 * tag names the expected layout (the form of com.torrelia.framwork.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 46 with no gaps or repeats, and 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key. A new layout therefore needs an unused
   * positive constant, a put in the static block, a case in the switch and a tag entry in
   * InnerLayoutIdLookup.
   */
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

  private static final int LAYOUT_LIVEVIDEOMAIN = 22;

  private static final int LAYOUT_LIVEVIDEOMIDDLECTRLPANEL = 23;

  private static final int LAYOUT_LANDSCAPELIVEVIDEOCONTROL = 24;

  private static final int LAYOUT_INFRAREDSETTING = 25;

  private static final int LAYOUT_LIGHTSETTING = 26;

  private static final int LAYOUT_NEWLIGHTSETTINGLAYOUT = 27;

  private static final int LAYOUT_WEAKALARMMAIN = 28;

  private static final int LAYOUT_RECORDORCAPTUREPROMPTLIVELAYOUT = 29;

  private static final int LAYOUT_MORESELECTDIALOGLAYOUT = 30;

  private static final int LAYOUT_BINDPHONENUMBERDIALOG = 31;

  private static final int LAYOUT_PRESETFRAGMENT = 32;

  private static final int LAYOUT_NOCRUISESUPPORTLAYOUT = 33;

  private static final int LAYOUT_NOTPRESETLAYOUT = 34;

  private static final int LAYOUT_PRESETEDITDIALOGLAYOUT = 35;

  private static final int LAYOUT_INCRUISEDILOGLAYOUT = 36;

  private static final int LAYOUT_DELETEACCOUNTACTIVITY = 37;

  private static final int LAYOUT_HELPANDFEEDBACKFRAGMENT = 38;

  private static final int LAYOUT_GROUPLIVEVIDEOMAIN = 39;

  private static final int LAYOUT_GROUPLIVEVIDEOMIDDLECTRLPANEL = 40;

  private static final int LAYOUT_ONEVIDEOLAYOUT = 41;

  private static final int LAYOUT_TWOVIDEOLAYOUT = 42;

  private static final int LAYOUT_THREEVIDEOLAYOUT = 43;

  private static final int LAYOUT_FOURVIDEOLAYOUT = 44;

  private static final int LAYOUT_ADDEDGROUPFRAGMENT = 45;

  private static final int LAYOUT_CREATENAMEFRAGMENT = 46;

  /**
   * Sized at 46, one slot for each layout put below, so the static block fills it without the
   * array growing. Keys are R.layout ids and values are the local ids above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Runs once when the class initializes, before any getDataBinder call can read the table. A
    // layout put here but given no case falls out of the switch and yields null, and one left out
    // of InnerLayoutIdLookup makes getLayoutId return 0 for its tag.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_video_main, LAYOUT_LIVEVIDEOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_video_middle_ctrl_panel, LAYOUT_LIVEVIDEOMIDDLECTRLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landscapelivevideocontrol, LAYOUT_LANDSCAPELIVEVIDEOCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.infrared_setting, LAYOUT_INFRAREDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.light_setting, LAYOUT_LIGHTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_light_setting_layout, LAYOUT_NEWLIGHTSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weak_alarm_main, LAYOUT_WEAKALARMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_or_capture_prompt_live_layout, LAYOUT_RECORDORCAPTUREPROMPTLIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_select_dialog_layout, LAYOUT_MORESELECTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_phone_number_dialog, LAYOUT_BINDPHONENUMBERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_fragment, LAYOUT_PRESETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_cruise_support_layout, LAYOUT_NOCRUISESUPPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.not_preset_layout, LAYOUT_NOTPRESETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_edit_dialog_layout, LAYOUT_PRESETEDITDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_cruise_dilog_layout, LAYOUT_INCRUISEDILOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_activity, LAYOUT_DELETEACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_and_feedback_fragment, LAYOUT_HELPANDFEEDBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_live_video_main, LAYOUT_GROUPLIVEVIDEOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_live_video_middle_ctrl_panel, LAYOUT_GROUPLIVEVIDEOMIDDLECTRLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_video_layout, LAYOUT_ONEVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_video_layout, LAYOUT_TWOVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.three_video_layout, LAYOUT_THREEVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.four_video_layout, LAYOUT_FOURVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.added_group_fragment, LAYOUT_ADDEDGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_name_fragment, LAYOUT_CREATENAMEFRAGMENT);
  }

  /**
   * Resolves layoutId in two steps. SparseIntArray.get gives the local id, or 0 for a layout this
   * module does not list, and the switch on the local id builds the binding once the root's tag
   * matches. For example, R.layout.preset_fragment maps to 32, case LAYOUT_PRESETFRAGMENT compares
   * the tag with "layout/preset_fragment_0" and on a match returns a new PresetListBinding. An
   * unlisted layout id maps to 0 and the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test is the only thing that separates listed layouts from unlisted ones, since no local
    // id uses 0. Returning null for an unlisted layout leaves it to the other mappers, such as the
    // one from collectDependencies.
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed here, so views of unlisted
      // layouts never reach the null check.
      final Object tag = view.getTag();
      // A missing tag throws a RuntimeException before any case runs, instead of returning null as
      // for an unlisted layout.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 46 has a case below. Once the > 0 test passes, control always
      // ends in a return or a throw inside the switch.
      switch (localizedLayoutId) {
        // Each case accepts one exact string: "layout/", the layout's name, then "_0". equals is
        // called on the literal, so any tag that is not that equal String, including a tag of
        // another type, reaches the IllegalArgumentException, which carries the received tag in
        // its message.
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
        // The binding class for each layout is fixed by this switch alone, and its name does not
        // follow from the layout's name. Here device_direct_exception_layout yields
        // GifTipDialogBinding, so look up a layout's binding here rather than guessing it from the
        // name.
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
        // live_video_bottom_ptz_ctrl_panel and one_live_video_bottom_ptz_ctrl_panel are separate
        // layouts with local ids 7 and 9. They bind to CameraControlBindingImpl and
        // PtzControlBinding respectively, and a root of one never passes the other's tag test.
        case LAYOUT_LIVEVIDEOBOTTOMPTZCTRLPANEL: {
          if ("layout/live_video_bottom_ptz_ctrl_panel_0".equals(tag)) {
            return new CameraControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_bottom_ptz_ctrl_panel is invalid. Received: " + tag);
        }
        // Here too the returned type is not named after the layout: code that binds
        // new_qr_add_main receives a ResetPasswordBindingImpl.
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
        // The cases follow the local ids in ascending order, the same order as the puts in the
        // static block and the entries in InnerLayoutIdLookup, which keeps the three lists easy to
        // compare.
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
        // The four added_group_image layouts have separate local ids, 17 to 20, and separate
        // binding classes. A root of one of them that carries another's tag, for example image2's
        // tag on an image1 root, is rejected with IllegalArgumentException rather than bound.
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
        // A failed match throws instead of returning null, so a tag mismatch shows up at bind time
        // with the received value in the message, not later as a null binding.
        case LAYOUT_LIVEVIDEOMAIN: {
          if ("layout/live_video_main_0".equals(tag)) {
            return new LiveVideoPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_main is invalid. Received: " + tag);
        }
        case LAYOUT_LIVEVIDEOMIDDLECTRLPANEL: {
          if ("layout/live_video_middle_ctrl_panel_0".equals(tag)) {
            return new RecordControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_middle_ctrl_panel is invalid. Received: " + tag);
        }
        case LAYOUT_LANDSCAPELIVEVIDEOCONTROL: {
          if ("layout/landscapelivevideocontrol_0".equals(tag)) {
            return new LandscapeVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for landscapelivevideocontrol is invalid. Received: " + tag);
        }
        case LAYOUT_INFRAREDSETTING: {
          if ("layout/infrared_setting_0".equals(tag)) {
            return new InfraredSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for infrared_setting is invalid. Received: " + tag);
        }
        case LAYOUT_LIGHTSETTING: {
          if ("layout/light_setting_0".equals(tag)) {
            return new LightSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for light_setting is invalid. Received: " + tag);
        }
        // light_setting and new_light_setting_layout are distinct layouts, 26 and 27. They yield
        // LightSettingBindingImpl and LightTimeSettingBinding respectively.
        case LAYOUT_NEWLIGHTSETTINGLAYOUT: {
          if ("layout/new_light_setting_layout_0".equals(tag)) {
            return new LightTimeSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_light_setting_layout is invalid. Received: " + tag);
        }
        case LAYOUT_WEAKALARMMAIN: {
          if ("layout/weak_alarm_main_0".equals(tag)) {
            return new WeakMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for weak_alarm_main is invalid. Received: " + tag);
        }
        case LAYOUT_RECORDORCAPTUREPROMPTLIVELAYOUT: {
          if ("layout/record_or_capture_prompt_live_layout_0".equals(tag)) {
            return new RecordCapturePromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for record_or_capture_prompt_live_layout is invalid. Received: " + tag);
        }
        case LAYOUT_MORESELECTDIALOGLAYOUT: {
          if ("layout/more_select_dialog_layout_0".equals(tag)) {
            return new MoreSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_select_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_BINDPHONENUMBERDIALOG: {
          if ("layout/bind_phone_number_dialog_0".equals(tag)) {
            return new TitleContentDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_number_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_PRESETFRAGMENT: {
          if ("layout/preset_fragment_0".equals(tag)) {
            return new PresetListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_fragment is invalid. Received: " + tag);
        }
        // no_cruise_support_layout yields PresetControlBinding, another pairing that is recorded
        // only in this switch.
        case LAYOUT_NOCRUISESUPPORTLAYOUT: {
          if ("layout/no_cruise_support_layout_0".equals(tag)) {
            return new PresetControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_cruise_support_layout is invalid. Received: " + tag);
        }
        case LAYOUT_NOTPRESETLAYOUT: {
          if ("layout/not_preset_layout_0".equals(tag)) {
            return new NotPresetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for not_preset_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PRESETEDITDIALOGLAYOUT: {
          if ("layout/preset_edit_dialog_layout_0".equals(tag)) {
            return new PresetEditDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_edit_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_INCRUISEDILOGLAYOUT: {
          if ("layout/in_cruise_dilog_layout_0".equals(tag)) {
            return new IntelligentCruiseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for in_cruise_dilog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DELETEACCOUNTACTIVITY: {
          if ("layout/delete_account_activity_0".equals(tag)) {
            return new DeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_account_activity is invalid. Received: " + tag);
        }
        case LAYOUT_HELPANDFEEDBACKFRAGMENT: {
          if ("layout/help_and_feedback_fragment_0".equals(tag)) {
            return new FeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for help_and_feedback_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_GROUPLIVEVIDEOMAIN: {
          if ("layout/group_live_video_main_0".equals(tag)) {
            return new GroupLiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_live_video_main is invalid. Received: " + tag);
        }
        case LAYOUT_GROUPLIVEVIDEOMIDDLECTRLPANEL: {
          if ("layout/group_live_video_middle_ctrl_panel_0".equals(tag)) {
            return new GroupLiveVideoControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for group_live_video_middle_ctrl_panel is invalid. Received: " + tag);
        }
        // The one-, two-, three- and four-video layouts are four distinct layouts with local ids
        // 41 to 44. Each is checked against its own tag and bound to its own class.
        case LAYOUT_ONEVIDEOLAYOUT: {
          if ("layout/one_video_layout_0".equals(tag)) {
            return new OneVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_video_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TWOVIDEOLAYOUT: {
          if ("layout/two_video_layout_0".equals(tag)) {
            return new VideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for two_video_layout is invalid. Received: " + tag);
        }
        case LAYOUT_THREEVIDEOLAYOUT: {
          if ("layout/three_video_layout_0".equals(tag)) {
            return new GroupVideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for three_video_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FOURVIDEOLAYOUT: {
          if ("layout/four_video_layout_0".equals(tag)) {
            return new VideoLiveControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for four_video_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ADDEDGROUPFRAGMENT: {
          if ("layout/added_group_fragment_0".equals(tag)) {
            return new AddedGroupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for added_group_fragment is invalid. Received: " + tag);
        }
        // The last local id, 46, matches the sizes given to INTERNAL_LAYOUT_ID_LOOKUP and
        // InnerLayoutIdLookup.sKeys, which hold one entry per layout.
        case LAYOUT_CREATENAMEFRAGMENT: {
          if ("layout/create_name_fragment_0".equals(tag)) {
            return new CreateGroupingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for create_name_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every listed
    // local id returns or throws inside the switch.
    return null;
  }

  /**
   * Returns null for a null or empty array. Otherwise, for a listed layout, it only checks that
   * views[0] has a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // only layouts with a <merge> root are bound from several views; this module has none
    if (views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view form, where 0 means the layout is not listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked and no binding is built from it. For a listed layout
      // this either throws on a missing tag or falls through to null.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload never returns a binding.
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: maps a root tag string back to its R.layout id
   * through InnerLayoutIdLookup. It returns 0 for a null tag and for any tag not among the 46
   * entries, so 0 means no layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block, so the map is
    // built on the first getLayoutId call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before unboxing, because unboxing a missing entry would throw
    // NullPointerException. "layout/preset_fragment_0" returns R.layout.preset_fragment, while
    // "layout/preset_fragment_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a BR id's name in InnerBrLookup. Only 0 is stored, mapping to "_all", so
   * SparseArray.get returns null for any other id, including the inlined numbers the viewer
   * bindings notify.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new list holding a new base adapters mapper on each call, so no two callers share the
   * result.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class has the same simple name,
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id names. Its static block runs on the first read of sKeys, and class
   * initialization does this exactly once, even when several threads reach it at the same time.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Keyed by the BR._all constant rather than a literal, so the stored name stays tied to that
      // constant's value.
      sKeys.put(BR._all, "_all");
    }
  }

  /**
   * Holds the tag-to-layout map and, like InnerBrLookup, is built on first access. Its keys are
   * the exact tag strings that getDataBinder compares against, so the two lists have to stay
   * identical.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(46) rounds the table up to 64 buckets. With the 0.75 load factor the resize
     * threshold is 48, so the 46 entries below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Each entry pairs a tag string with its R.layout id. Keys are unique, so a repeated put
      // would replace the earlier layout id without any error.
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
      sKeys.put("layout/live_video_main_0", R.layout.live_video_main);
      sKeys.put("layout/live_video_middle_ctrl_panel_0", R.layout.live_video_middle_ctrl_panel);
      sKeys.put("layout/landscapelivevideocontrol_0", R.layout.landscapelivevideocontrol);
      sKeys.put("layout/infrared_setting_0", R.layout.infrared_setting);
      sKeys.put("layout/light_setting_0", R.layout.light_setting);
      sKeys.put("layout/new_light_setting_layout_0", R.layout.new_light_setting_layout);
      sKeys.put("layout/weak_alarm_main_0", R.layout.weak_alarm_main);
      sKeys.put("layout/record_or_capture_prompt_live_layout_0", R.layout.record_or_capture_prompt_live_layout);
      sKeys.put("layout/more_select_dialog_layout_0", R.layout.more_select_dialog_layout);
      sKeys.put("layout/bind_phone_number_dialog_0", R.layout.bind_phone_number_dialog);
      sKeys.put("layout/preset_fragment_0", R.layout.preset_fragment);
      sKeys.put("layout/no_cruise_support_layout_0", R.layout.no_cruise_support_layout);
      sKeys.put("layout/not_preset_layout_0", R.layout.not_preset_layout);
      sKeys.put("layout/preset_edit_dialog_layout_0", R.layout.preset_edit_dialog_layout);
      sKeys.put("layout/in_cruise_dilog_layout_0", R.layout.in_cruise_dilog_layout);
      sKeys.put("layout/delete_account_activity_0", R.layout.delete_account_activity);
      sKeys.put("layout/help_and_feedback_fragment_0", R.layout.help_and_feedback_fragment);
      sKeys.put("layout/group_live_video_main_0", R.layout.group_live_video_main);
      sKeys.put("layout/group_live_video_middle_ctrl_panel_0", R.layout.group_live_video_middle_ctrl_panel);
      sKeys.put("layout/one_video_layout_0", R.layout.one_video_layout);
      sKeys.put("layout/two_video_layout_0", R.layout.two_video_layout);
      sKeys.put("layout/three_video_layout_0", R.layout.three_video_layout);
      sKeys.put("layout/four_video_layout_0", R.layout.four_video_layout);
      sKeys.put("layout/added_group_fragment_0", R.layout.added_group_fragment);
      // The last entry brings the map to 46, matching the local ids 1 to 46 and the entries of
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/create_name_fragment_0", R.layout.create_name_fragment);
    }
  }
}
