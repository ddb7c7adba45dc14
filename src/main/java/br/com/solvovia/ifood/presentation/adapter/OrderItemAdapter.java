/*
 * Lists the items of an order, with each row showing name, chosen options, observation, price and
 * quantity. Plus and minus buttons are wired to ItemIncrementListener and ItemDecrementListener.
 * Those listeners and RemoveItemConfirmListener change quantities or remove items both here and in
 * OrderStore, then call notifyDataSetChanged. That method is overridden to also write the whole
 * order's total into an optional TextView. Positions marked through setChecked get the selected
 * background, and the caller's action mode is closed whenever a quantity button is clicked.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.ItemOrder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.SafeDialog;

public class OrderItemAdapter extends ArrayAdapter<ItemOrder> {

    private ActionMode actionMode;

    /**
     * Only checked positions are stored, since unchecking removes the key. A missing key therefore
     * renders as unselected.
     */
    private HashMap<Integer, Boolean> checkedPositions = new HashMap<>();

    /**
     * May be null, in which case no total is written.
     */
    private TextView totalView;

    /**
     * Used to format each row price and the order total.
     */
    private final Locale locale;

    public OrderItemAdapter(Context context, List<ItemOrder> items, TextView totalView, Locale locale) {
        super(context, R.layout.view_order_item_row, items);
        this.totalView = totalView;
        this.locale = locale;
    }

    /**
     * Every call refreshes the whole list, which redraws backgrounds and also recomputes the
     * total.
     */
    public void setChecked(int position, boolean checked) {
        if (checked) {
            checkedPositions.put(position, checked);
        } else {
            checkedPositions.remove(position);
        }

        notifyDataSetChanged();
    }

    public void clearChecked() {
        checkedPositions.clear();
        notifyDataSetChanged();
    }


    /**
     * The action mode to close when a quantity button is pressed; it may stay null.
     */
    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemOrder item = getItem(position);
        OrderItemViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_order_item_row, null);

            holder = new OrderItemViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.order_name);
            holder.optionsView = (TextView) convertView.findViewById(R.id.order_options);
            holder.obsView = (TextView) convertView.findViewById(R.id.order_obs);
            holder.priceView = (TextView) convertView.findViewById(R.id.order_price);
            holder.qtyView = (TextView) convertView.findViewById(R.id.qty_items_field);
            holder.subButton = (ImageView) convertView.findViewById(R.id.btn_item_sub);
            holder.addButton = (ImageView) convertView.findViewById(R.id.btn_item_add);
            holder.separatorView = convertView.findViewById(R.id.separator);
            holder.containerView = convertView.findViewById(R.id.order_item_container);

            convertView.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) convertView.getTag();
        }

        // Tags are reset on every bind because a recycled row may now show a different position.
        holder.addButton.setTag(position);
        holder.subButton.setTag(position);

        holder.qtyView.setText(String.valueOf(item.getQty()));
        holder.nameView.setText(item.getDescription());

        holder.priceView.setText(FormatUtils.formatCurrencyDecimal(item.getTotalValue(), locale));

        bindChoices(holder, item);

        // The observation is shown only when it is non-blank. Otherwise it is cleared and hidden
        // so a recycled row does not keep the previous item's text.
        if (item.getObs() != null && !item.getObs().trim().equals("")) {
            holder.obsView.setText(item.getObs());
            holder.obsView.setVisibility(View.VISIBLE);
        } else {
            holder.obsView.setText("");
            holder.obsView.setVisibility(View.GONE);
        }

        holder.subButton.setEnabled(true);

        // New listeners are created on each bind so they capture this call's position, item and
        // holder instead of those from the row's earlier use.
        holder.addButton.setOnClickListener(new ItemIncrementListener(this, position, item, holder));
        holder.subButton.setOnClickListener(new ItemDecrementListener(this, item, position, holder));

        // The first row has no separator above it.
        if (position == 0) {
            holder.separatorView.setVisibility(View.GONE);
        } else {
            holder.separatorView.setVisibility(View.VISIBLE);
        }

        Boolean selected = checkedPositions.get(position);
        if ((selected != null) && selected) {
            holder.containerView.setBackgroundResource(R.color.list_item_background_selected);
        } else {
            holder.containerView.setBackgroundResource(android.R.color.transparent);
        }

        return convertView;
    }

    /**
     * Asks the user to confirm removal, naming the item in the message; RemoveItemConfirmListener
     * performs the removal.
     */
    void showRemoveDialog(ItemOrder item) {
        new SafeDialog(getContext())
            .setTitle(R.string.item_adapter_remove_product_title)
            .setMessage(getContext().getString(R.string.item_adapter_remove_product_message, item.getDescription()))
            .setPositiveButton(R.string.ok)
            .setCallback(new RemoveItemConfirmListener(this, item))
            .setNegativeButton(R.string.cancel)
        .show();
    }

    /**
     * Does nothing when no action mode has been set.
     */
    final void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * The options line is shown only when the item has choices and describeGarnishes returns
     * non-empty text. Every other case clears and hides it.
     */
    private void bindChoices(OrderItemViewHolder holder, ItemOrder item) {
        if (item.getChoices() != null && item.getChoices().size() > 0) {
            String options = FormatUtils.describeGarnishes(item);

            if (!options.equals("")) {
                holder.optionsView.setText(options);
                holder.optionsView.setVisibility(View.VISIBLE);
            } else {
                holder.optionsView.setText("");
                holder.optionsView.setVisibility(View.GONE);
            }
        } else {
            holder.optionsView.setText("");
            holder.optionsView.setVisibility(View.GONE);
        }
    }

    /**
     * After the normal refresh, the label is set from OrderStore's order total rather than from
     * this adapter's items. It falls back to zero when the application object or the order is
     * missing. The context must be a BaseActivity, because it is cast without a check.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        if (totalView != null) {
            BigDecimal total;

            if (((BaseActivity) getContext()).getIfoodApplication() != null) {
                if (OrderStore.getInstance().getOrder() != null) {
                    total = OrderStore.getInstance().getOrder().getTotalOrderValue();
                } else {
                    total = new BigDecimal(0);
                }
            } else {
                total = new BigDecimal(0);
            }

            totalView.setText(FormatUtils.formatCurrencyDecimal(total, locale));
        }
    }

    /**
     * Replaces the total label; passing null stops total updates.
     */
    public void setTotalView(TextView totalView) {
        this.totalView = totalView;
    }
}
