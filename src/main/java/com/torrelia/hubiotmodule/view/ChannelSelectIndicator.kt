package com.torrelia.hubiotmodule.view

import android.content.Context
import android.util.AttributeSet
import com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView

/**
 * The page dots under the NVR channel pages of the multi-screen views.
 */
class ChannelSelectIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Vp2IndicatorView(context, attrs)
