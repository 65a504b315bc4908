/*
 * Binds one tone-setting row to a SoundItem and a ToneSelectionListener. It fills the title and
 * summary text, shows or hides the left icon and the divider, and wires clicks on the row and on
 * the right icon. Setters and observed property changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Clicks come back through ViewClickListener as an id, and onViewClick passes the item's
 * type to the handler only when both the item and the handler are set.
 */
package com.torrelia.prompttone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.prompttone.BR;
import com.torrelia.prompttone.R;
import com.torrelia.prompttone.generated.callback.ViewClickListener;
import listener.ToneSelectionListener;
import s6.SoundItem;

public class ContentLayoutBinding extends ToneSettingItemBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {

        // Puts the content layout at slot 6 of the seven-slot bindings array, which the
        // constructor casts to a LinearLayout.
        sViewsWithIds.put(R.id.content_layout, 6);

    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final android.view.View.OnClickListener mboundView1androidViewViewOnClickListener;
    @Nullable
    private final android.view.View.OnClickListener mboundView5androidViewViewOnClickListener;

    private long mDirtyFlags = -1L;

    public ContentLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContentLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields. Only the SoundItem is observed, at local
        // id 0.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The views were found by their tags during mapBindings, so the tags are cleared here.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.divider.setTag(null);
        // Slot 0 of the bindings array is always the root ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        // listeners
        mboundView1androidViewViewOnClickListener = new ViewClickListener(this, 2);
        mboundView5androidViewViewOnClickListener = new ViewClickListener(this, 1);
        // This first full invalidation makes the first pass bind every view and attach both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 is part of every mask tested in executeBindings
            // and so already forces a full pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending. This binding has no included bindings
            // to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an unknown variable id so the caller can tell that the value was not
        // applied.
        if (BR.toneSetting == variableId) {
            setToneSetting((SoundItem) variable);
        } else if (BR.toneSettingHandler == variableId) {
            setToneSettingHandler((ToneSelectionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToneSetting(@Nullable SoundItem ToneSetting) {
        // Moves the property-change registration at local id 0 from the old item to the new one,
        // so later changes on the item reach onFieldChange.
        updateRegistration(0, ToneSetting);
        this.mToneSetting = ToneSetting;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.toneSetting);
        super.requestRebind();
    }

    @Override
    public void setToneSettingHandler(@Nullable ToneSelectionListener ToneSettingHandler) {
        // The handler is only read when a click arrives. It is not observed, and its bit 0x2 is in
        // none of the view masks.
        this.mToneSettingHandler = ToneSettingHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toneSettingHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the SoundItem, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeToneSetting((SoundItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToneSetting(SoundItem ToneSetting, int fieldId) {
        // A change to all fields is treated the same as replacing the item. Bit 0x1 refreshes
        // every view that depends on the item.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.shouldShowIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.summary) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock, so changes that arrive during this pass
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toneSettingTitle = null;
        int iconFlag = 0;
        java.lang.String toneSettingSummary = null;
        SoundItem toneSetting = this.mToneSetting;
        boolean toneSettingShouldHideDivider = false;
        boolean toneSettingShouldShowIcon = false;
        int toneSettingShouldHideDividerViewGONEViewVISIBLE = 0;

        // 0x3d is every input bit except the handler's 0x2, so a change to the handler alone reads
        // no item data.
        if ((dirtyFlags & 0x3dL) != 0) {


            // shouldHideDivider has no property bit of its own. The divider is refreshed only when
            // the item is replaced, all fields change, or a full invalidation runs.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (toneSetting != null) {
                        // read toneSetting.shouldHideDivider
                        toneSettingShouldHideDivider = toneSetting.shouldHideDivider();
                    }
                if((dirtyFlags & 0x21L) != 0) {
                    if(toneSettingShouldHideDivider) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read toneSettingShouldHideDivider ? View.GONE : View.VISIBLE
                    toneSettingShouldHideDividerViewGONEViewVISIBLE = ((toneSettingShouldHideDivider) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x31 covers the title bit 0x10 plus the item and full bits. For example, a title
            // change sets 0x10 and passes only this check and the matching setText below.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (toneSetting != null) {
                        // read toneSetting.title
                        toneSettingTitle = toneSetting.getTitle();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {


                    if (toneSetting != null) {
                        // read toneSetting.summary
                        toneSettingSummary = toneSetting.getSummary();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {


                    if (toneSetting != null) {
                        // read toneSetting.shouldShowIcon
                        toneSettingShouldShowIcon = toneSetting.shouldShowIcon();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(toneSettingShouldShowIcon) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read toneSettingShouldShowIcon ? View.VISIBLE : View.INVISIBLE
                    iconFlag = ((toneSettingShouldShowIcon) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.leftIcon.setVisibility(iconFlag);
        }
        // The listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rightIcon.setOnClickListener(mboundView1androidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(mboundView5androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.divider.setVisibility(toneSettingShouldHideDividerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // With a null item, the title read is skipped and null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, toneSettingTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // 0x29 pairs the summary bit 0x8 with the item and full bits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, toneSettingSummary);
        }
    }

    // callback impls: 1 is the whole item, 2 is the right icon
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // The item and handler are read at click time, so a handler set after binding is still
        // used. For example, a row tap sends id 1 and calls onItemClick with the item's type.
        if (sourceId == 1) {
            // toneSetting
            SoundItem toneSetting = this.mToneSetting;
            // toneSettingHandler
            ToneSelectionListener toneSettingHandler = this.mToneSettingHandler;
            // toneSettingHandler != null
            boolean toneSettingHandlerJavaLangObjectNull = (toneSettingHandler) != (null);
            // toneSetting != null
            boolean toneSettingJavaLangObjectNull = (toneSetting) != (null);

            if (toneSettingHandlerJavaLangObjectNull && toneSettingJavaLangObjectNull) {

                toneSettingHandler.onItemClick(toneSetting.getType());
            }
        } else if (sourceId == 2) {
            // toneSetting
            SoundItem toneSetting = this.mToneSetting;
            // toneSettingHandler
            ToneSelectionListener toneSettingHandler = this.mToneSettingHandler;
            // toneSettingHandler != null
            boolean toneSettingHandlerJavaLangObjectNull = (toneSettingHandler) != (null);
            // toneSetting != null
            boolean toneSettingJavaLangObjectNull = (toneSetting) != (null);

            if (toneSettingHandlerJavaLangObjectNull && toneSettingJavaLangObjectNull) {

                // Reached only from the right icon's listener, which was created with id 2.
                toneSettingHandler.onIconClick(toneSetting.getType());
            }
        }
    }
}
