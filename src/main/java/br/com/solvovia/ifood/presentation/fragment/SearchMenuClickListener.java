/*
 * Opens the menu search screen for the fragment's restaurant and menu, animating the fragment's
 * search widget container into it as a shared element named "search_toolbar".
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import br.com.solvovia.ifood.mvp.restaurant.view.RestaurantMenuSearchActivity;

class SearchMenuClickListener
        implements View.OnClickListener
{
    final RestaurantMenuFragment fragment;

    SearchMenuClickListener(RestaurantMenuFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.fragment.getActivity(), this.fragment.searchWidgetContainer, "search_toolbar");

        // The result returns under request code 2 with the transition bundle; restaurant must be
        // non-null or getMenu() throws.
        this.fragment.startActivityForResult(RestaurantMenuSearchActivity.createIntent(this.fragment.getActivity(), this.fragment.restaurant, this.fragment.restaurant.getMenu()), 2, options.toBundle());
    }
}
