/*
 * Concrete binding for a landscape video control layout. It maps 15 view slots, passes them to the
 * parent class, and nests the included video_save_prompt_layout binding as videoSavePrompt. Its
 * only variable, the Context in mContext, is forwarded to videoSavePrompt's setContext during
 * executeBindings. The dirtyFlags word uses bit 0x1 for a change reported by the included binding,
 * 0x2 for a new context and 0x4 for a full invalidation. Lifecycle owner, pending checks and
 * invalidation are passed on to videoSavePrompt so both bindings update together.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;

public class LandscapePreviewBinding extends MultiscreenLandVideoControlBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Replaced by 0x4 through invalidateAll before the first pass.
   */
  private long dirtyFlags = -1L;

  public LandscapePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: 0 is the root ConstraintLayout, 1 the included binding, and 2 to 14 the views
    // listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
    private LandscapePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes to the parent along with the others; the 1 is the number of observed slots.
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[10]
        , (View) bindings[8]
        , (AppCompatTextView) bindings[4]
        , (TextView) bindings[9]
        , (View) bindings[5]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[11]
        , (AppCompatImageView) bindings[14]
        , (CheckBox) bindings[12]
        , (AppCompatImageView) bindings[13]
        , (RelativeLayout) bindings[2]
        , (VideoSavePromptBinding) bindings[1]
        );
    this.thirdLayout.setTag(null);
    // Makes the included binding a child so it rebinds with this one.
    this.setContainedBinding(videoSavePrompt);
    this.setRootTag(root);
    this.invalidateAll();
  }

  /**
   * Only BR._all sets bit 0x1 and returns true; other field ids are ignored.
   */
  private boolean onChangeVideoSavePrompt(VideoSavePromptBinding VideoSavePrompt, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            this.dirtyFlags |= 1;

        } return true;
    }
    return false;
    }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding follows the same lifecycle owner as this one.
    this.videoSavePrompt.setLifecycleOwner(lifecycleOwner);
    }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A dirty included binding also makes this one report pending work.
    if (this.videoSavePrompt.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Overwrites rather than ORs, so 0x4 alone drives the next pass.
            this.dirtyFlags = 0x4L;
        }
    this.videoSavePrompt.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeVideoSavePrompt((VideoSavePromptBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear happen under the lock, so bits set by a concurrent setMContext survive for
      // the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    } // batch finished
    Context context = this.mContext;
    // After setMContext, 0x2 & 0x6 = 0x2 and the context is forwarded; a flag of only 0x1 gives 0
    // and skips the setter.
    if ((dirtyFlags & 0x6L) != 0) {
      this.videoSavePrompt.setContext(context);
    }
    // Runs the included binding's pending work on every pass.
    executeBindingsOn(this.videoSavePrompt);
  }
  @Override
  public void setMContext(@Nullable Context Context) {
    // Assigned before the flag and the rebind request, so the scheduled pass reads the new value.
    this.mContext = Context;
    synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
    this.notifyPropertyChanged(BR.context);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.context == variableId) {
      setMContext((Context) variable);
    }
    else {
      // Any id other than BR.context is rejected with false.
      variableSet = false;
    }
        return variableSet;
  }
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // The include belongs to the root at slot 0 and its binding occupies slot 1.
    sIncludes.setIncludes(0, new String[] {"video_save_prompt_layout"}, new int[] {1}, new int[] {R.layout.video_save_prompt_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_fun_layout, 2);
    sViewsWithIds.put(R.id.back_icon_iv, 3);
    sViewsWithIds.put(R.id.land_camera_name, 4);
    sViewsWithIds.put(R.id.land_current_quality_layout, 5);
    sViewsWithIds.put(R.id.land_current_quality_layout_ll, 6);
    sViewsWithIds.put(R.id.land_current_quality_tv, 7);
    sViewsWithIds.put(R.id.fluxion_layout, 8);
    sViewsWithIds.put(R.id.land_current_fluxion_tv, 9);
    sViewsWithIds.put(R.id.bottom_fun_layout, 10);
    sViewsWithIds.put(R.id.landscape_cap_img, 11);
    sViewsWithIds.put(R.id.landscape_record_video, 12);
    sViewsWithIds.put(R.id.landscape_sound_image, 13);
    sViewsWithIds.put(R.id.landscape_mic_image, 14);
  }
}
