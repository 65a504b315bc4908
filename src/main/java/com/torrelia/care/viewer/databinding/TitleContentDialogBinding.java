/*
 * Concrete binding for the bind_phone_number_dialog layout that makes confirmText and messageText
 * clickable and sends both clicks to the stored UserFragment. The constructor fills a six-slot
 * view array and assigns the slots to the PhoneNumberDialogBinding fields. It then clears view
 * tags, builds two listeners with source ids 1 and 2, and calls invalidateAll. The later
 * executeBindings attaches those listeners on the invalidate bit. setClickHandler only stores the
 * handler and marks a bit, because onClick reads it when the click happens.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;
import com.torrelia.care.viewer.main.UserFragment;

/**
 * 标题封装的电话对话框
 */
public class TitleContentDialogBinding extends PhoneNumberDialogBinding implements ClickCallback.ClickCallbackListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These ids fill slots 3 to 5. Slots 1 and 2 are the tagged views later stored as confirmText
    // and messageText, and slot 0 is the root.
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.content, 4);
    // This id comes from the com.torrelia.care resource class, not from this module's R.
    sViewsWithIds.put(com.torrelia.care.R.id.line, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private final View.OnClickListener firstClickListener;

  @Nullable
  private final View.OnClickListener secondClickListener;

  /**
   * Bit 0x1 is clickHandler and 0x2 is a full invalidate. Starting at -1 marks all bits dirty
   * before the first invalidateAll.
   */
  private long dirtyFlags = -1L;

  public TitleContentDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TitleContentDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map to the superclass fields as follows: 1 to confirmText, 4 to cancelText, 5 to
    // divider, 3 to titleText and 2 to messageText.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.confirmText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    // listeners
    firstClickListener = new ClickCallback(this, 1);
    secondClickListener = new ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than 6 returns false, which reports that this binding has no such variable.
    if (6 == variableId) {
        setClickHandler((UserFragment) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable UserFragment clickHandler) {
    this.clickHandler = clickHandler;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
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
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Only the invalidate bit attaches the listeners. A new clickHandler needs no view change
    // because onClick reads the field at click time.
    if ((dirtyFlags & 0x2L) != 0) {
        this.confirmText.setOnClickListener(firstClickListener);
        this.messageText.setOnClickListener(secondClickListener);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    boolean clickHandlerJavaLangObjectNull = false;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull1 = false;
    // clickHandler
    UserFragment clickHandler = this.clickHandler;

    // Both cases pass the clicked view to the same clickHandler.onClick. A null handler drops the
    // click, and any other source id does nothing.
    switch(sourceId) {
      case 1: {
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        clickHandlerJavaLangObjectNull1 = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull1) {
          clickHandler.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
