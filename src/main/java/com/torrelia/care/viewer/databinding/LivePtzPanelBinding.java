/*
 * Abstract base exposing typed references to the views of the one_live_video_bottom_ptz_ctrl_panel
 * layout, with no bindable variables of its own. The constructor hands the binding component, root
 * and local field count to ViewDataBinding, then only stores the views a subclass passes in. The
 * static factories either inflate that layout or bind an existing view of it, then cast the result
 * to this type. They use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.RockerView;

public abstract class LivePtzPanelBinding extends ViewDataBinding {

     @NonNull public final View divider;
     /**
      * The four arrow images and two zoom buttons are only held here; this class sets no listeners
      * on them.
      */
     @NonNull public final AppCompatImageView upArrow;
     @NonNull public final AppCompatImageView downArrow;
     @NonNull public final AppCompatImageView leftArrow;
     @NonNull public final AppCompatImageView rightArrow;
     @NonNull public final ImageButton zoomInBtn;
     @NonNull public final ImageButton zoomOutBtn;
     /**
      * A ConstraintLayout Group, so a visibility set on it applies to every view it references.
      */
     @NonNull public final Group controlGroup;
     @NonNull public final ImageView iconView;
     @NonNull public final TextView labelTv;
     @NonNull public final ConstraintLayout panelLayout;
     /**
      * A view type from the hubiotmodule package; this class keeps the reference and does not
      * configure it.
      */
     @NonNull public final RockerView rockerView;
     /**
      * Views are matched by position only. The four arrows share one type, so passing them in
      * another order would fill the wrong fields without any error.
      */
     protected LivePtzPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
          , View divider, AppCompatImageView upArrow, AppCompatImageView downArrow
          , AppCompatImageView leftArrow, AppCompatImageView rightArrow, ImageButton zoomInBtn
          , ImageButton zoomOutBtn, Group controlGroup, ImageView iconView, TextView labelTv
          , ConstraintLayout panelLayout, RockerView rockerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.divider = divider;
          this.upArrow = upArrow;
          this.downArrow = downArrow;
          this.leftArrow = leftArrow;
          this.rightArrow = rightArrow;
          this.zoomInBtn = zoomInBtn;
          this.zoomOutBtn = zoomOutBtn;
          this.controlGroup = controlGroup;
          this.iconView = iconView;
          this.labelTv = labelTv;
          this.panelLayout = panelLayout;
          this.rockerView = rockerView;
      }

     @NonNull
     public static LivePtzPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LivePtzPanelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached from any parent; the caller adds the root to a hierarchy itself.
        return (LivePtzPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.one_live_video_bottom_ptz_ctrl_panel, null, false, component);
    }

    public static LivePtzPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LivePtzPanelBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Reuses a view already inflated from this layout rather than inflating a new one.
        return (LivePtzPanelBinding) ViewDataBinding.bind(component, view, R.layout.one_live_video_bottom_ptz_ctrl_panel);
    }

    @NonNull
    public static LivePtzPanelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LivePtzPanelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through, so with true the panel is added to root as it
        // inflates.
        return (LivePtzPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.one_live_video_bottom_ptz_ctrl_panel, root, attachToRoot, component);
    }

}
