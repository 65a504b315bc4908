/*
 * Wraps another drawable and cuts a transparent hole shaped by a path out of it: either a circle,
 * which can also get a stroked outline, or a rounded rectangle. In draw, the wrapped drawable is
 * sized to this drawable's bounds and painted into an offscreen layer. The path area is then
 * erased with CLEAR, the layer is composited back, and the circle outline is drawn last. Alpha,
 * color filter and opacity are all forwarded to the wrapped drawable.
 */
package com.torrelia.face_manage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hm.base.R;

public class PathMaskDrawable extends Drawable {
    private Drawable wrappedDrawable;
    /**
     * Stays empty with the one-argument constructor, and then draw paints the wrapped drawable
     * with no hole and no layer.
     */
    private Path clipPath = new Path();
    /**
     * Serves both as the layer paint in saveLayer and as the CLEAR brush. CLEAR ignores the source
     * color, so the white set here does not appear in the hole.
     */
    private Paint paint;

    private int strokeColor;
    private int centerX;
    private int centerY;
    private int radius;
    private Context context;

    public PathMaskDrawable(@NonNull Drawable wrappedDrawable) {
        this.wrappedDrawable = wrappedDrawable;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    public PathMaskDrawable(Context context, @NonNull Drawable wrappedDrawable, int centerX, int centerY, int radius) {
        this(wrappedDrawable);
        this.context = context;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        // The circle is fixed in canvas pixels at construction and is not recomputed when
        // setBounds changes the bounds.
        this.clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);

    }



    public PathMaskDrawable(@NonNull Drawable wrappedDrawable, int left, int top, int right, int bottom, int rx, int ry) {
        this(wrappedDrawable);
        this.clipPath.addRoundRect(left, top, right, bottom, rx, ry, Path.Direction.CW);
    }

    public void setStrokeColorRes(int strokeColorRes) {
        // Needs the context that only the circle constructor stores. The color stays 0 (fully
        // transparent) until this is called.
        this.strokeColor = ContextCompat.getColor(context ,strokeColorRes);
    }

    private void drawStroke(Canvas canvas) {
        // Only the circle constructor sets a context and the circle geometry
        if (context == null) {
            return;
        }
        Paint p = new Paint();

        p.setStrokeWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_5));
        p.setStyle(Paint.Style.STROKE);
        p.setColor(strokeColor);
        p.setAntiAlias(true);
        // The stroke width is the dp_5 dimension and the circle is inset from the hole's radius by
        // the dp_2_5 dimension. Whenever the inset is half the width, the stroke's outer edge
        // lands exactly on the hole's edge.
        canvas.drawCircle(centerX, centerY, radius - context.getResources().getDimensionPixelOffset(R.dimen.dp_2_5), p);

    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        wrappedDrawable.setBounds(getBounds());
        if (clipPath != null && !clipPath.isEmpty()) {
            // The layer keeps CLEAR from erasing pixels already on the canvas beneath this
            // drawable. Without it, the hole would punch through everything drawn earlier.
            int saved = canvas.saveLayer(0f, 0f, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            wrappedDrawable.draw(canvas);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(clipPath, paint);
            // This must happen before restoreToCount. The same paint composites the layer, and a
            // leftover CLEAR mode would wipe the whole layer.
            paint.setXfermode(null);
            canvas.restoreToCount(saved);
            // Drawn after the restore, so the outline sits on the main canvas and is not erased by
            // the hole.
            drawStroke(canvas);
        } else {
            wrappedDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        wrappedDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrappedDrawable.getOpacity();
    }
}
