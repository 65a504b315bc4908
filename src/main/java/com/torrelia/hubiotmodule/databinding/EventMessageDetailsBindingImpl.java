/*
 * Implements EventMessageDetailsBinding by finding its fourteen child views and root by id and
 * handing them to the superclass. It takes the BirdImageViewModel through the BR.viewModel
 * variable id. The constructor ends with invalidateAll, which sets the dirty flag and requests a
 * rebind. executeBindings only clears that flag, and setEventMessage just stores the model, so
 * this binding never writes model data into the views. hasPendingBindings goes false after the
 * first rebind and stays false until invalidateAll is called again.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.message.BirdImageViewModel;

public class EventMessageDetailsBindingImpl extends EventMessageDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each child id a slot from 1 to 14. Slot 0 is the root, so mapBindings is asked for
        // 15 slots. A new view needs an id here, a larger count and a superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_name_tv, 1);
        sViewsWithIds.put(R.id.device_id_tv, 2);
        sViewsWithIds.put(R.id.event_create_time_tv, 3);
        sViewsWithIds.put(R.id.banner_view, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.indicator, 6);
        sViewsWithIds.put(R.id.single_img_iv, 7);
        sViewsWithIds.put(R.id.face_img_list, 8);
        sViewsWithIds.put(R.id.bird_image, 9);
        sViewsWithIds.put(R.id.bird_details, 10);
        sViewsWithIds.put(R.id.no_identification_result_layout, 11);
        sViewsWithIds.put(R.id.button_layout, 12);
        sViewsWithIds.put(R.id.shared_btn, 13);
        sViewsWithIds.put(R.id.view_video_btn, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public EventMessageDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EventMessageDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in superclass parameter order, not slot order: slot 5 (the banner) comes first,
        // then slot 4. A mismatch either fails a cast or pairs a field with the wrong view.
        super(bindingComponent, root, 0
            , (com.torrelia.hubiotmodule.view.banner.TKBanner) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.torrelia.hubiotmodule.view.banner.indicator.CuteIndicator) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock. Any nonzero value, such as the initial -1 or the 2 from
        // invalidateAll, counts as pending.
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
                // executeBindings resets the flag to 0 whatever bits are set, so the value 2 only
                // has to be nonzero.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

 
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The model is registered under BR.viewModel, not under a name matching the eventMessage
        // field, so callers must pass that id. Any other id returns false. A non-null object that
        // is not a BirdImageViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setEventMessage((com.torrelia.hubiotmodule.camera_device.message.BirdImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventMessage(@Nullable BirdImageViewModel EventMessage) {
        // Stores the model without setting a dirty bit or requesting a rebind, so the views do not
        // change.
        this.eventMessage = EventMessage;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state under the lock and updates no view.
            mDirtyFlags = 0;
        }
    }
}
