/*
 * Renders the garnish options of one order item and tracks how many units the user has picked
 * across them. Each row shows either a quantity stepper, when maxQty is above 1, or a radio button
 * that only displays state. The increment, decrement and max-reached toast listeners change item
 * quantities and the shared selectedCount and maxReached fields directly, then call
 * notifyDataSetChanged so getView redraws every row from the items. Radio-style selection goes
 * through the public selectOption, which takes a row position.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.GarnishItemOrder;

import br.com.solvovia.ifood.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class GarnishOptionAdapter extends ArrayAdapter<GarnishItemOrder> {

    /**
     * Decides the row mode: above 1 gives the stepper and caps increments, 1 or less makes rows
     * act as radio buttons. It is package-visible so the listeners can read it.
     */
    Integer maxQty;
    private Integer minQty;
    /**
     * Running total of units selected across all options. It starts at 0 and is changed by the
     * listeners and by selectOption.
     */
    Integer selectedCount;
    private Locale locale;

    /**
     * Set by the increment listener once the cap is hit. While it is true, getView wires every add
     * button to the toast listener, and any decrement clears it.
     */
    boolean maxReached = false;

    public GarnishOptionAdapter(Context context, List<GarnishItemOrder> garnish, Integer maxQty, Integer minQty, Locale locale) {
        super(context, R.id.option_name, garnish);
        this.maxQty = maxQty;
        this.minQty = minQty;
        this.selectedCount = 0;
        this.locale = locale;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        GarnishOptionHolder viewHolder;

        // Row views are recycled, so child lookups run only on first inflation and are cached in
        // the holder stored as the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_item_option_row, null);

            viewHolder = new GarnishOptionHolder();

            viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.check_option);
            viewHolder.qtyContainer = (LinearLayout) convertView.findViewById(R.id.qty_container);
            viewHolder.subButton = (ImageView) convertView.findViewById(R.id.btn_item_sub);
            viewHolder.qtyField = (TextView) convertView.findViewById(R.id.qty_items_field);
            viewHolder.addButton = (ImageView) convertView.findViewById(R.id.btn_item_add);
            viewHolder.name = (TextView) convertView.findViewById(R.id.option_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.option_price);
            viewHolder.description = (TextView) convertView.findViewById(R.id.option_description);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GarnishOptionHolder) convertView.getTag();
        }

        GarnishItemOrder garnishItem = getItem(position);

        // A null quantity is set to zero on the model itself, so later intValue calls here and in
        // the listeners never see null.
        if (garnishItem.getQty() == null) {
            garnishItem.setQty(BigDecimal.valueOf(0));
        }

        viewHolder.subButton.setTag(position);
        viewHolder.radioButton.setTag(position);
        viewHolder.addButton.setTag(position);

        // In stepper mode the count is shown as text; in radio mode any positive quantity shows as
        // checked.
        if (maxQty > 1) {
            viewHolder.qtyField.setText("" + garnishItem.getQty().intValue());
        } else {
            if (garnishItem.getQty().intValue() > 0) {
                viewHolder.radioButton.setChecked(true);
            } else {
                viewHolder.radioButton.setChecked(false);
            }
        }

        viewHolder.name.setText(garnishItem.getDescription());

        // An empty details string counts as absent and collapses the description line.
        if (garnishItem.getDetails() != null && !garnishItem.getDetails().equals("")) {
            viewHolder.description.setText(garnishItem.getDetails());
            viewHolder.description.setVisibility(View.VISIBLE);
        } else {
            viewHolder.description.setText("");
            viewHolder.description.setVisibility(View.GONE);
        }

        // Only a positive unit price is shown, formatted with the adapter's locale; free options
        // hide the price.
        if (garnishItem.getUnitPrice() != null && garnishItem.getUnitPrice().doubleValue() > 0.0) {
            String priceFormated = FormatUtils.formatCurrencyDecimal(garnishItem.getUnitPrice(), this.locale);
            viewHolder.price.setText(priceFormated);
            viewHolder.price.setVisibility(View.VISIBLE);
        } else {
            viewHolder.price.setText("");
            viewHolder.price.setVisibility(View.GONE);
        }

        //CLICK LISTENERS
        final QuantityIncrementListener qtyIncrListener = new QuantityIncrementListener(this, garnishItem, viewHolder);

        if (maxQty > 1) {
            viewHolder.qtyContainer.setVisibility(View.VISIBLE);
            viewHolder.radioButton.setVisibility(View.GONE);

            // Subtract is disabled at zero so this row cannot drive a quantity negative.
            if (garnishItem.getQty().intValue() > 0) {
                viewHolder.subButton.setEnabled(true);
            } else {
                viewHolder.subButton.setEnabled(false);
            }

            // Once the cap is hit, every add button shows the toast. For example, with maxQty 3, a
            // third unit spread over any rows sets maxReached and all rows then toast.
            if (maxReached) {
                viewHolder.addButton.setOnClickListener(new MaxQtyToastListener(this));
            } else {
                viewHolder.addButton.setOnClickListener(qtyIncrListener);
            }

            viewHolder.subButton.setOnClickListener(new QuantityDecrementListener(this, garnishItem, viewHolder));
        } else {
            viewHolder.qtyContainer.setVisibility(View.GONE);
            viewHolder.radioButton.setVisibility(View.VISIBLE);
            // The radio ignores clicks and focus so it only mirrors the quantity, and touches go
            // to the row.
            viewHolder.radioButton.setClickable(false);
            viewHolder.radioButton.setFocusable(false);
            // Radio rows count as selected only at exactly 1.
            if ((garnishItem.getQty() != null) && (garnishItem.getQty().intValue() == 1)) {
                viewHolder.radioButton.setSelected(true);
                viewHolder.radioButton.setChecked(true);
            } else {
                viewHolder.radioButton.setSelected(false);
                viewHolder.radioButton.setChecked(false);
            }
        }

        return convertView;
    }

    /**
     * Toggles the option at position in radio mode; in stepper mode it only triggers a redraw.
     */
    public void selectOption(int position) {

        GarnishItemOrder option = getItem(position);
        // If on a single, if the max is 1 we should swith the check on and off
        if (maxQty <= 1) {
            if ((option.getQty() != null) && (option.getQty().intValue() == 0)) {
                // For the radio button to really act like one keeping only one
                // selected for multiple options but still allowing only one select option
                // When there are multiple options with only one item avaliable, you can still
                // unselect all.
                if ((maxQty == 1 && minQty == 0) || (maxQty == minQty && maxQty == 1 && getCount() > 1)) {
                    selectedCount = 0;
                    // go through the items on the categories and turn off all the options.
                    for (int i = 0; i < getCount(); i++) {
                        getItem(i).setQty(new BigDecimal(0));
                    }
                }
                option.setQty(new BigDecimal(1));
                selectedCount = 1;
            } else {
                option.setQty(new BigDecimal(0));
                selectedCount = 0;
            }
        }


        // Redraw so each row rereads its quantity and resets its check state.
        notifyDataSetChanged();
    }
}
