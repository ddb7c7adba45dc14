/*
 * An AppCompatSeekBar subclass that only passes the three standard view constructors to the parent
 * and exposes the thumb drawable to other code.
 */
package br.com.solvovia.ifood.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * Seek bar whose thumb position places the grade tooltip above it.
 */
public class TooltipSeekBar extends AppCompatSeekBar {

    public TooltipSeekBar(Context context) {
        super(context);
    }

    public TooltipSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TooltipSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the same drawable as getThumb; the seek bar moves its bounds as progress changes.
     */
    public Drawable getSeekBarThumb() {
        return getThumb();
    }
}
