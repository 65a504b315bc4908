/*
 * Gives a SeekBar fixed horizontal padding and a round thumb image scaled to a dp_40 square, all
 * set once when the view is constructed.
 */
package com.torrelia.framwork.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

import com.torrelia.framwork.R

class LightSeekBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    init {
        // Sets dp_17 on the left and right and zero on the top and bottom; getDimension returns
        // float pixels, which toInt truncates.
        setPadding(
                resources.getDimension(
                        R.dimen.dp_17
                ).toInt(), 0, resources.getDimension(
                R.dimen.dp_17
        ).toInt(), 0
        )
        val bmpThumb = BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.slide_round
        )
        // The filter argument is false, so scaling uses nearest-neighbour sampling rather than
        // smoothing.
        val thumb = Bitmap.createScaledBitmap(
                bmpThumb, resources.getDimension(
                R.dimen.dp_40
        ).toInt(), resources.getDimension(R.dimen.dp_40).toInt(), false
        )
        val thumbDrawable = BitmapDrawable(context.resources, thumb)
        setThumb(thumbDrawable)
        // Lets the thumb extend by dp_5 pixels beyond the ends of the track.
        thumbOffset = context.resources.getDimension(R.dimen.dp_5).toInt()
    }
}
