package br.com.solvovia.ifood.presentation.view;

/**
 * Allows complete control over the colors drawn in the tab layout.
 */
public interface TabColorizer {

    /**
     * @param position of the tab
     * @return return an int representing the color of the indicator line
     */
    int getIndicatorColor(int position);

}
