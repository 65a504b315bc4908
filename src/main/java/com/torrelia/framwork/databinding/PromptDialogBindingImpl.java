/*
 * Binds a DialogContentBean and a StringActionListener to the prompt dialog's views. Each setter
 * records a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the lock, reads the bean's getters once, and copies texts, colors, the hint and
 * paired visibilities into the views. Click callbacks and a text watcher are attached only on the
 * first pass after invalidateAll. The watcher stores typed text in the bean, and the submit click
 * reads that name back and hands it to the listener.
 */
package com.torrelia.framwork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrelia.framwork.BR;
import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.DialogContentBean;
import com.torrelia.framwork.generated.callback.ClickCallback;

import app.callback.StringActionListener;

public class PromptDialogBindingImpl extends PromptDialogBinding implements ClickCallback.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of five views to fixed slots 10 to 14 of the 15-slot array that mapBindings
   * fills; the constructor reads views back from the same indexes.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_title_layout, 10);
    sViewsWithIds.put(R.id.content_layout, 11);
    sViewsWithIds.put(R.id.clear_text, 12);
    sViewsWithIds.put(R.id.line, 13);
    sViewsWithIds.put(R.id.line5, 14);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * A root-level ImageView with no public field; its visibility follows isTitleImageVisible.
   */
  @NonNull
  private final ImageView mboundView2;

  /**
   * Dispatches to onClick with source id 2, the submit branch.
   */
  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Dispatches to onClick with source id 1, the reset branch.
   */
  @Nullable
  private final View.OnClickListener mCallback1;

  // writes the edited file name back into the bound dialog content
  private InverseBindingListener fileNameaAddTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each text change once executeBindings has attached the watcher, and reads the
      // EditText's current text as a String.
      String fileNameEditTextString = TextViewBindingAdapter.getTextString(fileNameEdit);
      DialogContentBean dialogContent1 = dialogContent;
      boolean dialogContentJavaLangObjectNull = (dialogContent1) != (null);
      // While no bean is bound, typed text is dropped instead of stored.
      if (dialogContentJavaLangObjectNull) {
        dialogContent1.setFileName(fileNameEditTextString);
      }
    }
  };
  // bit 0: dialogContent, bit 1: listener, bit 2: initial binding
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the inflated tree and places its views into a 15-slot array, which the
   * private constructor then unpacks.
   */
  public PromptDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private PromptDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 0 observed fields, which matches onFieldChange never reacting to field changes.
      super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.EditText) bindings[5]
            );
        // Clears the tags used to find these views during mapping, so each view's tag is free
        // again.
        this.leftButtonLayout.setTag(null);
        this.rightButtonText.setTag(null);
        this.leftButtonText.setTag(null);
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.loadingProgress.setTag(null);
        this.fileNameEdit.setTag(null);
        // Marks the root view with this binding so that later lookups of the view's binding return
        // this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // Forces a full first pass, because the initial bit it sets is accepted by both the 0x5
        // and the 0x4 checks in executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the listener bit, which executeBindings
            // never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 start value with bit 2 alone; that bit selects every update in
                // executeBindings.
                mDirtyFlags = 4L;
        }
        // Schedules executeBindings rather than running it now, so several setter calls made
        // before the next frame collapse into one pass.
        requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source ids match the numbers given to the two ClickCallback instances in the
        // constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                StringActionListener listener1 = listener;
                // listener != null
                boolean listenerJavaLangObjectNotNull = (listener1) != (null);
                if (listenerJavaLangObjectNotNull) {
                    // Reset passes no data. A click that arrives before a listener is set is
                    // ignored.
                    listener1.onReset();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                DialogContentBean dialogContent1 = dialogContent;
                StringActionListener listener1 = listener;
                // listener != null
                boolean listenerJavaLangObjectNotNull = (listener1) != (null);
                // dialogContent != null
                boolean dialogContentJavaLangObjectNotNull = (dialogContent1) != (null);
                // if (listener != null && dialogContent != null)
                boolean javaLangObjectNotNullDialogContentJavaLangObjectNotNull = (listenerJavaLangObjectNotNull) && (dialogContentJavaLangObjectNotNull);
                // Both must be present. The name sent is whatever the text watcher last stored in
                // the bean, which is null if the bean never held a name and nothing was typed.
                if (javaLangObjectNotNullDialogContentJavaLangObjectNotNull) {
                    String fileNameGetFileName = dialogContent1.getFileName();
                    listener1.onSubmit(fileNameGetFileName);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so a caller can tell that this layout has no such variable.
        if (BR.dialogContent == variableId) {
            setDialogContent((DialogContentBean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((StringActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogContent(@Nullable DialogContentBean DialogContent) {
        this.dialogContent = DialogContent;
        synchronized(this) {
            // Bit 0 alone is enough for executeBindings to refresh every view that shows bean
            // data.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialogContent);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable StringActionListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 1 selects no view update: 0x2 & 0x5 and 0x2 & 0x4 are both 0. The listener is
            // read at click time, so this call only flags a pending rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the bean never mark this binding
        // dirty; call setDialogContent again to refresh the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets fresh bits and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values used when no bean is bound: null texts, color 0 and every flag
        // false.
        java.lang.String dialogContentRightBtnText = null;
        java.lang.String dialogContentContent = null;
        int dialogContentRightBtnTextColor = 0;
        boolean dialogContentTitleTextColorInt0 = false;
        java.lang.String dialogContentEditTextHint = null;
        java.lang.String dialogContentFileName = null;
        int dialogContentLeftBtnTextColor = 0;
        java.lang.String dialogContentTitle = null;
        int dialogContentTitleTextColor = 0;
        java.lang.String dialogContentLeftBtnText = null;
        boolean dialogContentIsTitleImageVisible = false;
        boolean dialogContentIsLoadingVisible = false;
        boolean dialogContentIsRenameEditVisible = false;
        int mboundView2Visibility = 0;
        int loadingProgressVisibility = 0;
        int rightButtonTextVisibility = 0;
        int contentLayoutVisibility = 0;
        int contentTextVisibility = 0;
        int titleTextVisibility = 0;
        int titleTextTextColor = 0;

        DialogContentBean dialogContent1 = dialogContent;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null bean the defaults give this state: title image gone and title text
            // shown, loading bar gone and right button text shown, content text shown and content
            // layout gone, and the title color falling back to the resource color because its
            // value is 0.
            if (dialogContent1 != null) {
                dialogContentLeftBtnTextColor = dialogContent1.getLeftBtnTextColor();
                dialogContentIsTitleImageVisible = dialogContent1.isTitleImageVisible();
                dialogContentTitle = dialogContent1.getTitle();
                dialogContentFileName = dialogContent1.getFileName();
                dialogContentEditTextHint = dialogContent1.getEditTextHint();
                dialogContentRightBtnTextColor = dialogContent1.getRightBtnTextColor();
                dialogContentTitleTextColor = dialogContent1.getTitleTextColor();
                dialogContentIsLoadingVisible = dialogContent1.isLoadingVisible();
                dialogContentContent = dialogContent1.getContent();
                dialogContentRightBtnText = dialogContent1.getRightBtnText();
                dialogContentIsRenameEditVisible = dialogContent1.isRenameEditVisible();
                dialogContentLeftBtnText = dialogContent1.getLeftBtnText();
            }

            if((dirtyFlags & 0x5L) != 0) {
                if(dialogContentIsTitleImageVisible) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dialogContentIsLoadingVisible) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dialogContentIsRenameEditVisible) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x800L;
                }
            }

            // Each flag drives a complementary pair, so exactly one view of each pair is visible.
            // For example, isLoadingVisible true gives loadingProgress VISIBLE and rightButtonText
            // GONE.
            mboundView2Visibility = ((dialogContentIsTitleImageVisible) ? (View.VISIBLE) : (View.GONE));
            titleTextVisibility = ((dialogContentIsTitleImageVisible) ? (View.GONE) : (View.VISIBLE));
            dialogContentTitleTextColorInt0 = (dialogContentTitleTextColor) == (0);
            rightButtonTextVisibility = ((dialogContentIsLoadingVisible) ? (View.GONE) : (View.VISIBLE));
            loadingProgressVisibility = ((dialogContentIsLoadingVisible) ? (View.VISIBLE) : (View.GONE));
            contentTextVisibility = ((dialogContentIsRenameEditVisible) ? (View.GONE) : (View.VISIBLE));
            contentLayoutVisibility = ((dialogContentIsRenameEditVisible) ? (View.VISIBLE) : (View.GONE));

            if((dirtyFlags & 0x5L) != 0) {
                if(dialogContentTitleTextColorInt0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // a title text color of 0 falls back to color_FF030303
            titleTextTextColor = ((dialogContentTitleTextColorInt0) ? (androidx.databinding.ViewDataBinding.getColorFromResource(titleText, R.color.color_FF030303)) : (dialogContentTitleTextColor));
        }
        // Only the initial pass (bit 2) attaches listeners and the watcher, so they are registered
        // once per invalidateAll and not again on each bean change.
        if ((dirtyFlags & 0x4L) != 0) {
            // The left button layout triggers submit (source 2) and the left button text triggers
            // reset (source 1).
            this.leftButtonLayout.setOnClickListener(mCallback2);
            this.leftButtonText.setOnClickListener(mCallback1);
            // Only the change hook is supplied; it feeds the inverse listener that stores edited
            // text in the bean.
            TextViewBindingAdapter.setTextWatcher(this.fileNameEdit, null, null, null, fileNameaAddTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.rightButtonText, dialogContentRightBtnText);
            // Colors are applied as raw color ints, so a bean color of 0 makes this text fully
            // transparent; only the title has a resource fallback.
            this.rightButtonText.setTextColor(dialogContentRightBtnTextColor);
            this.rightButtonText.setVisibility(rightButtonTextVisibility);
            TextViewBindingAdapter.setText(this.leftButtonText, dialogContentLeftBtnText);
            this.leftButtonText.setTextColor(dialogContentLeftBtnTextColor);
            TextViewBindingAdapter.setText(this.contentText, dialogContentContent);
            this.contentText.setVisibility(contentTextVisibility);
            TextViewBindingAdapter.setText(this.titleText, dialogContentTitle);
            this.titleText.setTextColor(titleTextTextColor);
            this.titleText.setVisibility(titleTextVisibility);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.loadingProgress.setVisibility(loadingProgressVisibility);
            // When the shown text differs, this write fires the watcher attached above, which
            // stores the same string back into the bean.
            TextViewBindingAdapter.setText(this.fileNameEdit, dialogContentFileName);
            this.fileNameEdit.setHint(dialogContentEditTextHint);
        }
    }

}
