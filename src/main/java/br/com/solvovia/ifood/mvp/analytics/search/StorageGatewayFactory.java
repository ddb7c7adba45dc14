/*
 * Turns search-screen interactions into analytics hits. Every tab, view and click event becomes
 * one OrderSource.send call: the first argument is a fixed event name, the second is the user's
 * query, and the third is a fixed tab name or the result position as a decimal string. Only
 * forwardSearchEvent goes to the separate OrderSourceFactory, with the query and a count. Both
 * collaborators come from RepositoryModuleHolder in create, the only way to build an instance.
 */
package br.com.solvovia.ifood.mvp.analytics.search;

import br.com.solvovia.ifood.mvp.injection.provider.RepositoryModuleHolder;
import br.com.solvovia.ifood.mvp.analytics.transport.OrderSource;
import br.com.solvovia.ifood.mvp.analytics.transport.OrderSourceFactory;

public class StorageGatewayFactory implements SearchTracker {
    private final OrderSource sender;
    private final OrderSourceFactory recorder;

    public static StorageGatewayFactory create() {
        return new StorageGatewayFactory(
            RepositoryModuleHolder.provideOrderSource(),
            RepositoryModuleHolder.provideStorage()
        );
    }

    private StorageGatewayFactory(OrderSource sender, OrderSourceFactory recorder) {
        this.sender = sender;
        this.recorder = recorder;
    }

    @Override
    public void onRestaurantsTabClick(String query) {
        // Both tab clicks share one event name and differ only in the label.
        sender.send("SearchTabClick", query, "Restaurantes");
    }

    @Override
    public void onDishesTabClick(String query) {
        sender.send("SearchTabClick", query, "Pratos");
    }

    @Override
    public void onRestaurantViewed(String query, int position) {
        // The position becomes the label, so position 3 is sent as "3"; views and clicks of each
        // kind get their own event name.
        sender.send("SearchRestaurantView", query, String.valueOf(position));
    }
    @Override
    public void onDishViewed(String query, int position) {
        sender.send("SearchDishView", query, String.valueOf(position));
    }

    @Override
    public void onRestaurantClicked(String query, int position) {
        sender.send("SearchRestaurantClick", query, String.valueOf(position));
    }
    @Override
    public void onDishClicked(String query, int position) {
        sender.send("SearchDishClick", query, String.valueOf(position));
    }

    @Override
    public void onRestaurantMenuViewed(String query, int position) {
        sender.send("SearchRestaurantMenuView", query, String.valueOf(position));
    }

    @Override
    public void onRestaurantMenuClicked(String query, int position) {
        sender.send("SearchRestaurantMenuClick", query, String.valueOf(position));
    }

    @Override
    public void forwardSearchEvent(String query, int quantity) {
        recorder.trackSearch(query, quantity);
    }
}
