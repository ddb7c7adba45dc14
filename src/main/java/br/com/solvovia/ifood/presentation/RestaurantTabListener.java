/*
 * Keeps RestaurantDetailsActivity in step with its tabs. On each selection the base listener moves
 * its pager, the activity's viewPager is set to the same position, and the list display item is
 * shown only on the first tab. Position 0 tracks category menu access. Position 1 tracks reviews
 * access and loads reviews once if the fragment is attached and not yet loaded. Position 2 tracks
 * info access, and other positions record nothing.
 */
package br.com.solvovia.ifood.presentation;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

class RestaurantTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final RestaurantDetailsActivity activity;
    RestaurantTabListener(RestaurantDetailsActivity activity, ViewPager pager) {
        super(pager);
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        // tab.getPosition() is used as the pager index.
        int position = tab.getPosition();
        // This sets the activity's own viewPager too; if it is the pager given to the constructor,
        // this repeats the base class's move.
        this.activity.viewPager.setCurrentItem(position);
        if (position == 0) {
            this.activity.showListDisplayItem();
        } else {
            this.activity.hideListDisplayItem();
        }

        // Each branch sends 0 as the restaurant id when the activity has no restaurant yet.
        long restaurantId;
        if (position == 0) {
            if (this.activity.restaurant != null) {
                restaurantId = this.activity.restaurant.getId().longValue();
            } else {
                restaurantId = 0L;
            }

            TrackingManager.trackCategoryMenuAccess(restaurantId);
            TrackingManager.trackPage("ListaCategorias");
        } else if (position == 1) {
            if (this.activity.restaurant != null) {
                restaurantId = this.activity.restaurant.getId().longValue();
            } else {
                restaurantId = 0L;
            }

            TrackingManager.trackCategoryReviewsAccess(restaurantId);
            TrackingManager.trackPage("AvaliacaoRestaurante");
            // The loaded flag stops reviews being requested again on every visit to this tab, and
            // isAdded skips loading into a fragment that is not attached.
            if (this.activity.reviewFragment != null && this.activity.reviewFragment.isAdded() && !this.activity.reviewFragment.loaded) {
                this.activity.reviewFragment.loadEvaluations();
            }
        } else if (position == 2) {
            if (this.activity.restaurant != null) {
                restaurantId = this.activity.restaurant.getId().longValue();
            } else {
                restaurantId = 0L;
            }

            TrackingManager.trackCategoryInfoAccess(restaurantId);
            TrackingManager.trackPage("InformacaoRestaurante");
        }

    }
}
