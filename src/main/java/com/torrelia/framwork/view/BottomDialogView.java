package com.torrelia.framwork.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torrelia.framwork.R;

/** A dialog that slides up from the bottom of the screen with [content] in it. */
public class BottomDialogView extends Dialog {

    public BottomDialogView(Activity activity, View content) {
        super(activity, R.style.dialogNoBg);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
