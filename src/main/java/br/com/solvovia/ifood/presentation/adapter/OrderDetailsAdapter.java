/*
 * Shows one order as a RecyclerView list: a header row with a short order number, one row per
 * ordered item, and a footer row with voucher, fees, total, times, payment and address. Positions
 * map as 0 for the header, 1 to n for the items (item index = position - 1) and n + 1 for the
 * footer, so the count is items.size() + 2. getItemViewType decides which holder subclass
 * onCreateViewHolder builds, and onBindViewHolder casts back by position, so the two must agree.
 * Money and dates are formatted with the locale of the restaurant on the order's first restaurant
 * order.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.solvovia.ifood.utils.AddressFormatter;
import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class OrderDetailsAdapter
        extends RecyclerView.Adapter<OrderDetailsViewHolder> {

    /**
     * These view type constants are shared by getItemViewType and onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    private List<ItemOrder> items;
    private Context context;
    private Order order;


    public OrderDetailsAdapter(Context context, List<ItemOrder> items, Order currentOrder) {
        this.context = context;
        this.items = items;
        this.order = currentOrder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items: position 0 is the header, positions 1 to 3 are items, and position 4 is
        // the footer.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public OrderDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_order_details_row, parent, false);
            return new OrderDetailsItemViewHolder(this, view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_order_details_list_header, parent, false);
            return new OrderDetailsHeaderViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_order_details_list_footer, parent, false);
            return new OrderDetailsFooterViewHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(OrderDetailsViewHolder holder, int position) {
        if (position == 0) {
            OrderDetailsHeaderViewHolder headerHolder = (OrderDetailsHeaderViewHolder)holder;
            // Keeps only the last four digits, zero-padded: order 123456 shows "3456" and order 42
            // shows "0042".
            DecimalFormat fourDigitsFormatter = new DecimalFormat("0000");
            String formattedShortNumber = fourDigitsFormatter.format(order.getNumber() % 10000);
            headerHolder.orderNumber.setText(context.getString(R.string.item_order_request_number, formattedShortNumber));
        } else if (isFooterPosition(position)) {
            OrderDetailsFooterViewHolder footerHolder = (OrderDetailsFooterViewHolder)holder;
            int grayIcon = Color.parseColor("#7c7c7c");
            footerHolder.infoIcon.setColorFilter(grayIcon);

            // Uses the device's default locale unless the first restaurant has one; this locale
            // formats the date, voucher, delivery fee and total.
            Locale locale = Locale.getDefault();
            if (order.getRestaurantOrder().get(0).getRestaurant().getLocale() != null) {
                locale = order.getRestaurantOrder().get(0).getRestaurant().getLocale();
            }

            // A null takeout flag is treated as delivery, which selects the delivery-time title
            // and the address label.
            if (order.getTogo() != null && order.getTogo()) {
                footerHolder.estimatedTimeTitle.setText(context.getString(R.string.order_details_prepare_time));
                footerHolder.addressLabel.setText(context.getResources().getString(R.string.order_details_togo));
            } else {
                footerHolder.estimatedTimeTitle.setText(context.getString(R.string.order_details_delivery_time));
                footerHolder.addressLabel.setText(context.getResources().getString(R.string.order_details_address));
            }

            // For the "NOW" group this shows a single value such as "30 min"; for any other group
            // it shows a range widened by 15, such as "30-45 min", which the block further down
            // then replaces with the formatted resource string.
            if (order.getExpectedDeliveryTime()!= null){
                if(order.getRestaurantOrder().get(0).getRestaurant().getCompanyGroup().equalsIgnoreCase("NOW")){
                    (( OrderDetailsFooterViewHolder ) holder).estimatedTimeDetails.setText( order.getExpectedDeliveryTime() +" min");
                }else{
                    (( OrderDetailsFooterViewHolder ) holder).estimatedTimeDetails.setText( order.getExpectedDeliveryTime() +"-"+ order.getExpectedDeliveryTime().add( new BigDecimal(15)) + " min");
                }
            }

            // Shows the date in the chosen locale, followed by the time in brackets, formatted
            // with the restaurant's locale and time zone; the text is parsed as HTML.
            if (order.getDate() != null) {
                Restaurant restaurant = order.getRestaurantOrder().get(0).getRestaurant();
                String dateString = FormatUtils.formatShortDate(order.getDate(), locale);
                String timeString = FormatUtils.formatDateWithZone(order.getDate(), restaurant.getLocale(), restaurant.getTimezone());
                footerHolder.dateDetails.setText(Html.fromHtml(String.format(dateString, restaurant.getLocale())+" ("+ timeString + ")"));
            }

            // A positive discount takes precedence over credit, so only one of them is shown; when
            // neither is positive, the container's visibility is left as it was.
            if (order.getDiscount() != null && order.getDiscount().doubleValue() > 0) {
                footerHolder.voucherContainer.setVisibility(View.VISIBLE);
                footerHolder.voucher.setText(FormatUtils.formatCurrencyDecimal(order.getDiscount(), locale));
            } else if (order.getCredit() != null && order.getCredit().doubleValue() > 0) {
                footerHolder.voucherContainer.setVisibility(View.VISIBLE);
                footerHolder.voucher.setText(FormatUtils.formatCurrencyDecimal(order.getCredit(), locale));
            }

            // The delivery fee and total are converted to double for formatCurrency.
            footerHolder.deliveryFee.setText(FormatUtils.formatCurrency(Double.valueOf(order.getDeliveryFee().doubleValue()), locale));
            footerHolder.total.setText(FormatUtils.formatCurrency(Double.valueOf(order.getTotalOrderValue().doubleValue()), locale));

            // Estimated delivery time
            if (order.getExpectedDeliveryTime() != null
                    && !"NOW".equalsIgnoreCase(order.getRestaurantOrder().get(0).getRestaurant().getCompanyGroup())) {
                // An expected time of 30 passes "30" and "45" to the resource string.
                String initialTime = String.valueOf(order.getExpectedDeliveryTime());
                String endTime = String.valueOf(order.getExpectedDeliveryTime().add(new BigDecimal(15)));

                // Estimated Delivery Time
                String deliveryTime = context.getString(R.string.order_details_expected_delivery_time, initialTime, endTime);
                footerHolder.estimatedTimeDetails.setText(deliveryTime);
            }

            // payment
            if (order.getPayment() != null && order.getPayment().size() > 0) {
                // The payment option "DIN" gets the money text; for any other option the option's
                // own description is shown.
                if ("DIN".equals(order.getPayment().get(0).getPaymentOption().getDescription())) {
                    // compareTo is used instead of equals so that 0 and 0.00 both count as no
                    // change; a change of 50 appears as "50.00".
                    if (order.getPayment().get(0).getChange() != null && order.getPayment().get(0).getChange().compareTo(BigDecimal.ZERO) != 0) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        BigDecimal changeValue = order.getPayment().get(0).getChange();
                        footerHolder.paymentMethod.setText(context.getString(R.string.item_order_money_change, df.format(changeValue)));
                    } else {
                        footerHolder.paymentMethod.setText(R.string.item_order_money);
                    }
                } else {
                    if (order.getPayment().get(0).getPaymentOption().getDescription() != null)
                    {
                            footerHolder.paymentMethod.setText(order.getPayment().get(0).getPaymentOption().getDescription());
                    } else{
                        // INVISIBLE hides the text but keeps its space in the layout.
                        footerHolder.paymentMethod.setVisibility(View.INVISIBLE);
                    }

                }
            } else {
                footerHolder.paymentMethod.setVisibility(View.INVISIBLE);
            }

            // If the address, its location or the location's address is missing, the address line
            // is hidden.
            if (order.getAddress() == null
                    || order.getAddress().getLocation() == null
                    || order.getAddress().getLocation().getAddress() == null) {
                footerHolder.deliveryAddress.setVisibility(View.INVISIBLE);
            } else {
                footerHolder.deliveryAddress.setText(AddressFormatter.formatAddress(order.getAddress()));
            }
        } else {
            OrderDetailsItemViewHolder itemHolder = (OrderDetailsItemViewHolder)holder;
            // Item rows are shifted by one for the header, so position 1 binds item index 0.
            ItemOrder orderItemModel = items.get(position - 1);

            itemHolder.price.setText(FormatUtils.formatCurrencyDecimal(orderItemModel.getTotalValue(), order.getRestaurantOrder().get(0).getRestaurant().getLocale()));

            String itemDescription = "" ;
            // The quantity prefix is added only above 1: quantity 2 gives "2x Pizza", and quantity
            // 1 gives just "Pizza".
            int qty = orderItemModel.getQty().intValue();
            if (qty > 1) {
                itemDescription =  orderItemModel.getQty() + "x ";
            }
            itemDescription += orderItemModel.getDescription();

            itemHolder.name.setText(itemDescription);

            // The garnish line appears only when the item has choices and their description is not
            // empty; otherwise it is cleared and set to GONE, so a recycled row keeps no old text.
            if (orderItemModel.getChoices() != null && orderItemModel.getChoices().size() > 0) {
                String text = FormatUtils.describeGarnishes(orderItemModel);
                if (!text.equals("")) {
                    itemHolder.garnish.setText(text);
                    itemHolder.garnish.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.garnish.setText("");
                    itemHolder.garnish.setVisibility(View.GONE);
                }
            } else {
                itemHolder.garnish.setText("");
                itemHolder.garnish.setVisibility(View.GONE);
            }

            // A null note or one that is only whitespace is hidden; any other note is shown as
            // given.
            if (orderItemModel.getObs() == null || orderItemModel.getObs().trim().equals("")) {
                itemHolder.obs.setText("");
                itemHolder.obs.setVisibility(View.GONE);
            } else {
                itemHolder.obs.setText(orderItemModel.getObs());
                itemHolder.obs.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Two extra slots: the header and the footer.
        return items.size() + 2;
    }

    /**
     * The footer is the slot right after the last item.
     */
    public boolean isFooterPosition(int position) {
        return position == items.size() + 1;
    }
}
