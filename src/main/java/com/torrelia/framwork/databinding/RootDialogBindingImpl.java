/*
 * Binds one MenuItemInfo to a two-button dialog. Getter values become texts, text colors,
 * backgrounds and visibilities, and clicks on two of the views are passed back to the item.
 * Setting the item raises bit 0 in mDirtyFlags and requests a rebind. executeBindings snapshots
 * the bits, reads every getter once, and updates the views when bit 0 or the initial bit 1 is set.
 * Click listeners are attached only on the initial pass after invalidateAll.
 */
package com.torrelia.framwork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torrelia.framwork.BR;
import com.torrelia.framwork.MenuItemInfo;
import com.torrelia.framwork.R;
import com.torrelia.framwork.generated.callback.ClickCallback;

public class RootDialogBindingImpl extends RootDialogBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the line view is mapped by id, into slot 5 of the 6-slot array. Slots 0 to 4 hold the
     * root and the four bound views that the constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Source id 2, attached to titleText.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Source id 1, attached to leftButton.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    // bit 0: dialogData, bit 1: initial binding
    private long mDirtyFlags = -1L;

    public RootDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RootDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                  , (android.widget.TextView) bindings[3]
                  , (android.widget.TextView) bindings[2]
                  , (android.view.View) bindings[5]
                  , (android.widget.TextView) bindings[4]
                  , (android.widget.TextView) bindings[1]
                  );
            this.leftButton.setTag(null);
            this.rightButton.setTag(null);
            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.titleText.setTag(null);
            this.contentText.setTag(null);
            // Registers this binding on the root so that later lookups of the view's binding
            // return this instance.
            setRootTag(root);
            // listeners
            mCallback2 = new ClickCallback(this, 2);
            mCallback1 = new ClickCallback(this, 1);
            // Sets the initial bit so the first pass fills every view and attaches the click
            // listeners.
            invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the initial-binding bit; the 0x3 mask in executeBindings includes it,
                // so a full pass follows.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both sources run the same code: the clicked view is forwarded to performClick, and
        // nothing happens while no item is bound.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                MenuItemInfo dialogData1 = dialogData;
                // dialogData != null
                boolean dialogDataJavaLangObjectNotNull = (dialogData1) != (null);
                if (dialogDataJavaLangObjectNotNull) {
                    dialogData1.performClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MenuItemInfo dialogData1 = dialogData;
                // dialogData != null
                boolean dialogDataJavaLangObjectNotNull = (dialogData1) != (null);
                if (dialogDataJavaLangObjectNotNull) {
                    dialogData1.performClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (BR.dialogData == variableId) {
            setDialogData((MenuItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogData(@Nullable MenuItemInfo DialogData) {
        this.dialogData = DialogData;
        synchronized(this) {
            // Bit 0 alone makes the next pass refresh every item-driven view, but it does not
            // reattach the listeners, which need bit 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialogData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the item do not trigger a rebind;
        // call setDialogData again to refresh the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setDialogData call during this
            // pass raises new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults for a null item: null texts, 0 for every int and false for every
        // flag, which hides leftButton, titleText and contentText.
        java.lang.String dialogDataDescription = null;
        int dialogDataSortOrder = 0;
        int dialogDataColorResId = 0;
        int dialogDataIconResId = 0;
        java.lang.String dialogDataKey = null;
        int dialogDataTitle = 0;
        java.lang.String dialogDataTitleResId = null;
        boolean dialogDataIsSelected = false;
        java.lang.String dialogDataImageUrl = null;
        boolean dialogDataIsEnabled = false;
        boolean dialogDataIsVisible = false;
        int leftButtonVisibility = 0;
        int titleTextVisibility = 0;
        int contentTextVisibility = 0;

        MenuItemInfo dialogData1 = dialogData;

        if ((dirtyFlags & 0x3L) != 0) {
            if (dialogData1 != null) {
                dialogDataDescription = dialogData1.getDescription();
                dialogDataSortOrder = dialogData1.getSortOrder();
                dialogDataColorResId = dialogData1.getColorResId();
                dialogDataIconResId = dialogData1.getIconResId();
                dialogDataKey = dialogData1.getKey();
                dialogDataTitle = dialogData1.getTitleResId();
                dialogDataTitleResId = dialogData1.getTitle();
                dialogDataIsSelected = dialogData1.isSelected();
                dialogDataImageUrl = dialogData1.getImageUrl();
                dialogDataIsEnabled = dialogData1.isEnabled();
                dialogDataIsVisible = dialogData1.isVisible();
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(dialogDataIsSelected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dialogDataIsEnabled) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dialogDataIsVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // isSelected shows titleText, isEnabled shows contentText and isVisible shows
            // leftButton; this method never changes rightButton's visibility.
            titleTextVisibility = ((dialogDataIsSelected) ? (View.VISIBLE) : (View.GONE));
            contentTextVisibility = ((dialogDataIsEnabled) ? (View.VISIBLE) : (View.GONE));
            leftButtonVisibility = ((dialogDataIsVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.leftButton, dialogDataDescription);
            // Int values go to setTextColor as raw color ints, and convertColorToDrawable wraps
            // each of the two background values in a ColorDrawable.
            this.leftButton.setTextColor(dialogDataIconResId);
            this.leftButton.setVisibility(leftButtonVisibility);
            ViewBindingAdapter.setBackground(this.leftButton, Converters.convertColorToDrawable(dialogDataTitle));
            TextViewBindingAdapter.setText(this.rightButton, dialogDataKey);
            TextViewBindingAdapter.setText(this.titleText, dialogDataImageUrl);
            this.titleText.setTextColor(dialogDataSortOrder);
            this.titleText.setVisibility(titleTextVisibility);
            ViewBindingAdapter.setBackground(this.titleText, Converters.convertColorToDrawable(dialogDataColorResId));
            TextViewBindingAdapter.setText(this.contentText, dialogDataTitleResId);
            this.contentText.setVisibility(contentTextVisibility);
        }
        // Only the initial pass attaches listeners, so later item changes keep using the same two
        // callbacks.
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftButton.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback2);
        }
    }

}
