/*
 * A check box whose constructors only pass the context and attributes to AppCompatCheckBox, so any
 * round look must come from those attributes or a style.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** A round check box (agreeing to terms). */
public class RoundCheckBox extends AppCompatCheckBox {

    public RoundCheckBox(Context context) {
        super(context);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
