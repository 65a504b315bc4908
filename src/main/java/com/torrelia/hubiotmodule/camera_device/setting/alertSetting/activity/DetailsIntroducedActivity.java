/*
 * Fills a details screen with one text block: the human alarm title followed by its description,
 * with the title given its own color through ColorSpanUtils.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.utiles.ColorSpanUtils;
import com.torrelia.hubiotmodule.R;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * @ClassName ：DetailsIntroducedActivity
 */

public final class DetailsIntroducedActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.details_introduced_activity);
        setTitleContent(R.string.function_details);
        initView();
    }

    private void initView() {
        TextView detailsText = findViewById(R.id.ai_humanoid_detection);
        String s = getString(R.string.doorbell_human_alarm) + "——" + getString(R.string.detailed_description_tips2);
        // Found before the replace below; the two-character separator becomes two spaces, so
        // lengths stay equal, and an 8-character title gives 8, which still marks the title's end
        // in the replaced text.
        int wrapEndIndex = StringsKt.indexOf(s, "——", 0, false);
        CharSequence spanned = ColorSpanUtils.buildColorSpan( new Regex("——").replace(s, "  "),  0, wrapEndIndex, ContextCompat.getColor(this, R.color.color_101010), 0, true);
        detailsText.setText(spanned);
    }
}
