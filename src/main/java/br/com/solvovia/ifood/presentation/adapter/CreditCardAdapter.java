/*
 * Lists saved credit cards in an AdapterView, one row per CreditCardOrder. Each row shows the card
 * brand worked out from the card number, the last four digits and a thumbnail loaded by URL. It
 * also shows either a radio button marking the selected card or a delete icon, depending on the
 * current ItemMode. setOrders replaces the list and may replace the selection, and
 * toggleRemoveMode flips the mode; both call notifyDataSetChanged so visible rows are rebound
 * through getView.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miretec.webservice.model.order.CreditCardOrder;

import br.com.solvovia.ifood.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditCardAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * The adapter owns this list: setOrders copies the caller's elements in, so later edits to the
     * caller's list are not seen until setOrders runs again.
     */
    private List<CreditCardOrder> orders = new ArrayList<CreditCardOrder>();
    private ItemMode mode = ItemMode.ITEM_SELECT;
    /**
     * Only replaced when setOrders gets a non-null card, so passing null keeps the previous
     * selection.
     */
    private CreditCardOrder selectedOrder;

    public CreditCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    public CreditCardOrder getOrder(int pos) {
        return orders.get(pos);
    }

    @Override
    public Object getItem(int pos) {
        return getOrder(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditCardViewHolder holder;

        // A row is inflated only when there is no recycled view; the holder is kept as the view
        // tag so reused rows skip the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_item_card, null);

            holder = new CreditCardViewHolder();
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.item_card_delete);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.item_card_radio);
            holder.cardText = (TextView) convertView.findViewById(R.id.item_card_text);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.item_card_thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (CreditCardViewHolder) convertView.getTag();
        }

        CreditCardOrder order = getOrder(position);
        CreditCardOrder.Type cardType = CreditCardOrder.getCreditCardTypeByNumber(order.getNumber());
        // The number must have at least four characters or substring throws; for 4111111111111111
        // the tail is 1111.
        String numberTail = order.getNumber().substring(order.getNumber().length() - 4);
        // The string resource takes two arguments: the brand's enum name with its words
        // capitalized, then the four-digit tail.
        String textFormat = context.getString(R.string.preview_payment_dialog_with_final, FormatUtils.capitalizeWords(cardType.name()), numberTail);
        holder.cardText.setText(textFormat);

        // Built as image base URL + "icones/" + the card code + ".png", so code 12 gives
        // <base>icones/12.png.
        String cardImageUrl = FormatUtils.getImageBaseUrl(context) + "icones/" + order.getCodeIfood() + ".png";
        ImageLoader.getInstance().displayImage(cardImageUrl, holder.thumbnail);

        if (mode.equals(ItemMode.ITEM_REMOVE)) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.radioButton.setVisibility(View.GONE);
        } else {
            // The selection is matched by equal code and number rather than by instance, since the
            // selected card may be a different object from the listed one.
            if (selectedOrder != null && selectedOrder.getCodeIfood().equals(order.getCodeIfood()) && selectedOrder.getNumber().equals(order.getNumber())) {
                holder.radioButton.setChecked(true);
            } else {
                // Both states are set explicitly because a recycled row keeps the checked state of
                // the card it showed before.
                holder.radioButton.setChecked(false);
            }

            holder.deleteButton.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public ItemMode getMode() {
        return mode;
    }

    /**
     * Every call switches between the two modes, and notifyDataSetChanged makes each visible row
     * swap its radio button and delete icon.
     */
    public void toggleRemoveMode() {
        if (mode.equals(ItemMode.ITEM_REMOVE)) {
            mode = ItemMode.ITEM_SELECT;
        } else {
            mode = ItemMode.ITEM_REMOVE;
        }

        notifyDataSetChanged();
    }

    public void setOrders(List<CreditCardOrder> orders, CreditCardOrder selected) {
        this.orders.clear();
        // A null or empty argument leaves the list empty.
        if (orders != null && !orders.isEmpty()) {
            this.orders.addAll(orders);
        }

        if (selected != null) {
            this.selectedOrder = selected;
        }

        notifyDataSetChanged();
    }

}
