/*
 * Drives a RecyclerView of restaurants with an optional now row on top and a footer at the end.
 * View type 2 is the now row, 1 the footer and 0 a restaurant row; when the now row shows,
 * restaurant rows turn an adapter position into a list index by subtracting one. Restaurant rows
 * also handle a loading entry with id 0 appended by addFooter, headers for the open and closed
 * sections, and a bind callback fired once per index until the record of bound indexes is cleared.
 * The now row sums up the first open restaurant and opens its own screen on tap, while the footer
 * opens the suggest screen.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RestaurantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Rows in display order; an entry whose id is 0, such as footerRestaurant, is drawn as a
	 * progress spinner.
	 */
	private List<Restaurant> restaurants;
	/**
	 * Holds only restaurants that are not closed; being non-empty is what allows the now row, and
	 * entry 0 fills it.
	 */
	List<Restaurant> openRestaurants;
	private RestaurantBindListener bindListener;
	private String searchTerm;
	/**
	 * Together with closedPosition, decides which closed row shows the closed header: the first
	 * closed row bound after a reset claims it, and later binds show it again only at that same
	 * index.
	 */
	private boolean closedShown = false;
	private int closedPosition = -1;

	/**
	 * One shared instance serves as the loading entry, so removeFooter can remove the same object
	 * that addFooter added.
	 */
	private Restaurant footerRestaurant;
	/**
	 * List indexes that have already fired the bind listener.
	 */
	private final List<Integer> boundPositions;
	/**
	 * Read by RestaurantClickListener and by bindNowHolder; bindNowHolder calls it without a null
	 * check, so it has to be set before a now row binds.
	 */
	RestaurantActionListener actionListener;
    /**
     * Also used by the click listeners to start activities; NowRowClickListener casts it to
     * Activity for the transition.
     */
    Context context;
    
    /**
     * Starts with empty lists, so getItemCount returns 0 until restaurants arrive.
     */
    public RestaurantListAdapter(Context context) {
        this.context = context;
        this.restaurants = new ArrayList<>();
        this.openRestaurants = new ArrayList<>();
        this.footerRestaurant = new Restaurant();
        this.boundPositions = new ArrayList<>();
    }

    /**
     * Replaces the list and resets the closed-header tracking, so the first closed row bound in
     * the new list gets the header. A null list leaves the adapter empty and sends no change
     * notice. Bound indexes are forgotten only when a search term is given; with a null or empty
     * term, indexes already reported stay reported.
     */
    public void setRestaurants(List<Restaurant> restaurants, String searchTerm) {
        this.restaurants.clear();
        closedPosition = -1;
        closedShown = false;
        this.searchTerm = searchTerm;
        if (restaurants != null) {
            this.restaurants.addAll(restaurants);
            notifyDataSetChanged();
        }
        //while searching a new list is bound, so forget which positions
        //already fired the bind callback
        if (searchTerm == null || searchTerm.isEmpty())
            return;
        boundPositions.clear();
    }

    /**
     * Keeps only restaurants whose closed flag is false; example: flags false, true, false keep
     * the first and the third. A null argument empties the list and sends no change notice.
     */
    public void setOpenRestaurants(List<Restaurant> openRestaurants) {
        this.openRestaurants.clear();
        if (openRestaurants != null) {
            for (Restaurant res : openRestaurants) {
                if (!res.getClosed()) {
                    this.openRestaurants.add(res);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setBindListener(RestaurantBindListener listener) {
        this.bindListener = listener;
    }

    /**
     * Lets every index fire the bind listener again, and rebinds all rows so the visible ones
     * report right away.
     */
    public void clearBoundPositions() {
        boundPositions.clear();
        notifyDataSetChanged();
    }


    /**
     * Appends a page while keeping the closed-header tracking and the bound indexes, so rows
     * already reported do not fire again.
     */
    public void addRestaurants(List<Restaurant> restaurants) {
        this.restaurants.addAll(restaurants);
        notifyDataSetChanged();
    }

    public int getRestaurantCount() {
        return restaurants.size();
    }

    /**
     * Returns null for an empty list or for an index at or past the end; bindRestaurantHolder
     * relies on this when it looks one row ahead.
     */
    public Restaurant getRestaurant(int position) {
        return restaurants == null || restaurants.isEmpty() ? null : position < restaurants.size() ? restaurants.get(position) : null;
    }

    private boolean isRestrictIfoodNow() {
        return ConfigPreferences.getConfigBoolean(context, "MOBILE.ANDROID.RESTRICT_IFOOD_NOW", null);
    }
    
	/**
	 * True when there is at least one open restaurant; with the restrict flag on, the application
	 * must also have an email, and the order address, its location and that location's address
	 * must all be non-null. It is worked out again on every call, and getItemCount,
	 * getItemViewType and onBindViewHolder all depend on it, so when any of these inputs change
	 * the list needs a change notice to keep counts and positions in step.
	 */
	public boolean hasNowRow() {
        return isRestrictIfoodNow() ? !openRestaurants.isEmpty() && IfoodApplication.getInstance().hasEmail() && OrderStore.getInstance().getAddress() != null && OrderStore.getInstance().getAddress().getLocation() != null && OrderStore.getInstance().getAddress().getLocation().getAddress() != null : !openRestaurants.isEmpty();
	}



    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not follow a restaurant when rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 restaurants with the now row give 5 items; position 0 is type 2, position 4
        // is the footer type 1, and positions 1 to 3 are type 0.
        if (position == 0 && hasNowRow())
            return 2;
        return position == (getItemCount() - 1) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // These view type numbers must match the ones getItemViewType returns.
        if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_restaurant_list_footer, parent, false);
            holder = new FooterViewHolder(this, v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_restaurant_now_row, parent, false);
            holder = new NowViewHolder(this, v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_restaurant_row, parent, false);
            holder = new RestaurantViewHolder(this, v);
        }
        return holder;
    }
    
    

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RestaurantViewHolder) {
            // Step back over the now row; example: with the now row, adapter position 1 reads list
            // index 0.
            int pos = hasNowRow() ? position - 1 : position;
            bindRestaurantHolder((RestaurantViewHolder)holder, pos);
        } else if (holder instanceof FooterViewHolder) {
        	bindFooterHolder((FooterViewHolder)holder);
        } else {
            // Only the now row can land here, since NowViewHolder is the one other holder
            // onCreateViewHolder builds.
            bindNowHolder((NowViewHolder)holder);
        }
    }

    /**
     * Fills the now row from the first open restaurant; the view type only appears when hasNowRow
     * is true, which means that list is non-empty. Every bind also tells the action listener that
     * the now row is available.
     */
    public void bindNowHolder(NowViewHolder holder) {
        Restaurant r = openRestaurants.get(0);
        holder.container.setVisibility(View.VISIBLE);
        actionListener.setNowAvailable(true);
        ImageLoader.loadImage(context, r.getLogoUrl(), holder.logo);
        
        holder.title.setText(context.getString(R.string.ifood_now_label));
        String now_restaurant_text = ConfigPreferences.getConfigString(context, "MOBILE.ANDROID.NOW.RESTAURANTS", null);
        // Without a configured text, the description is hidden but keeps its space in the layout.
        if (now_restaurant_text == null || now_restaurant_text.isEmpty()) {
            holder.description.setVisibility(View.INVISIBLE);
        } else {
            holder.description.setText(now_restaurant_text);
        }
		// The fixed label set above is replaced by a copy with the search term highlighted while a
		// search is active.
		if (searchTerm != null && !searchTerm.isEmpty()) {
			SpannableStringBuilder sb = FormatUtils.highlightMatch(context.getString(R.string.ifood_now_label), searchTerm);
			holder.title.setText(sb);
		}

        // The now row shows a single delivery time, not the range that normal rows show.
        String waitString = String.valueOf(r.getDeliveryTime());
        holder.wait.setVisibility(View.VISIBLE);
        holder.wait.setText(context.getString(R.string.order_details_expected_delivery_time_now, waitString));

        //rating
        BigDecimal average = r.getEvaluationAverage();

        // A recent restaurant shows the recent badge instead of a score; otherwise a non-zero
        // average shows with one decimal in the default locale's format (4.26 gives 4.3), and a
        // zero or missing average hides both the score and the image.
        if (Boolean.TRUE.equals(r.getRecent())) {
            holder.rating.setVisibility(View.GONE);
            holder.ratingImage.setVisibility(View.VISIBLE);
            holder.ratingImage.setImageResource(R.drawable.ic_restaurant_recent);
        } else  if (average != null && average.compareTo(BigDecimal.ZERO) != 0) {
            String averageString = String.format("%.1f", average.doubleValue());
            holder.rating.setText(averageString);
            holder.rating.setVisibility(View.VISIBLE);
            holder.ratingImage.setVisibility(View.VISIBLE);
            holder.ratingImage.setImageResource(R.drawable.ic_restaurant_rating);
        } else {
            holder.rating.setVisibility(View.GONE);
            holder.ratingImage.setVisibility(View.GONE);
        }

        // The average price picks a tier: cost shows one dollar sign per tier and costOff the rest
        // up to five. Example: 35.0 is above 30 and at most 40, so cost shows two signs and
        // costOff three. Without a price, cost is hidden but keeps its space and costOff shows all
        // five.
        if (r.getAvgPrice() != null) {
            Double avgPrice = r.getAvgPrice().doubleValue();
            String costString;
            String costOffString;
            if (avgPrice <= 30.0D) {
                costString = "$";
                costOffString = "$$$$";
            } else if (avgPrice <= 40.0D) {
                costString = "$$";
                costOffString = "$$$";
            } else if (avgPrice <= 60.0D) {
                costString = "$$$";
                costOffString = "$$";
            } else if (avgPrice <= 80.0D) {
                costString = "$$$$";
                costOffString = "$";
            } else {
                costString = "$$$$$";
                costOffString = "";
            }
            holder.cost.setText(costString);
            holder.costOff.setText(costOffString);
            holder.cost.setVisibility(View.VISIBLE);
        } else {
            holder.cost.setVisibility(View.INVISIBLE);
            holder.costOff.setText("$$$$$");
        }
        // A new listener on each bind; it reads openRestaurants only when clicked.
        holder.container.setOnClickListener(new NowRowClickListener(this));
        
    }

    /**
     * Shows the footer and makes it clickable again on every bind, with a tap opening the suggest
     * screen.
     */
    public void bindFooterHolder(FooterViewHolder holder) {
        holder.footerView.setVisibility(View.VISIBLE);
        holder.footerView.setClickable(true);
        
        holder.footerView.setOnClickListener(new SuggestClickListener(this));
    }

    /**
     * Takes a list index, not an adapter position. onBindViewHolder only passes indexes below the
     * list size, because the last adapter position is the footer, so r is non-null here.
     */
    public void bindRestaurantHolder(RestaurantViewHolder holder, int position) {
        Restaurant r = getRestaurant(position);

        // Shows the free delivery badge only when the fee compares equal to zero, so a fee of 0.00
        // counts too.
        if (r.getDeliveryFee() != null && r.getDeliveryFee().compareTo(BigDecimal.ZERO) == 0)
            holder.freeDelivery.setVisibility(View.VISIBLE);
        else
            holder.freeDelivery.setVisibility(View.GONE);

        // The open header goes on list index 0 only when that restaurant is not closed and the now
        // row shows.
        if (position == 0 && !Boolean.TRUE.equals(r.getClosed()) && hasNowRow()) {
            holder.openHeader.setVisibility(View.VISIBLE);
        } else {
            holder.openHeader.setVisibility(View.GONE);
        }

        // Id 0 marks the loading entry from addFooter: the content is hidden and the spinner
        // shown, and every later step is skipped for it, including the bind listener.
        if (r.getId() == 0L) {
            holder.container.setVisibility(View.GONE);
            holder.progress.setVisibility(View.VISIBLE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.GONE);            
            ImageLoader.loadImage(context, r.getLogoUrl(), holder.logo);
            holder.title.setText(r.getName());

            if (searchTerm != null && !searchTerm.isEmpty()) {
                SpannableStringBuilder sb = FormatUtils.highlightMatch(r.getName(), searchTerm);
                holder.title.setText(sb);
            }

            if (r.getMainFoodType() == null || r.getMainFoodType().getDescription() == null)
                holder.category.setText("");
            else
                holder.category.setText(FormatUtils.capitalizeWords(r.getMainFoodType().getDescription()));

            // The divider under an open row is hidden when the next row is closed or has no closed
            // flag, so no line is drawn where the closed section starts; the last row has no next
            // entry and keeps its divider.
            if (Boolean.FALSE.equals(r.getClosed())) {
                holder.closedMask.setVisibility(View.GONE);
                Restaurant nextRestaurant = getRestaurant(position + 1);
                if (nextRestaurant != null && (nextRestaurant.getClosed() == null || nextRestaurant.getClosed()))
                    holder.divider.setVisibility(View.INVISIBLE);
                else
                    holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.closedMask.setVisibility(View.VISIBLE);
            }
            // Example after a reset: index 5 is the first closed row bound, so it takes the header
            // and closedPosition becomes 5; binding index 6 then hides the header there, and
            // rebinding 5 shows it again. The choice follows bind order, so if a later closed row
            // happens to bind first, that row takes the header.
            if (r.getClosed() && (!closedShown || position == closedPosition)) {
                holder.closedHeader.setVisibility(View.VISIBLE);
                closedShown = true;
                closedPosition = position;
            } else {
                holder.closedHeader.setVisibility(View.GONE);
            }

            // A distance of -1 means there is none; example: 2.345 shows as 2.3 followed by the
            // kilometers string.
            if (r.getDistance() != null && !r.getDistance().equals("") && r.getDistance().doubleValue() != -1) {
                holder.distance.setText(String.format("%.1f", r.getDistance().floatValue()) + context.getString(R.string.kilometers));
                holder.motoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.distance.setText("");
                holder.motoIcon.setVisibility(View.INVISIBLE);
            }

            holder.clockIcon.setVisibility(View.VISIBLE);
            // The delivery window runs from the delivery time to 15 minutes more; example: 40
            // gives 40 and 55.
            String min = String.valueOf(r.getDeliveryTime());
            String max = String.valueOf(r.getDeliveryTime().intValue() + 15);
            holder.wait.setVisibility(View.VISIBLE);
            holder.wait.setText(context.getString(R.string.order_details_expected_delivery_time, min, max));

            // Same price tiers as the now row: at most 30, 40, 60 and 80, then anything above.
            if (r.getAvgPrice() != null) {
                Double avgPrice = r.getAvgPrice().doubleValue();
                String costString;
                String costOffString;
                if (avgPrice <= 30.0D) {
                    costString = "$";
                    costOffString = "$$$$";
                } else if (avgPrice <= 40.0D) {
                    costString = "$$";
                    costOffString = "$$$";
                } else if (avgPrice <= 60.0D) {
                    costString = "$$$";
                    costOffString = "$$";
                } else if (avgPrice <= 80.0D) {
                    costString = "$$$$";
                    costOffString = "$";
                } else {
                    costString = "$$$$$";
                    costOffString = "";
                }
                holder.cost.setText(costString);
                holder.costOff.setText(costOffString);
                holder.cost.setVisibility(View.VISIBLE);
            } else {
                holder.cost.setVisibility(View.INVISIBLE);
                holder.costOff.setText("$$$$$");
            }

            // The opposite test of the distance block above, and distanceText and motoIconAlt are
            // found by the same ids as distance and motoIcon, so this writes the same values to
            // the same views.
            if (r.getDistance() == null || r.getDistance().equals("") || r.getDistance().doubleValue() == -1) {
                holder.distanceText.setText("");
                holder.motoIconAlt.setVisibility(View.INVISIBLE);
            } else {
                holder.distanceText.setText(String.format("%.1f", r.getDistance().floatValue()) + context.getString(R.string.kilometers));
                holder.motoIconAlt.setVisibility(View.VISIBLE);
            }

            //rating
            BigDecimal average = r.getEvaluationAverage();

            // Same rating rules as the now row: the recent badge first, then a non-zero average,
            // otherwise nothing.
            if (Boolean.TRUE.equals(r.getRecent())) {
                holder.rating.setVisibility(View.GONE);
                holder.ratingImage.setVisibility(View.VISIBLE);
                holder.ratingImage.setImageResource(R.drawable.ic_restaurant_recent);
            } else if (average != null && average.compareTo(BigDecimal.ZERO) != 0) {
                String averageString = String.format("%.1f", average.doubleValue());
                holder.rating.setText(averageString);
                holder.rating.setVisibility(View.VISIBLE);
                holder.ratingImage.setVisibility(View.VISIBLE);
                holder.ratingImage.setImageResource(R.drawable.ic_restaurant_rating);
            } else {
                holder.rating.setVisibility(View.GONE);
                holder.ratingImage.setVisibility(View.GONE);
            }
            // The listener holds the list index, not the adapter position.
            holder.container.setOnClickListener(new RestaurantClickListener(this, r, position));

            // Fires the bind listener at most once per index, until clearBoundPositions, or
            // setRestaurants with a search term, empties the record.
            if (bindListener == null || boundPositions.contains(position))
                return;
            boundPositions.add(position);
            bindListener.onRestaurantBound(r, position);
        }
    }

    /**
     * Appends the shared loading entry, marked by id 0, at the end of the list, where
     * getRestaurantCount also counts it. A second call adds the same object again.
     */
    public void addFooter() {
        footerRestaurant.setId(0L);
        restaurants.add(footerRestaurant);
        notifyDataSetChanged();
    }

    /**
     * List.remove drops only the first match.
     */
    public void removeFooter() {
        restaurants.remove(footerRestaurant);
        notifyDataSetChanged();
    }

    /**
     * One extra slot for the footer and one for the now row when it shows (it shifts the rows by
     * one); an empty list shows nothing, not even the footer.
     */
    @Override
    public int getItemCount() {
        // Example: 10 restaurants with the now row give 12 items, and without it 11.
        return restaurants.isEmpty() ? 0 : restaurants.size() + (hasNowRow() ? 2 : 1);
    }

    /**
     * Has to be set before a now row binds, because bindNowHolder calls it without a null check.
     */
    public void setActionListener(RestaurantActionListener actionListener) {
        this.actionListener = actionListener;
    }

}
