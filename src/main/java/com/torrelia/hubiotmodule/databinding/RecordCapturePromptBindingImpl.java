/*
 * Maps the record capture prompt layout into five slots. Slot 0 is the LinearLayout root, and
 * slots 1 to 4 are the label, look, share and close views found by id. They are passed to the
 * MultiScreenPromptBinding fields. The one variable, the Context, is stored when set but never
 * marked dirty. No binding pass reads it.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;

public class RecordCapturePromptBindingImpl extends MultiScreenPromptBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 4; slot 0 is taken by the root layout.
    sViewsWithIds.put(R.id.record_capture_prompt_label, 1);
    sViewsWithIds.put(R.id.record_capture_prompt_look, 2);
    sViewsWithIds.put(R.id.record_capture_prompt_share, 3);
    sViewsWithIds.put(R.id.record_capture_prompt_close, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public RecordCapturePromptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RecordCapturePromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order is close (slot 4), label (slot 1), look (slot 2), then share (slot 3).
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.TextView) bindings[1]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 0x2, the only flag in the mapping below, to mark a pass as pending.
        mDirtyFlags = 0x2L;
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
        // Only BR.context is accepted; other ids return false, and a value that is not a Context
        // throws ClassCastException.
        if (BR.context == variableId) {
            setContext((Context) variable);
        }
        else {
            variableSet = false;
        }
    
        return variableSet;
  }

  @Override
  public void setContext(@Nullable Context Context) {
    // Sets no dirty flag and requests no rebind, so setting the context does not by itself start a
    // binding pass.
    this.mContext = Context;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing reads mContext or any view here; the pass only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 1 (0x2L): null
      flag mapping end*/
}
