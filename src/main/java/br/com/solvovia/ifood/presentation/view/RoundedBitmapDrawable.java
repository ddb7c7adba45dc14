package br.com.solvovia.ifood.presentation.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Drawable for a rounded bitmap
 */
public class RoundedBitmapDrawable extends Drawable
{
    /**
     * The bitmap
     */
    private final Bitmap bitmap;

    /**
     * Bounds
     */
    private final RectF bounds;

    /**
     * The paint
     */
    private final Paint paint;

    /**
     * Intrinsic Width
     */
    private final int intrinsicWidth;

    /**
     * Intrinsic Height
     */
    private final int intrinsicHeight;

    /**
     * Constructor
     *
     * @param bitmap Bitmap
     */
    public RoundedBitmapDrawable(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        bounds = new RectF();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        // CLAMP repeats edge pixels if the bounds are bigger than the bitmap; the bitmap is not
        // scaled to the bounds.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        // The size comes from the bitmap at construction and never changes later.
        intrinsicWidth = this.bitmap.getWidth();
        intrinsicHeight = this.bitmap.getHeight();
    }

    /**
     * Draw method
     *
     * @param canvas Canvas to draw on
     */
    @Override
    public void draw(Canvas canvas)
    {
        // Draws an oval over the bounds, so square bounds give a circle.
        canvas.drawOval(bounds, paint);
    }

    /**
     * Method called when bounds changed
     *
     * @param bounds Rect
     */
    @Override
    protected void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);

        this.bounds.set(bounds);
    }

    /**
     * Sets the alpha level
     *
     * @param alpha Alpha level to use
     */
    @Override
    public void setAlpha(int alpha)
    {
        // Skips the repaint when the alpha is already the same.
        if (paint.getAlpha() != alpha)
        {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
        // No invalidateSelf here, so the filter shows on the next redraw.
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity()
    {
        // The literal matches PixelFormat.TRANSLUCENT, because the corners outside the oval are
        // transparent.
        return -3;
    }

    /**
     * Returns the intrinsic width
     *
     * @return Intrinsic width
     */
    @Override
    public int getIntrinsicWidth()
    {
        return intrinsicWidth;
    }

    /**
     * Returns the intrinsic height
     *
     * @return Intrinsic height
     */
    @Override
    public int getIntrinsicHeight()
    {
        return intrinsicHeight;
    }

    /**
     * Sets the filtering bitmap usage
     *
     * @param filter True if use, false otherwise
     */
    @Override
    public void setFilterBitmap(boolean filter)
    {
        paint.setFilterBitmap(filter);
        invalidateSelf();
    }

    /**
     * Sets the dithering properties
     *
     * @param dither True if use, false otherwise
     */
    @Override
    public void setDither(boolean dither)
    {
        paint.setDither(dither);
        invalidateSelf();
    }
}
