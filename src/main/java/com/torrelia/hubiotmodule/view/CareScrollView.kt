package com.torrelia.hubiotmodule.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The scroll view around the multi-screen video grid; the grid reads how far it is scrolled to
 * place a zoomed video over the visible part.
 */
class CareScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ScrollView(context, attrs)
