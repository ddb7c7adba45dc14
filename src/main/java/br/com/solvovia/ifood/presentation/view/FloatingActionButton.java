package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

/**
 * The round action button of the menu screens (opens the cart preview or the category list).
 */
public class FloatingActionButton extends android.support.design.widget.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The button's fill colour (the pressed look while it is touched). */
    public void setColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
