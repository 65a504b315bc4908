/*
 * Keeps a title bar in step with the fragment set through setTitleData. Setting the fragment, or a
 * change in its observed titleStatus field, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock; if any bit is set, it re-reads
 * titleStatus and pushes all the view values at once. Click listeners are attached only on a full
 * rebind, and both go through ClickCallback into onClick, which looks up the fragment at click
 * time.
 */
package com.torrelia.framwork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrelia.framwork.BR;
import com.torrelia.framwork.R;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.generated.callback.ClickCallback;

/**
 * Binds the title bar of a BaseFragment: the fragment's titleStatus (observed, local field 0) gives
 * the title, the back icon's and the right text's visibility, the right text and its colour; the
 * back icon and the right text call the fragment's onStart2() and onRightClick().
 * Slots: 0 root, 1 back icon, 2 titleText, 3 titleSubText (the right text), 4 titleLayout (by id).
 */
public class TitleLayoutBindingImpl extends TitleLayoutBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id title_layout in slot 4 of the five mapped views; the constructor
        // passes that slot to the base class as titleLayout.
        sViewsWithIds.put(R.id.title_layout, 4);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * 0x1 titleData.titleStatus, 0x2 titleData, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public TitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's five views into an array first. The private constructor then casts each
        // slot to its view type, so a layout whose views change type fails there with
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.titleSubText.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Sets the full-rebind bit 0x4, so the first executeBindings both fills the views and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.titleData == variableId) {
            setTitleData((BaseFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleData(@Nullable BaseFragment titleData) {
        this.titleData = titleData;
        synchronized (this) {
            // 0x2 falls under the 0x7 mask, so a new fragment makes the binding re-read its
            // titleStatus and move the field registration to it. Listeners are not reattached,
            // because onClick reads titleData when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The unchecked cast holds because local field 0 is registered only by
                // updateRegistration(0, …), which is always given titleStatus.
                return onChangeTitleDataTitleStatus((ObservableField<TitleStatus>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleDataTitleStatus(ObservableField<TitleStatus> titleDataTitleStatus, int fieldId) {
        // ObservableField.set reports BR._all, so assigning a new TitleStatus marks 0x1; any other
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives during the
            // rest of this method sets new bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFragment titleData = this.titleData;
        ObservableField<TitleStatus> titleDataTitleStatus = null;
        TitleStatus titleStatus = null;
        String title = null;
        String rightText = null;
        int rightTextColor = 0;
        // These defaults stay when the fragment, its field or the TitleStatus is null: no text,
        // every part GONE, and colour 0.
        int backVisibility = View.GONE;
        int titleVisibility = View.GONE;
        int rightVisibility = View.GONE;

        if ((dirtyFlags & 0x7L) != 0) {
            if (titleData != null) {
                titleDataTitleStatus = titleData.titleStatus;
            }
            // Registering here, even with null, moves observation to the current fragment's field
            // and drops the old one. For example, after setTitleData(b), changes to fragment a's
            // field no longer mark this binding.
            updateRegistration(0, titleDataTitleStatus);
            if (titleDataTitleStatus != null) {
                titleStatus = titleDataTitleStatus.get();
            }
            if (titleStatus != null) {
                title = titleStatus.getTitle();
                rightText = titleStatus.getRightText();
                rightTextColor = titleStatus.getRightTextColor();
                backVisibility = titleStatus.isBackVisible() ? View.VISIBLE : View.GONE;
                titleVisibility = titleStatus.isTitleVisible() ? View.VISIBLE : View.GONE;
                rightVisibility = titleStatus.isNextStepVisible() ? View.VISIBLE : View.GONE;
            }
            this.mboundView1.setVisibility(backVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.titleSubText, rightText);
            this.titleSubText.setVisibility(rightVisibility);
            // 0 keeps the layout's own colour
            if (rightTextColor != 0) {
                this.titleSubText.setTextColor(rightTextColor);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs on full rebinds only. The callbacks were built once in the constructor, so
            // later passes reuse the same listener objects.
            this.mboundView1.setOnClickListener(mCallback1);
            this.titleSubText.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        BaseFragment titleData = this.titleData;
        // A click before any fragment is set, or after it is set to null, does nothing.
        if (titleData == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                titleData.onStart2();
                break;
            case 2:
                titleData.onRightClick();
                break;
        }
    }
}
