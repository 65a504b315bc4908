/*
 * Concrete binding for the cruising task item: it keeps the switch's checked state in step with
 * the cruise model and sends taps on the task icon to the view model. Each setter stores its
 * variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The bits are
 * 0x1 for the cruise model, 0x2 for the view model and 0x4 for a full refresh from invalidateAll.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class CruisingTaskItemLayoutBindingImpl extends CruisingTaskItemLayoutBinding implements com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists the views found by id and the slot of the bindings array each one fills.
        // mapBindings is told there are 6 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.task_number_tv, 3);
        sViewsWithIds.put(R.id.intelligent_cruise_tv, 4);
        sViewsWithIds.put(R.id.task_icon_view, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CruisingTaskItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CruisingTaskItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.torrelia.framwork.view.SwitchButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.torrelia.care.viewer.preset.CruisingTaskScrollingView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the root, the switch and the icon, the views this binding writes to.
        // setRootTag then marks the root with this binding so a later bind can find it again.
        this.rootLayout.setTag(null);
        this.intelligentCruiseSwitch.setTag(null);
        this.taskIconView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        // The field initializer has already run by this point, so this leaves only flag 0x4 set,
        // and the first pass binds both the switch and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 and 58 are the same ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (35 == variableId) {
            setCruiseModel((com.torrelia.care.viewer.preset.model.IntelligentCruiseModel) variable);
        }
        else if (58 == variableId) {
            setViewModel((com.torrelia.care .viewer.preset.viewmodle.IntelligentCruiseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCruiseModel(@Nullable com.torrelia.care.viewer.preset.model.IntelligentCruiseModel CruiseModel) {
        this.cruiseModel = CruiseModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torrelia.care.viewer.preset.model.IntelligentCruiseModel cruiseModel = this.cruiseModel;
        boolean cruiseModelEnabled = false;
        // Mask 0x5 matches a new cruise model or a full refresh, and a null model leaves the
        // switch unchecked. For example, setCruiseModel leaves the flags at 0x1; 0x1 & 0x5 is 1,
        // so the switch takes the model's isEnabled().
        if ((dirtyFlags & 0x5L) != 0) {

                if (cruiseModel != null) {
                    // read cruiseModel.isEnabled()
                    cruiseModelEnabled = cruiseModel.isEnabled();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.intelligentCruiseSwitch.setChecked(cruiseModelEnabled);
        }
        // Only a full refresh sets the listener. No later update is needed because onClick reads
        // both fields at tap time. After setViewModel alone, the flags are 0x2, which matches
        // neither mask, so no view is touched.
        if ((dirtyFlags & 0x4L) != 0) {

            this.taskIconView.setOnClickListener(mCallback1);
        }
    }
    // callback impl
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // cruiseModel
        com.torrelia.care.viewer.preset.model.IntelligentCruiseModel cruiseModel = this.cruiseModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torrelia.care .viewer.preset.viewmodle.IntelligentCruiseViewModel viewModel = this.viewModel;



        // A tap with no view model is dropped. The cruise model is passed as it stands, possibly
        // null, and sourceId is not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onViewClick(callbackArg_0, cruiseModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cruiseModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
