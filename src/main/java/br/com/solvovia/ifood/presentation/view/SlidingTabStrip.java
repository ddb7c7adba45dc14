/*
 * Draws a colored underline under the selected tab child and slides it toward the next tab while
 * the pager scrolls, blending the two tabs' colors by the scroll fraction. Colors come from a
 * custom colorizer when one is set, otherwise from a built-in SimpleTabColorizer seeded with a
 * resource color. Owners push state through setScrollPosition and the color setters, each of which
 * invalidates the view so onDraw repaints.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.alakarte.movel.R;

/**
 * 
 * A basic tab strip
 * 
 */
class SlidingTabStrip extends LinearLayout {

	private final Paint bottomBorderPaint;
	private final Paint selectedIndicatorPaint;

	private final int bottomBorderThickness;
	private final int selectedIndicatorThickness;

	private final SimpleTabColorizer defaultColorizer;
	private TabColorizer customColorizer;

	private int selectedPosition;
	private float selectionOffset;

	SlidingTabStrip(Context context) {
		this(context, null);
	}

	SlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips onDraw by default; this turns drawing on so the indicator appears.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		int themeForegroundColor = context.getResources().getColor(
				R.color.tab_strip_color);

		defaultColorizer = new SimpleTabColorizer();
		defaultColorizer.setColors(themeForegroundColor);

		bottomBorderThickness = (int) (0 * density);
		bottomBorderPaint = new Paint();
		bottomBorderPaint.setColor(themeForegroundColor);

		// Converts dp to pixels through the display density: 4dp at density 2 is 8 pixels.
		selectedIndicatorThickness = (int) (4 * density);
		selectedIndicatorPaint = new Paint();
	}

	void setCustomTabColorizer(TabColorizer customTabColorizer) {
		customColorizer = customTabColorizer;
		invalidate();
	}

	void setSelectedIndicatorColors(int... colors) {
		// Make sure that the custom colorizer is removed
		customColorizer = null;
		defaultColorizer.setColors(colors);
		invalidate();
	}

	/**
	 * position must be a valid child index by the time onDraw runs, because onDraw reads that
	 * child.
	 */
	void setScrollPosition(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final TabColorizer tabColorizer = customColorizer != null ? customColorizer
				: defaultColorizer;

		// Thick colored underline below the current selection
		if (childCount > 0) {
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = tabColorizer.getIndicatorColor(selectedPosition);

			// The bar moves only mid-scroll and only when a following tab exists. An offset of
			// 0.25 between tabs whose left edges are 0 and 100 puts the left edge at 25.
			if ((selectionOffset > 0f)
					&& (selectedPosition < (getChildCount() - 1))) {
				int nextColor = tabColorizer
						.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// The next tab's color comes first, so the offset is its weight.
					color = blendColors(nextColor, color, selectionOffset);
				}

				View nextTitle = getChildAt(selectedPosition + 1);
				left = (int) ((selectionOffset * nextTitle.getLeft()) + ((1.0f - selectionOffset) * left));
				right = (int) ((selectionOffset * nextTitle.getRight()) + ((1.0f - selectionOffset) * right));
			}

			selectedIndicatorPaint.setColor(color);
			canvas.drawRect(left, height - selectedIndicatorThickness, right,
					height, selectedIndicatorPaint);
		}

		// Thin underline along the entire bottom edge
		canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
				bottomBorderPaint);
	}

	/**
	 * Blends <code>color1</code> and <code>color2</code> by the given
	 * <code>ratio</code> of <code>color1</code>.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		// A ratio of 0.25 on red channels 200 and 0 gives 50. Alpha is not carried over, since
		// Color.rgb returns an opaque color.
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio)
				+ (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio)
				+ (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

}
