/*
 * Pushes one video status from the view model into each of the four included image bindings on the
 * added-group screen. A dirty-flag word records what changed: the view model setter, invalidateAll
 * and change callbacks from observed ObservableFields each set their own bit. executeBindings
 * takes and clears that word, rereads only the affected fields and re-registers listeners on them.
 * It then forwards each status to its image binding and runs that child's own pending bindings.
 * The handler variable is only stored and never triggers a rebind.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.ui.add_grouping.AddedGroupFragment;
import com.torrelia.grouping.ui.add_grouping.GroupingViewModel;

public class AddedGroupFragmentBindingImpl extends AddedGroupFragmentBinding {
  /**
   * Describes an 11-entry binding array in which slot 1, the RelativeLayout, contains four
   * included layouts that fill slots 2 to 5, in order image1 to image4.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);

  static {
    sIncludes.setIncludes(1, new String[] {"added_group_image1_layout", "added_group_image2_layout", "added_group_image3_layout", "added_group_image4_layout"}, new int[] {2, 3, 4, 5}, new int[] {R.layout.added_group_image1_layout, R.layout.added_group_image2_layout, R.layout.added_group_image3_layout, R.layout.added_group_image4_layout});
  }

  
  /**
   * Maps the remaining view ids to slots 6 to 10; slot 0 is the root view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.line1, 6);
    sViewsWithIds.put(R.id.line2, 7);
    sViewsWithIds.put(R.id.line_layout, 8);
    sViewsWithIds.put(com.torrelia.care.R.id.line, 9);
    sViewsWithIds.put(com.sfiord.kianam.ertebat.R.id.recycler_view, 10);
  }

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Routes a change callback by the slot it was registered under: slots 0 to 3 are the included
   * image bindings and 4 to 7 are the video fields registered in executeBindings. Only slot 7
   * breaks out of the switch, so the final call handles video3 alone, and any unknown slot returns
   * false. When this returns true the base class schedules a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
      case 0:
        return onImage4Changed((AddedGroupImage4Binding) object, fieldId);
      case 1:
        return onImage1Changed((AddedGroupImage1Binding) object, fieldId);
      case 2:
        return onImage3Changed((AddedGroupImage3LayoutBinding) object, fieldId);
      case 3:
        return onImage2Changed((AddedGroupImage2LayoutBinding) object, fieldId);
      case 4:
        return onVideo2Changed((ObservableField<DeviceVideoStatus>) object, fieldId);
      case 5:
        return onVideo1Changed((ObservableField<DeviceVideoStatus>) object, fieldId);
      case 6:
        return onVideo4Changed((ObservableField<DeviceVideoStatus>) object, fieldId);
      case 7:
        break;
    } 
    return onVideo3Changed((ObservableField<DeviceVideoStatus>) object, fieldId);
  }

  /**
   * Field id 0 is the whole-object change that an ObservableField's set sends; other ids are
   * ignored. Each handler ORs in its own bit under the lock, so a concurrent executeBindings
   * either sees the bit or leaves it for the next pass.
   */
  private boolean onVideo4Changed(ObservableField<DeviceVideoStatus> Video4, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
        return true;
      } 
    }
    return false;
  }

  private boolean onImage1Changed(AddedGroupImage1Binding Image1, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    }
    return false;
  }

  private boolean onImage2Changed(AddedGroupImage2LayoutBinding Image2, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      } 
    }
    return false;
  }

  private boolean onImage3Changed(AddedGroupImage3LayoutBinding Image3, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      } 
    }
    return false;
  }

  private boolean onImage4Changed(AddedGroupImage4Binding Image4, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    }
    return false;
  }

  private boolean onVideo1Changed(ObservableField<DeviceVideoStatus> Video1, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
        return true;
      } 
    }
    return false;
  }

  private boolean onVideo2Changed(ObservableField<DeviceVideoStatus> Video2, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
        return true;
      } 
    }
    return false;
  }

  private boolean onVideo3Changed(ObservableField<DeviceVideoStatus> Video3, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x80L;
        return true;
      } 
    }
    return false;
  }

  /**
   * Bits: 0x1 image4, 0x2 image1, 0x4 image3, 0x8 image2, 0x10 video2, 0x20 video1, 0x40 video4,
   * 0x80 video3, 0x200 view model, 0x400 full invalidation. It starts with every bit set until the
   * constructor's invalidateAll replaces it with 0x400.
   */
  private long dirtyFlags = -1L;

  /**
   * mapBindings walks the inflated tree and fills the 11-slot array described by sIncludes and
   * sViewsWithIds.
   */
  public AddedGroupFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AddedGroupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 8 matches slots 0 to 7 in onFieldChange; the array indices picked
    // here must agree with the include and id maps above.
    super(bindingComponent, root, 8, (AddedGroupImage1Binding) bindings[2], (AddedGroupImage2LayoutBinding) bindings[3], (AddedGroupImage3LayoutBinding) bindings[4], (AddedGroupImage4Binding) bindings[5], (RelativeLayout) bindings[1], (TextView) bindings[9], (View) bindings[6], (View) bindings[7], (LinearLayout) bindings[8], (RecyclerView) bindings[10]);
    // Registers each included binding as a child so its rebinds run through this binding.
    setContainedBinding(this.image1);
    setContainedBinding(this.image2);
    setContainedBinding(this.image3);
    setContainedBinding(this.image4);
    // Clears the tags used to locate views during mapping; setRootTag then stores this binding on
    // the root so it can be looked up from the view.
    this.parentLayout.setTag(null);
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    // Forces a full first bind.
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.image1.setLifecycleOwner(lifecycleOwner);
    this.image2.setLifecycleOwner(lifecycleOwner);
    this.image3.setLifecycleOwner(lifecycleOwner);
    this.image4.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work when this binding has any dirty bit or any included binding has its
    // own.
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    } 
    if (this.image1.hasPendingBindings())
      return true; 
    if (this.image2.hasPendingBindings())
      return true; 
    if (this.image3.hasPendingBindings())
      return true; 
    if (this.image4.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x400 alone satisfies every mask in executeBindings, so all four
      // statuses are reread on the next pass. The included bindings are invalidated too before a
      // rebind is requested.
      this.dirtyFlags = 1024L;
    } 
    this.image1.invalidateAll();
    this.image2.invalidateAll();
    this.image3.invalidateAll();
    this.image4.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 57 sets the handler and 59 the view model; any other id returns false so the caller knows
    // the variable does not belong to this layout.
    if (57 == variableId) {
      setHandler((AddedGroupFragment)variable);
    } else if (59 == variableId) {
      setViewModel((GroupingViewModel)variable);
    } else {
      return false;
    } 
    return true;
  }

  @Override
  public void setHandler(@Nullable AddedGroupFragment Handler) {
    // Stores only; no dirty bit or rebind follows, so setting the handler alone refreshes no view.
    this.mHandler = Handler;
  }

  @Override
  public void setViewModel(@Nullable GroupingViewModel ViewModel) {
    // Marks bit 0x200, which every mask in executeBindings includes, then notifies listeners of
    // property 59 and schedules a rebind.
    this.mViewModel = ViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x200L;
    } 
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock so changes arriving while binding set fresh bits
    // for the next pass instead of being lost.
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    GroupingViewModel viewModel1 = this.mViewModel;
    DeviceVideoStatus androidxDatabindingViewDataBindingSafeUnboxVideo1GetBatterystauts = null, androidxDatabindingViewDataBindingSafeUnboxVideo2GetBatterystauts = null;
    DeviceVideoStatus androidxDatabindingViewDataBindingSafeUnboxVideo4Get = null;
    ObservableField<DeviceVideoStatus> androidxDatabindingViewDataBindingSafeUnboxVideo11 = null, androidxDatabindingViewDataBindingSafeUnboxVideo4 = null, androidxDatabindingViewDataBindingSafeUnboxVideo2 = null;
    ObservableField<DeviceVideoStatus> androidxDatabindingViewDataBindingSafeUnboxVideo3;
    DeviceVideoStatus videoVideo3Get = null;
    // 0x6F0 covers any video bit, the view model bit and invalidation; with none of them set, the
    // view model is not read at all.
    if ((dirtyFlags & 0x6F0L) != 0L) {
      VideoStateBean videoVideo1;
      if (viewModel1 != null) {
        videoVideo1 = viewModel1.videoState;
      } else {
        videoVideo1 = null;
      } 
      // Each block reads one field only when its own bit, the view model bit or invalidation is
      // set. updateRegistration moves the slot's listener onto the current field, or drops it when
      // the field is null, so a later set on it reaches onFieldChange. With a null view model or
      // state, the status passed on is null.
      if ((dirtyFlags & 0x610L) != 0L) {
        if (videoVideo1 != null) {
          androidxDatabindingViewDataBindingSafeUnboxVideo2 = videoVideo1.video2;
        } else {
          androidxDatabindingViewDataBindingSafeUnboxVideo2 = null;
        } 
        updateRegistration(4, androidxDatabindingViewDataBindingSafeUnboxVideo2);
        if (androidxDatabindingViewDataBindingSafeUnboxVideo2 != null)
          androidxDatabindingViewDataBindingSafeUnboxVideo2GetBatterystauts = androidxDatabindingViewDataBindingSafeUnboxVideo2.get(); 
      } 
      if ((dirtyFlags & 0x620L) != 0L) {
        if (videoVideo1 != null) {
          androidxDatabindingViewDataBindingSafeUnboxVideo11 = videoVideo1.video1;
        } else {
          androidxDatabindingViewDataBindingSafeUnboxVideo11 = null;
        } 
        updateRegistration(5, androidxDatabindingViewDataBindingSafeUnboxVideo11);
        if (androidxDatabindingViewDataBindingSafeUnboxVideo11 != null)
          androidxDatabindingViewDataBindingSafeUnboxVideo1GetBatterystauts = androidxDatabindingViewDataBindingSafeUnboxVideo11.get(); 
      } 
      if ((dirtyFlags & 0x640L) != 0L) {
        if (videoVideo1 != null) {
          androidxDatabindingViewDataBindingSafeUnboxVideo4 = videoVideo1.video4;
        } else {
          androidxDatabindingViewDataBindingSafeUnboxVideo4 = null;
        } 
        updateRegistration(6, androidxDatabindingViewDataBindingSafeUnboxVideo4);
        if (androidxDatabindingViewDataBindingSafeUnboxVideo4 != null)
          androidxDatabindingViewDataBindingSafeUnboxVideo4Get = androidxDatabindingViewDataBindingSafeUnboxVideo4.get(); 
      } 
      // Example: after video3 is set, onFieldChange(7, ...) adds 0x80. On the next pass 0x6F0 and
      // 0x680 match but 0x610, 0x620 and 0x640 do not, so only video3 is reread and only image3
      // gets a new status.
      if ((dirtyFlags & 0x680L) != 0L) {
        if (videoVideo1 != null) {
          androidxDatabindingViewDataBindingSafeUnboxVideo3 = videoVideo1.video3;
        } else {
          androidxDatabindingViewDataBindingSafeUnboxVideo3 = null;
        } 
        updateRegistration(7, androidxDatabindingViewDataBindingSafeUnboxVideo3);
        if (androidxDatabindingViewDataBindingSafeUnboxVideo3 != null)
          videoVideo3Get = androidxDatabindingViewDataBindingSafeUnboxVideo3.get(); 
      } 
    } 
    // Pairs video1 to image1, video2 to image2, video3 to image3 and video4 to image4, using the
    // same masks as the reads so a status is pushed only when it was just computed.
    if ((dirtyFlags & 0x620L) != 0L)
      this.image1.setVideoStatus(androidxDatabindingViewDataBindingSafeUnboxVideo1GetBatterystauts); 
    if ((dirtyFlags & 0x610L) != 0L)
      this.image2.setVideoStatus(androidxDatabindingViewDataBindingSafeUnboxVideo2GetBatterystauts); 
    if ((dirtyFlags & 0x680L) != 0L)
      this.image3.setVideoStatus(videoVideo3Get); 
    if ((dirtyFlags & 0x640L) != 0L)
      this.image4.setVideoStatus(androidxDatabindingViewDataBindingSafeUnboxVideo4Get); 
    // Runs the included bindings' pending updates in this same pass so the statuses just set reach
    // their views now.
    ViewDataBinding.executeBindingsOn(this.image1);
    ViewDataBinding.executeBindingsOn(this.image2);
    ViewDataBinding.executeBindingsOn(this.image3);
    ViewDataBinding.executeBindingsOn(this.image4);
  }
}
