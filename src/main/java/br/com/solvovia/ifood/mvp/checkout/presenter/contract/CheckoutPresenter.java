package br.com.solvovia.ifood.mvp.checkout.presenter.contract;

import com.miretec.webservice.model.order.Order;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;

/**
 * Tracks the checkout funnel: the cart, the start of checkout, the login page used, the order as
 * it changes, and the address step.
 */
public class CheckoutPresenter {
    private final AnalyticsTracker tracker;

    public CheckoutPresenter(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void provideOrder(Order order) {
        tracker.trackCartView(order);
    }

    public void trackOrderStarted(Order order) {
        tracker.trackCheckoutView(order);
    }

    public void trackOrderUpdate(Order order) {
        TrackingManager.trackOrderUpdate(order);
    }

    public void trackPage(String page) {
        TrackingManager.trackPage(page);
    }

    public void trackStep(String step) {
        tracker.trackDeliveryOption(step);
    }
}
