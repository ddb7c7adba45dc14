/*
 * Loads further pages of restaurants as the list scrolls. On each scroll-state change it computes
 * a threshold position from the current page and checks it against the visible range, the loaded
 * count and the fragment's total. If another page is due it bumps the page, fills the shared
 * RestaurantFilter from the stored order and the fragment's sort, cuisine and payment choices, and
 * starts a list request whose callbacks are the page listener and handler.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.request.BaseRequest;

class RestaurantListScrollListener extends OnScrollListener {
    final RestaurantListFragment fragment;

    RestaurantListScrollListener(RestaurantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Nothing happens until the total restaurant count is known.
        if (fragment.maxRestaurants != null ) {
            int lastSeenRestaurant;
            if (fragment.mCurrentPage == 1) {
                // The threshold sits 15 items into the newest page at 30 per page: page 1 gives
                // 15, page 3 gives 2*30+15 = 75.
                lastSeenRestaurant = 15;
            } else {
                lastSeenRestaurant = ((fragment.mCurrentPage - 1) * 30) + 15;
            }

            int pageSize = fragment.adapter.getRestaurantCount();
            int visibleItemCount = fragment.layoutManager.getChildCount();
            int firstVisibleItem = visibleItemCount > 0
                    ? fragment.layoutManager.getPosition(fragment.layoutManager.getChildAt(0)) : 0;

            if (!fragment.runningRequest) {
                // Example: threshold 15, 10 children visible, first visible at 6: 10 <= 15 and 15
                // <= 16, so the threshold counts as reached.
                if (visibleItemCount <= lastSeenRestaurant
                        && lastSeenRestaurant <= (visibleItemCount + firstVisibleItem)) {
                    if (((lastSeenRestaurant + 15)) >= pageSize) { // -> Ja viu os 15 ultimos
                        // With 30 loaded and a total of 100 on page 1: 15+15 >= 30, 30 <= 100 and
                        // 30 < 100, so page 2 is requested.
                        if ((lastSeenRestaurant + 15) <= fragment.maxRestaurants
                                    && pageSize < fragment.maxRestaurants) {

                            // Incremented before the request, so the next threshold becomes 45 at
                            // once.
                            fragment.mCurrentPage = fragment.mCurrentPage + 1;

                            Order order = OrderStore.getInstance().getOrder();
                            // A null togo flag counts as false, which selects delivery below.
                            Boolean togo = Boolean.TRUE.equals(order.getTogo());

                            if (fragment.mCurrentFilter == null)
                                fragment.mCurrentFilter = new RestaurantFilter();

                            fragment.mCurrentFilter.setSort(fragment.sortOrder.toString());
                            fragment.mCurrentFilter.setTogo(togo);
                            fragment.mCurrentFilter.setDelivery(!togo);
                            fragment.mCurrentFilter.setCuisineTypes(fragment.cuisineTypes);
                            fragment.mCurrentFilter.setPaymentType(fragment.paymentTypes);
                            fragment.mCurrentFilter.setLocationId(order.getAddress().getLocation().getLocationId());
                            fragment.mCurrentFilter.setPage(fragment.mCurrentPage);

                            BaseRequest request = fragment.getRequestService().listRestaurants(fragment.mCurrentFilter, "RESPONSE_MODE_LIST");
                            request.setListener(new RestaurantPageRequestListener(this, request));

                            request.setResponseListener(new RestaurantPageResponseHandler(this));
                            request.start();
                            TrackingManager.trackRestaurantSearchScroll(order.getAddress().getLocation().getZipCode().toString());
                        }
                    }
                }
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

}
