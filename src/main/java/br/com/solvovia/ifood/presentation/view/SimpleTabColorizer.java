package br.com.solvovia.ifood.presentation.view;

/**
 * 
 * A simple tab colorizer
 * 
 */
class SimpleTabColorizer implements TabColorizer {

	private int[] colors;

	/**
	 * Returns an element from {@link #colors} array based on the given
	 * position.
	 * 
	 * @param position
	 *            to return a color for
	 * @return a color from {@link #colors}
	 */
	@Override
	public final int getIndicatorColor(int position) {
		// Colors repeat cyclically, e.g. three colors give position 4 the color at index 1. An
		// empty array would divide by zero.
		return colors[position % colors.length];
	}

	/**
	 * The given array is kept as-is, not copied.
	 */
	void setColors(int... colors) {
		this.colors = colors;
	}

}
