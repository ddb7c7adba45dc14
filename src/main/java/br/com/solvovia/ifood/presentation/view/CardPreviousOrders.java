/*
 * Shows a card with up to three of the user's past orders and handles repeating or editing one of
 * them. showOrders fills each row through bindOrderRow and wires it to OrderDetailsClickListener,
 * and adds a show-more button when there are more than three orders. Repeat and edit both check
 * the restaurant with showIfClosed, then compare the order's location with that of the order held
 * in OrderStore. A mismatch opens a warning whose callback receives the repeat flag. A matching
 * repeat stores the order and requests a delivery fee, and a success code stores the returned
 * order and opens the payment preview. A matching edit opens the order preview directly.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.presentation.PreviewOrderActivity;
import br.com.solvovia.ifood.presentation.PreviewPaymentActivity;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.ImageLoader;
import br.com.solvovia.ifood.utils.SafeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.request.BaseRequest;

import java.text.DecimalFormat;
import java.util.List;

public class CardPreviousOrders extends RestaurantItemView {

    @Bind(R.id.card_previous_orders_list)
    protected LinearLayout mLinearLayout;
    @Bind(R.id.card_previous_orders_show_more_button)
    protected TextView mShowMoreButton;

    /**
     * Set in initView and reused to inflate each row in showOrders.
     */
    private LayoutInflater inflater;

    public CardPreviousOrders(Context context) {
        super(context);
        initView(context);
    }

    public CardPreviousOrders(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CardPreviousOrders(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this after super, so the bound fields exist before showOrders runs.
     */
    public void initView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, inflater.inflate(R.layout.view_user_area_card_previous_orders, this));
    }

    public void showOrders(List<Order> orders) {
        // A null or empty list leaves the current rows and the button state untouched.
        if (orders != null && !orders.isEmpty()) {

            int numberOfOrdersToLoad;

            // 5 orders give 3 rows plus the show-more button, and 2 orders give 2 rows with the
            // button hidden.
            if (orders.size() < 3) {
                numberOfOrdersToLoad = orders.size();
            } else {
                numberOfOrdersToLoad = 3;
            }

            mLinearLayout.removeAllViewsInLayout();
            for (int index = 0; index < numberOfOrdersToLoad; index++) {
                final int pos = index;
                Order order = orders.get(index);
                View orderRow = inflater.inflate(R.layout.card_order_row, null);
                // Tags each row with its index, 0 to 2.
                orderRow.setTag(pos);
                bindOrderRow(orderRow, order);
                orderRow.setOnClickListener(new OrderDetailsClickListener(this, order));
                mLinearLayout.addView(orderRow);
            }

            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            if (orders.size() > 3) {
                this.mShowMoreButton.setOnClickListener(new PreviousOrdersMoreClickListener(this));
                mShowMoreButton.setVisibility(View.VISIBLE);
            } else {
                mShowMoreButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Fills one card_order_row view; the logo and name keep their inflated state when the first
     * restaurant order has no restaurant.
     */
    public void bindOrderRow(View orderRow, Order o) {
        ImageView logoImage = (ImageView) orderRow.findViewById(R.id.card_order_restaurant_logo);
        TextView orderRestaurantNameText = (TextView) orderRow.findViewById(R.id.card_order_restaurant_name);
        TextView orderDescriptionText = (TextView) orderRow.findViewById(R.id.card_order_description);
        TextView orderNumberText = (TextView) orderRow.findViewById(R.id.card_order_number);
        TextView orderTimeAgoText = (TextView) orderRow.findViewById(R.id.card_order_time_ago);

        // Assumes a non-empty restaurant-order list, and only its first entry is shown.
        Restaurant r = o.getRestaurantOrder().get(0).getRestaurant();
        if (r != null) {
            ImageLoader.load(getContext(), r.getLogoUrl(), logoImage);
            orderRestaurantNameText.setText(r.getName());
        }

        String description = getItemsSummary(o);

        orderDescriptionText.setText(description);
        DecimalFormat format = new DecimalFormat("0000");
        // Keeps the last four digits and pads them to four: 123456 becomes #3456, and 42 becomes
        // #0042.
        Long orderNumber = o.getNumber() % 10000;
        orderNumberText.setText("#" + format.format(orderNumber));

        String orderTimeAgo = getDateLabel(o);
        orderTimeAgoText.setText(orderTimeAgo);
        // Colours the time label with the card header's background colour.
        orderTimeAgoText.setTextColor(getResources().getColor(R.color.card_previous_orders_header_background));

    }

    /**
     * The positive action goes to OrderRemoveDialogCallback and the negative one to
     * OrderCancelDialogCallback, and each receives this card and the order.
     */
    public void showOrderOptionsDialog(Order order) {
        new SafeDialog(this.getContext())
                .title(R.string.user_area_previous_orders_dialog_title)
                .titleColor(ContextCompat.getColor(getContext(), R.color.black))
                .positiveText(R.string.user_area_previous_orders_dialog_positive_button)
                .onPositive(new OrderRemoveDialogCallback(this, order))
                .negativeText(R.string.user_area_previous_orders_dialog_edit_button)
                .onNegative(new OrderCancelDialogCallback(this, order))
                .show();
    }

    /**
     * Needs OrderStore to hold an order with an address and a location, since that location id is
     * read before any check.
     */
    void onOrderRepeat(Order order) {
        OrderStore orderStore = OrderStore.getInstance();
        Order savedOrder = orderStore.getOrder();
        Long savedOrderLocationId = savedOrder.getAddress().getLocation().getLocationId();
        Long orderLocationId = order.getAddress().getLocation().getLocationId();
        if (!showIfClosed(order, getContext().getString(R.string.previous_orders_closed_restaurant_order))) {
            if (!savedOrderLocationId.equals(orderLocationId)) {
                // true marks the warning as coming from a repeat, so its callback can tell a
                // repeat from an edit.
                showLocationWarning(order, true);
            } else {
                // The order has to be stored first, because fetchOrderDetails reads it back from
                // OrderStore.
                orderStore.setOrder(order);
                fetchOrderDetails();
            }
        }
    }

    /**
     * Same checks as onOrderRepeat, but with the edit message. A matching location stores the
     * order and opens PreviewOrderActivity with no fee request.
     */
    final void onOrderEdit(Order order) {
        OrderStore orderStore = OrderStore.getInstance();
        Order savedOrder = orderStore.getOrder();
        Long savedOrderLocationId = savedOrder.getAddress().getLocation().getLocationId();
        Long orderLocationId = order.getAddress().getLocation().getLocationId();
        if (!showIfClosed(order, getContext().getString(R.string.previous_orders_closed_restaurant_edit))) {
            if (!savedOrderLocationId.equals(orderLocationId)) {
                showLocationWarning(order, false);
            } else {
                OrderStore.getInstance().setOrder(order);
                getContext().startActivity(new Intent(getContext(), PreviewOrderActivity.class));
            }
        }
    }

    /**
     * Needs a BaseActivity context. The fee request is built from the stored order, and both
     * listeners are attached before start is called.
     */
    final void fetchOrderDetails() {
        Order order = OrderStore.getInstance().getOrder();
        BaseRequest request = ((BaseActivity) getContext()).getAddressManager().calculateDeliveryFee(order);
        request.setListener(new TaxCalculationCallback(this, request));
        request.setResponseListener(new PreviousOrdersResponseHandler(this));
        request.start();
    }

    void onOrderDetailsLoaded(JSONResponse response) {
        // Only code "00" goes on; any other code leaves the stored order and the screen unchanged.
        if (response.getCode().equals("00")) {
            // The order parsed from the orderDeliveryFee entry replaces the stored one before the
            // payment screen opens.
            Order order = JsonParser.parseObject("orderDeliveryFee", Order.class, response.getData());
            OrderStore.getInstance().setOrder(order);
            Intent intent = new Intent(getContext(), PreviewPaymentActivity.class);
            intent.putExtra("payment-toolbar-title-previous-orders", true);
            getContext().startActivity(intent);
        }
    }

    /**
     * Proceed hands the order and the repeat flag to PreviewOrderDialogCallback, while cancel has
     * no callback attached.
     */
    private void showLocationWarning(Order order, Boolean repeat) {
        new SafeDialog(this.getContext())
                .title(getContext().getString(R.string.warning))
                .content(getContext().getString(R.string.dialog_message_wrong_address))
                .positiveText(R.string.proceed)
                .onPositive(new PreviewOrderDialogCallback(this, order, repeat))
                .negativeText(R.string.cancel)
                .show();
    }

}
