package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;

import java.util.ArrayList;
import java.util.List;

import br.com.solvovia.ifood.utils.AddressFormatter;
import br.com.solvovia.ifood.utils.FormatUtils;

/**
 * RecyclerView adapter for the address history list. Item view type 0 is an address row and type 1
 * is the empty-history layout. Selection is kept by adapter position, so it has to be cleared
 * whenever the list content is replaced.
 */
public class AddressHistoryAdapter extends RecyclerView.Adapter<AddressHistoryViewHolder> {
    ArrayList<Address> addresses;

    /** The context. */
    Context context;

    /** The icon mode. */
    int iconMode = 1;

    /** The listener. */
    AddressListener listener;

    /** The selected positions. */
    private SparseBooleanArray selectedPositions;

    /**
     * Instantiates a new address history adapter.
     *
     * @param context the context
     * @param listener the listener
     */
    public AddressHistoryAdapter(Context context, AddressListener listener) {
        this.context = context;
        this.listener = listener;
        this.selectedPositions = new SparseBooleanArray();
        this.addresses = new ArrayList<>();
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
        // Type 1 is returned only when the list is empty. But getItemCount is the list size, so
        // with no addresses no position is ever bound and this branch is not reached.
        return getItemCount() == 0 ? 1 : 0;
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
     */
    @Override
    public AddressHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Creates the view holder.
     *
     * @param parent the parent
     * @param viewType the view type
     * @return the address history view holder
     */
    public AddressHistoryViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        AddressHistoryViewHolder viewHolder;

        // Only view types 0 and 1 are produced by getItemViewType. Any other value throws instead
        // of returning a null holder.
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(context).inflate(R.layout.view_item_address, parent, false);
                viewHolder = new AddressItemViewHolder(itemView);
                break;
            case 1:
                View emptyItemView = LayoutInflater.from(context).inflate(R.layout.view_address_history_empty, parent, false);
                viewHolder = new AddressFooterHolder(this, emptyItemView);
                break;
            default:
                throw new RuntimeException("Invalid viewType");
        }

        return viewHolder;
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(AddressHistoryViewHolder holder, int position) {
        bindAddress(holder, position);
    }

    /**
     * Bind view holder.
     *
     * @param holder the holder
     * @param position the position
     */
    public void bindAddress(AddressHistoryViewHolder holder, int position) {
        // Positions index straight into addresses, so the position must be below getItemCount.
        holder.bind(addresses.get(position));
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Sets the addresses.
     *
     * @param addresses the new addresses
     */
    public void setAddresses(List<Address> addresses) {
        // The backing list is the same instance for the adapter's whole life. It is emptied and
        // refilled rather than reassigned, and a full refresh follows because the whole content
        // may have changed.
        this.addresses.clear();
        this.addresses.addAll(addresses);
        notifyDataSetChanged();
    }

    /**
     * Replace items.
     *
     * @param addresses - list with addresses that replaces the other addresses in the adapter
     *
     * Replaces the list of items by cleaning it up and adding all items from the given
     * list. The removal of the selected positions is animated using the notifyItemRemoved
     * method, then the selection is cleared and the listener is notified.
     */
    public void replaceAddresses(List<Address> addresses) {
        // The list is swapped before the selected rows are announced as removed. Keys are the old
        // positions, so the animation covers only rows that were selected. No other change
        // notification is sent here.
        this.addresses.clear();
        this.addresses.addAll(addresses);

        for (int i = selectedPositions.size() - 1; i >= 0; i--) {
            int key = selectedPositions.keyAt(i);
            // The array can hold explicit false entries left by toggleSelection, so only keys
            // mapped to true are reported as removed.
            if (selectedPositions.get(key)) {
                notifyItemRemoved(key);
            }
        }

        // Selection must be dropped after the removals, because the old positions no longer match
        // the new list.
        selectedPositions.clear();
        listener.onHistoryCleared();
    }

    /**
     * Toggle icon mode.
     */
    public void toggleIconMode() {
        // Alternates between 0 and 1, for example 1 -> 0 -> 1. Changing the mode clears any
        // selection and redraws every row.
        iconMode = (iconMode + 1) % 2;
        clearSelection();
    }

    /**
     * Toggle selection.
     *
     * @param position the position
     */
    public void toggleSelection(int position) {
        // Deselecting stores false rather than removing the key, so replaceAddresses has to check
        // the value as well as the key.
        selectedPositions.put(position, !isSelected(position));
        notifyItemChanged(position);
    }

    /**
     * Clear selection.
     */
    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Gets the icon mode.
     *
     * @return the icon mode
     */
    public int getIconMode() {
        return iconMode;
    }

    /**
     * Checks if is selected.
     *
     * @param position the position
     * @return the boolean
     */
    public Boolean isSelected(int position) {
        // Positions never toggled count as not selected.
        return selectedPositions.get(position, false);
    }

    /**
     * The Class AddressItemViewHolder.
     */
    protected class AddressItemViewHolder extends AddressHistoryViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        /** The address item container. */
        @Bind(R.id.address_item_container)
        protected RelativeLayout addressItemContainer;

        /** The address street. */
        @Bind(R.id.address_item_street)
        protected TextView addressStreet;

        /** The address district. */
        @Bind(R.id.address_item_neighborhood)
        protected TextView addressDistrict;

        /** The address icon. */
        @Bind(R.id.address_item_pin)
        protected ImageView addressIcon;

        /**
         * Instantiates a new address item view holder.
         *
         * @param itemView the item view
         */
        AddressItemViewHolder(View itemView) {
            super(AddressHistoryAdapter.this, itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /** {@inheritDoc} */
        @Override
        public void bind(Address address) {
            // The street line is the formatted address plus " - complement" when there is a
            // complement. The district line is "District. City", or just the city when the
            // district is blank.
            StringBuilder street = new StringBuilder(AddressFormatter.formatAddress(address));
            StringBuilder district = new StringBuilder();

            if (address.getCompl() != null && !address.getCompl().isEmpty()) {
                street.append(" - ");
                street.append(address.getCompl());
            }

            // getLocation() is dereferenced without a null check, so every bound address must
            // carry a location.
            if (address.getLocation().getDistrict() != null && !address.getLocation().getDistrict().trim().isEmpty()) {
                district.append(address.getLocation().getDistrict()).append(". ");
            }

            district.append(address.getLocation().getCity());

            addressStreet.setText(FormatUtils.capitalizeWords(street.toString()));
            addressDistrict.setText(FormatUtils.capitalizeWords(district.toString()));

            // A selected row always shows image level 2, whatever the icon mode. Otherwise mode 0
            // maps to level 1 and mode 1 maps to level 0.
            if (isSelected(getAdapterPosition())) {
                addressItemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_background_selected));
                addressIcon.setImageLevel(2);
            } else {
                addressItemContainer.setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));
                switch (iconMode) {
                    case 0:
                        addressIcon.setImageLevel(1);
                        break;
                    case 1:
                        addressIcon.setImageLevel(0);
                        break;
                }
            }
        }

        /* (non-Javadoc)
         * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
         */
        @Override
        public boolean onLongClick(View v) {
            // The adapter position is read at click time, so the listener gets the row's current
            // index, not the one it was bound with.
            listener.onAddressDeleted(addresses.get(getAdapterPosition()), getAdapterPosition());
            return true;
        }

        /* (non-Javadoc)
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v) {
            listener.onAddressSelected(addresses.get(getAdapterPosition()), getAdapterPosition());
        }
    }
}
