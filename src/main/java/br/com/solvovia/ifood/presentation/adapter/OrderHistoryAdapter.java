/*
 * Lists a user's previous orders and starts the reorder flow from them. getView fills one row per
 * order, showing the first restaurant's logo, status, totals, address and items, and gives the
 * row's button an OrderClickListener. That listener and the two address-confirm listeners call
 * back into reorder, calculateDeliveryTax and the dialog methods. The order being reordered is
 * shared through OrderStore, and the context must be a BaseActivity for the network requests and
 * dialogs.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.presentation.PreviewOrderActivity;
import br.com.solvovia.ifood.presentation.PreviewPaymentActivity;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;
import br.com.solvovia.ifood.utils.SafeDialog;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.request.BaseRequest;

import java.util.List;
import java.util.Locale;

public class OrderHistoryAdapter extends ArrayAdapter<Order> {


    /**
     * Resource id 0 is passed because getView inflates its own row layout.
     */
    public OrderHistoryAdapter(final Context context, final List<Order> orders) {
        super(context, 0, orders);
    }

    /**
     * Reuses a recycled row and its cached holder when one is given; otherwise it inflates a row
     * and caches the child views in a PreviousOrderViewHolder tag.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        final LayoutInflater   inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View             view;
        final PreviousOrderViewHolder holder;
        
        if (convertView == null) {

            view = inflater.inflate(R.layout.view_previous_orders_row, null);

            holder             = new PreviousOrderViewHolder();
            holder.logo        = (ImageView) view.findViewById(R.id.restaurant_logo);
            holder.cuisine     = (TextView) view.findViewById(R.id.restaurant_cuisine);
            holder.name        = (TextView) view.findViewById(R.id.restaurant_name);
            holder.total       = (TextView) view.findViewById(R.id.total);
            holder.status      = (TextView) view.findViewById(R.id.restaurant_status);
            holder.deliveryFee = (TextView) view.findViewById(R.id.delivery_fee);
            holder.address     = (TextView) view.findViewById(R.id.address);
            holder.orderAgainButton = (Button) view.findViewById(R.id.btn_order_again);
            holder.itemsList   = (LinearLayout) view.findViewById(R.id.list);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (PreviousOrderViewHolder) view.getTag();
        }

        final Order      order      = this.getItem(position);
        // Money is formatted in the restaurant's locale when it has one, and in the device default
        // otherwise.
        Locale           locale     = Locale.getDefault();
        if (  order.getRestaurantOrder().get(0).getRestaurant().getLocale() != null) {
              locale =  order.getRestaurantOrder().get(0).getRestaurant().getLocale();
        }
        final Restaurant restaurant = order.getRestaurantOrder().get(0).getRestaurant();

        ImageLoader.loadImage(getContext(), restaurant.getLogoUrl(), holder.logo);
        // For example, " PIZZA " is trimmed and lowercased to "pizza" before
        // FormatUtils.capitalize gets it.
        holder.cuisine.setText(FormatUtils.capitalize(restaurant.getMainFoodType().getDescription().trim().toLowerCase()));
        holder.name.setText(restaurant.getName());
        holder.deliveryFee.setText(FormatUtils.formatCurrencyDecimal(order.getDeliveryFee(),locale));

        // An unknown (null) closed flag is shown as closed, the same rule warnIfClosed applies.
        if(order.getRestaurantOrder().get(0).getRestaurant().getClosed() == null || order.getRestaurantOrder().get(0).getRestaurant().getClosed()){
            holder.status.setText(R.string.closed);
            holder.status.setTextColor(getContext().getResources().getColor(R.color.restaurant_closed_text));
        }else {
            holder.status.setText(R.string.opened);
            holder.status.setTextColor(getContext().getResources().getColor(R.color.restaurant_open_text));
        }

        holder.total.setText(FormatUtils.formatCurrencyDecimal(order.getTotalOrderValue(),locale));
        // The street number is appended after a comma only when the location does not require a
        // complement; otherwise the formatted location address stands alone.
        holder.address.setText(
        FormatUtils.capitalizeWords(order.getAddress().getLocation().getAddress())
        +(order.getAddress().getLocation().getRequireCompl() ?
                        "" : ", " + order.getAddress().getStreetNumber())
        );

        // A recycled row still holds the previous order's item lines, so they are cleared before
        // this order's items are added.
        holder.itemsList.removeAllViews();

        for (final ItemOrder item : order.getRestaurantOrder().get(0).getItens()) {
            final View     line     = inflater.inflate(R.layout.view_previous_order_item_row, null);
            final TextView   name     = (TextView) line.findViewById(R.id.name);
            final TextView   garnish = (TextView) line.findViewById(R.id.garnish);
            final TextView   obs      = (TextView) line.findViewById(R.id.obs);
            final TextView   price    = (TextView) line.findViewById(R.id.price);
                            price.setText(FormatUtils.formatCurrencyDecimal(item.getTotalValue(),locale));
            String          qty = "";

            // The quantity prefix appears only above one; for example, qty 2 and "Pizza" give "2x
            // Pizza", while qty 1 gives "Pizza".
            if (item.getQty().intValue() > 1) {
                qty = item.getQty() + "x ";
            }
            name.setText(qty + item.getDescription());

            // The garnish line is shown only when the item has choices and
            // FormatUtils.describeGarnishes returns non-empty text. Each other case hides it, so
            // text from a recycled line never lingers.
            if(item.getChoices() !=null && item.getChoices().size() > 0){
                String garnishStr = FormatUtils.describeGarnishes(item);
                if(!garnishStr.equals("")){
                    garnish.setText(garnishStr);
                    garnish.setVisibility(View.VISIBLE);
                }else{
                    garnish.setText("");
                    garnish.setVisibility(View.GONE);
                }

            }else{
                garnish.setText("");
                garnish.setVisibility(View.GONE);
            }

            // A note of only spaces counts as empty, so "  " hides the note line.
            if(item.getObs()!=null && !item.getObs().trim().equals("")){
                obs.setText(item.getObs());
                obs.setVisibility(View.VISIBLE);
            }else{
                obs.setText("");
                obs.setVisibility(View.GONE);
            }
            holder.itemsList.addView(line);
        }

        // The listener is replaced on every bind so that a recycled button acts on this row's
        // order.
        holder.orderAgainButton.setOnClickListener(new OrderClickListener(this, order));

        return view;
    }

    /**
     * Orders from the NOW group first fetch the restaurant's menu. Any other order is stored in
     * OrderStore and opens PreviewOrderActivity straight away.
     */
    void reorder(final Order order) {

        if (isNowOrder(order)) {
            reorderNow(order);
        } else {
            OrderStore.getInstance().setOrder(order);
            getContext().startActivity(new Intent(getContext(), PreviewOrderActivity.class));
        }
    }

    /**
     * ReorderRequestListener drives the loading UI for this request, and NowMenuResponseCallback
     * opens the preview when the menu arrives.
     */
    private void reorderNow(final Order order) {

        BaseRequest r = ((BaseActivity) getContext()).getAddressManager().requestMenu(order.getRestaurantOrder().get(0).getRestaurant().getId());
        r.setListener(new ReorderRequestListener(this, r));
        r.setResponseListener(new NowMenuResponseCallback(this,order));
        r.start();
    }


    //Check to see if it is a now order
    private boolean isNowOrder(final Order order) {
        // Gives false when the order, its restaurant list, its first entry or that entry's
        // restaurant is null; otherwise it compares companyGroup with "NOW" exactly, case
        // included.
        return order != null && order.getRestaurantOrder() != null && order.getRestaurantOrder().get(0) != null && order.getRestaurantOrder().get(0).getRestaurant() != null ? order.getRestaurantOrder().get(0).getRestaurant().getCompanyGroup().equals("NOW") : false;
    }

    /**
     * Requests the fee for the order held in OrderStore, so the caller must store the order first,
     * as both confirm listeners do. The response is handed to openPayment through
     * PaymentResponseCallback.
     */
    final void calculateDeliveryTax() {
        BaseRequest r = ((BaseActivity)getContext()).getAddressManager().requestDeliveryFee(OrderStore.getInstance().getOrder());
        r.setListener(new DeliveryTaxRequestListener(this, r));
        r.setResponseListener(new         PaymentResponseCallback(this));
        r.start();
    }

    /**
     * Unlike NowMenuResponseCallback, this compares the code "00" case-sensitively. Any other code
     * does nothing here.
     */
    void openPayment(final JSONResponse response) {
        if (response.getCode().equals("00")) {
            // save order and go to payment page
            final Order order = JsonParser.parseObject("orderDeliveryFee", Order.class, response.getData());
            // The parsed fee-bearing order replaces the stored one, so the payment screen reads it
            // from OrderStore.
            OrderStore.getInstance().setOrder(order);
            final Intent i = new Intent(getContext(), PreviewPaymentActivity.class);
            i.putExtra("payment-toolbar-title-previous-orders", true);
            getContext().startActivity(i);
        }
    }

    /**
     * Proceed hands the order and flag to WrongAddressConfirmListener. Cancel registers no
     * callback, so nothing further happens.
     */
    void showWrongAddressDialog(final Order previousOrder, final Boolean iscalculateDeliveryTax) {

        new SafeDialog(getContext())
                .title(getContext().getString(R.string.warning))
                .content(getContext().getString(R.string.dialog_message_wrong_address))
                .positiveText(R.string.proceed)
                .onPositive(new WrongAddressConfirmListener(this, previousOrder, iscalculateDeliveryTax))
                .negativeText(R.string.cancel)
                .show();
    }


    /**
     * Proceed hands the order and flag to NoActualAddressConfirmListener. Cancel registers no
     * callback.
     */
    void showNoActualAddressDialog(final Order previuosOrder, boolean iscalculateDeliveryTax) {

        new SafeDialog(getContext())
                        .title(getContext().getString(R.string.warning))
                        .content(getContext().getString(R.string.dialog_message_no_actual_address))
                        .positiveText(R.string.proceed)
                        .onPositive(new NoActualAddressConfirmListener(this, previuosOrder, iscalculateDeliveryTax))
                        .negativeText(R.string.cancel)
                        .show();
    }


    /**
     * Returns true and shows an acknowledgement dialog with warningMsg when the order's first
     * restaurant is closed or its closed flag is null; otherwise it returns false silently.
     */
    public Boolean warnIfClosed(Order previousOrder, String warningMsg) {
        Boolean ret = false;
        if(previousOrder.getRestaurantOrder().get(0).getRestaurant().getClosed() == null
                || previousOrder.getRestaurantOrder().get(0).getRestaurant().getClosed()) {
            new SafeDialog(getContext()).title(getContext().getString(R.string.warning)).content(warningMsg)
                    .positiveText(getContext().getString(R.string.ack)).show();

            ret = true;
        }
        return  ret;
    }


}
