/*
 * Concrete binding for the intelligent service settings layout; it finds eight views by id in the
 * inflated tree and passes them to the parent constructor. A dirty flag word tracks whether a
 * rebind is pending: invalidateAll sets bit 0x1, hasPendingBindings checks for any nonzero bit,
 * and executeBindings clears it without touching any view. With no variables and no observed
 * fields, a rebind only resets that flag.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView;

public class SettingIntelligentServiceBindingImpl extends SettingIntelligentServiceBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set but is replaced by 0x1 when the constructor calls invalidateAll;
     * it is guarded by the instance lock.
     */
    private long mDirtyFlags = -1L;

    @androidx.annotation.NonNull
    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the eight ids take slots 1 to 8.
        sViewsWithIds.put(R.id.opened_service_layotu, 1);
        sViewsWithIds.put(R.id.set_ic_service_icon, 2);
        sViewsWithIds.put(R.id.opened_service_num, 3);
        sViewsWithIds.put(R.id.move_service, 4);
        sViewsWithIds.put(R.id.move_arrow_iv, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.line3, 8);
    }


    public SettingIntelligentServiceBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SettingIntelligentServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked. Arguments are chosen by slot; for example the banner
        // at slot 6 is passed first.
        super(bindingComponent, root, 0
                , (ViewPager2) bindings[6]
                , (Vp2IndicatorView) bindings[7]
                , (View) bindings[8]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[2]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the tag used during mapping, then setRootTag records this binding on the root
        // view.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value here makes hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
