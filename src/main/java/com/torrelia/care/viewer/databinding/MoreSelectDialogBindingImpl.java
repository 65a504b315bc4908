/*
 * Implements the binding for more_select_dialog_layout and routes clicks on four option texts to
 * the bound PresetClickListener. The constructor creates one ClickCallback per option, each with
 * its own id. executeBindings attaches those callbacks whenever bit 4 is dirty, as after
 * invalidateAll, and onClick then dispatches by id. Because onClick reads model and listener at
 * click time, setModel and setListener only mark a dirty bit and request a rebind; they never
 * reattach anything. The dirty bits are 1 for the model, 2 for the listener and 4 for a full
 * invalidation.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

/**
 * Implementing ClickCallbackListener lets each ClickCallback call back into onClick with its id
 * and the tapped view.
 */
public class MoreSelectDialogBindingImpl extends MoreSelectDialogBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The callback ids are: thirdOptionListener 3, secondOptionListener 4, firstOptionListener 1,
     * fourthOptionListener 2.
     */
    @Nullable
    private final View.OnClickListener thirdOptionListener;

    @Nullable
    private final View.OnClickListener secondOptionListener;

    @Nullable
    private final View.OnClickListener firstOptionListener;

    @Nullable
    private final View.OnClickListener fourthOptionListener;
    /**
     * Guarded by this object's lock. setModel and setListener OR bits in, and executeBindings
     * reads the value and clears it in one locked step.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the three divider lines need id slots (5 to 7). The root and the four option texts
        // take slots 0 to 4 from binding tags in the layout, giving 8 slots in all.
        sparseIntArray.put(R.id.line1, 5);
        sparseIntArray.put(R.id.line2, 6);
        sparseIntArray.put(R.id.line3, 7);
    }

    public MoreSelectDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            if (j != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 4 alone. executeBindings reads only that bit, so bits 1
            // and 2 carry no work of their own.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    // Callback ids 1 to 3 pass the current model along, id 4 only the clicked view.
    @Override // com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener
    public final void onClick(int i, View view) {
        // Trace: a tap on fifthOptionTv fires id 1 and calls listener.onViewClick(view, model),
        // while a tap on secondOptionTv fires id 4 and calls listener.onClick(view). A null
        // listener, or any id outside 1 to 4, returns without doing anything.
        boolean z = false;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        PresetClickListener presetClickListener = this.listener;
                        if (presetClickListener != null) {
                            z = true;
                        }
                        if (z) {
                            presetClickListener.onClick(view);
                            return;
                        }
                        return;
                    }
                    return;
                }
                IntelligentCruiseModel intelligentCruiseModel = this.model;
                PresetClickListener presetClickListener2 = this.listener;
                if (presetClickListener2 != null) {
                    z = true;
                }
                if (z) {
                    presetClickListener2.onViewClick(view, intelligentCruiseModel);
                    return;
                }
                return;
            }
            IntelligentCruiseModel intelligentCruiseModel2 = this.model;
            PresetClickListener presetClickListener3 = this.listener;
            if (presetClickListener3 != null) {
                z = true;
            }
            if (z) {
                presetClickListener3.onViewClick(view, intelligentCruiseModel2);
                return;
            }
            return;
        }
        IntelligentCruiseModel intelligentCruiseModel3 = this.model;
        PresetClickListener presetClickListener4 = this.listener;
        if (presetClickListener4 != null) {
            z = true;
        }
        if (z) {
            presetClickListener4.onViewClick(view, intelligentCruiseModel3);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Ids 35 and 39 are the same ids the setters pass to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException, and any other id returns false and stores nothing.
        if (35 == i) {
            setModel((IntelligentCruiseModel) obj);
        } else {
            if (39 != i) {
                return false;
            }
            setListener((PresetClickListener) obj);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A lone setModel or setListener leaves only bit 1 or 2 set and skips this block. No
        // rebinding is needed then, because the callbacks read the fields when a click happens.
        if ((j & 4) != 0) {
            // The pairing is fifthOptionTv to id 1, secondOptionTv to id 4, thirdOptionTv to id 3
            // and firstOptionTv to id 2.
            this.fifthOptionTv.setOnClickListener(this.firstOptionListener);
            this.secondOptionTv.setOnClickListener(this.secondOptionListener);
            this.thirdOptionTv.setOnClickListener(this.thirdOptionListener);
            this.firstOptionTv.setOnClickListener(this.fourthOptionListener);
        }
    }

    @Override // com.torrelia.care.viewer.databinding.MoreSelectDialogBinding
    public void setModel(@Nullable IntelligentCruiseModel intelligentCruiseModel) {
        // The field is written outside the lock, and then bit 1 is set. notifyPropertyChanged(35)
        // tells registered property callbacks before the rebind is requested.
        this.model = intelligentCruiseModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override // com.torrelia.care.viewer.databinding.MoreSelectDialogBinding
    public void setListener(@Nullable PresetClickListener presetClickListener) {
        // Same pattern as setModel, using bit 2 and id 39.
        this.listener = presetClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    private MoreSelectDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 is fifthOptionTv, slot 4 secondOptionTv, slot 3 thirdOptionTv, slot 2
        // firstOptionTv, and slots 5 to 7 are the lines. The order must match the base
        // constructor's parameters.
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[1], (TextView) objArr[4], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[2], (View) objArr[5], (View) objArr[6], (View) objArr[7]);
        // The value -1 marks every bit until invalidateAll below narrows it to bit 4.
        this.dirtyFlags = -1L;
        // Clears the binding tags on the four option texts and on the root. setRootTag then stores
        // this binding on view.
        this.fifthOptionTv.setTag(null);
        this.firstOptionTv.setTag(null);
        this.secondOptionTv.setTag(null);
        this.thirdOptionTv.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // The callbacks are built before invalidateAll, so they exist by the time the first
        // executeBindings attaches them.
        this.thirdOptionListener = new ClickCallback(this, 3);
        this.secondOptionListener = new ClickCallback(this, 4);
        this.firstOptionListener = new ClickCallback(this, 1);
        this.fourthOptionListener = new ClickCallback(this, 2);
        invalidateAll();
    }
}
