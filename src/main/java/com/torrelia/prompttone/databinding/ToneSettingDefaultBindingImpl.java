/*
 * Drives a tone row from an observable SoundItem. The check icon follows isDefaultSelect, the
 * divider follows isHideDivider, and a root click passes the item's tone to the
 * ToneSelectionListener. The item is registered as local field 0, so its change notifications
 * return through onFieldChange and set dirty bits just as the setters do. executeBindings reads
 * and clears the flags, recomputes only the values whose bits are set, and attaches the click
 * listener only on the initial pass. The listener is bound to no view; it is read when a click
 * arrives.
 */
package com.torrelia.prompttone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torrelia.prompttone.BR;
import com.torrelia.prompttone.R;
import com.torrelia.prompttone.generated.callback.ViewClickListener;

import listener.ToneSelectionListener;
import s6.SoundItem;

public class ToneSettingDefaultBindingImpl extends ToneSettingDefaultBinding implements ViewClickListener.ClickHandler {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the title text is looked up by id, at slot 3; the root, icon and divider at slots 0 to
    // 2 are not in this table.
    sViewsWithIds.put(R.id.prompt_tone_name, 3);
  }
  @NonNull
  private final ConstraintLayout rootLayout;
  @Nullable
  private final View.OnClickListener callback;

  public ToneSettingDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 root, 1 check icon, 2 divider, 3 title text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ToneSettingDefaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, reserving field 0 for the observed SoundItem.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.checkIcon.setTag(null);
    this.divider.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    callback = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x8 is the initial-pass bit; it falls inside masks 0xd and 0x9 and is tested alone for
        // the listener, so one pass refreshes the icon, the divider and the click listener.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the SoundItem, is observed; returning true tells the superclass that a rebind
    // is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeToneSetting((SoundItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToneSetting(SoundItem ToneSetting, int fieldId) {
    // A whole-object change (BR._all) sets 0x1, which refreshes both icon and divider; a
    // BR.defaultSelect change sets only 0x4, which the icon mask 0xd covers but the divider mask
    // 0x9 does not; other property ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.defaultSelect) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onViewClick(int ignore, android.view.View view) {
    SoundItem toneSetting = mToneSetting;
    ToneSelectionListener toneSettingHandler = mToneSettingHandler;
    boolean toneSettingHandlerJavaLangObjectNull = false;
    boolean toneSettingJavaLangObjectNull = false;



    // Both objects are read at click time, and the handler is called only when the handler and the
    // item are both non-null.
    toneSettingHandlerJavaLangObjectNull = (toneSettingHandler) != (null);
    if (toneSettingHandlerJavaLangObjectNull) {


      toneSettingJavaLangObjectNull = (toneSetting) != (null);
      if (toneSettingJavaLangObjectNull) {



        toneSettingHandler.onToneSelected(toneSetting.getTone());
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.item sets the observed item and BR.listener the click handler; other ids return false,
    // and a non-null value of the wrong type throws ClassCastException.
    if (BR.item == variableId) {
      setToneSetting((SoundItem) variable);
    }
    else if (BR.listener == variableId) {
      setToneSettingHandler((ToneSelectionListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setToneSettingHandler(@Nullable ToneSelectionListener ToneSettingHandler) {
    this.mToneSettingHandler = ToneSettingHandler;
    synchronized(this) {
      // Bit 0x2 drives no view, because only onViewClick uses the handler.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  @Override
  public void setToneSetting(@Nullable SoundItem ToneSetting) {
    // Moves the field-0 observation to the new item, so property changes on it reach
    // onFieldChange.
    updateRegistration(0, ToneSetting);
    this.mToneSetting = ToneSetting;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SoundItem toneSetting = mToneSetting;
    boolean toneSettingIsHideDivider = false;
    int toneSettingIsHideDivider1 = 0;
    boolean toneSettingIsDefaultSelect = false;
    int toneSettingIsDefaultSelect1 = 0;

    // Mask 0xd means the item, its defaultSelect property, or the initial pass changed; a null
    // item leaves both flags false, so the icon becomes INVISIBLE and the divider VISIBLE.
    if ((dirtyFlags & 0xdL) != 0) {


      // The divider uses the narrower mask 0x9, so a defaultSelect-only notification (0x4) does
      // not reread isHideDivider.
      if ((dirtyFlags & 0x9L) != 0) {

        if (toneSetting != null) {
          // read toneSetting.isHideDivider
          toneSettingIsHideDivider = toneSetting.isHideDivider();
        }
        // Bits 0x40 and 0x80 only record the branch taken in this local copy.
        if((dirtyFlags & 0x9L) != 0) {
          if(toneSettingIsHideDivider) {
                  dirtyFlags |= 0x80L;
          }
          else {
                  dirtyFlags |= 0x40L;
          }
        }


        // read toneSetting.isHideDivider ? View.GONE : View.VISIBLE
        toneSettingIsHideDivider1 = ((toneSettingIsHideDivider) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
        // isDefaultSelect is reread for any bit in 0xd, including a notification that sets only
        // 0x4.
        if (toneSetting != null) {
          // read toneSetting.isDefaultSelect
          toneSettingIsDefaultSelect = toneSetting.isDefaultSelect();
        }
      if((dirtyFlags & 0xdL) != 0) {
        if(toneSettingIsDefaultSelect) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }


        // read toneSetting.isDefaultSelect ? View.VISIBLE : View.INVISIBLE
        toneSettingIsDefaultSelect1 = ((toneSettingIsDefaultSelect) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // INVISIBLE rather than GONE keeps the icon's space in the layout when the item is not
      // selected.
      this.checkIcon.setVisibility(toneSettingIsDefaultSelect1);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // Example: flags of 0x4 alone skip this step, so the divider keeps its last visibility.
      this.divider.setVisibility(toneSettingIsHideDivider1);
    }
    // Only the initial pass sets the listener; later rebinds leave it in place.
    if ((dirtyFlags & 0x8L) != 0) {

      this.rootLayout.setOnClickListener(callback);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toneSetting
      flag 1 (0x2L): toneSettingHandler
      flag 2 (0x4L): toneSetting.defaultSelect
      flag 3 (0x8L): null
      flag 4 (0x10L): toneSetting.isDefaultSelect false
      flag 5 (0x20L): toneSetting.isDefaultSelect true
      flag 6 (0x40L): toneSetting.isHideDivider false
      flag 7 (0x80L): toneSetting.isHideDivider true
  flag mapping end*/
}
