/*
 * Lists orders still awaiting an evaluation, one row per order showing restaurant name, short date
 * and logo. getView recycles rows through a holder and reads the restaurant from each order's
 * first restaurant order. It formats the date with that restaurant's locale and loads the logo
 * through the image loader.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;

import java.util.List;

public class PendingEvaluationAdapter extends ArrayAdapter<Order> {

    Context context;

    public PendingEvaluationAdapter(Context context, List<Order> orders) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the base
        // class's default text view.
        super(context, 0, orders);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        PendingEvaluationHolder viewHolder;

        // The first inflation caches the three child views in a holder kept as the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_evaluations_pending_row, null);

            viewHolder = new PendingEvaluationHolder();
            viewHolder.restaurantTitle = (TextView) convertView.findViewById(R.id.evaluation_pending_restaurant_title);
            viewHolder.date = (TextView) convertView.findViewById(R.id.evaluation_pending_date);
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.evaluation_pending_restaurant_logo);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PendingEvaluationHolder) convertView.getTag();
        }

        Order pendingEvaluation = getItem(position);
        // Expects at least one restaurant order; an empty list throws IndexOutOfBoundsException
        // here.
        Restaurant restaurant = pendingEvaluation.getRestaurantOrder().get(0).getRestaurant();

        viewHolder.restaurantTitle.setText(restaurant.getName());
        // The date uses the locale of the same first restaurant that supplies the title.
        viewHolder.date.setText(FormatUtils.formatShortDate(pendingEvaluation.getDate(),pendingEvaluation.getRestaurantOrder().get(0).getRestaurant().getLocale()));
        ImageLoader.loadImage(getContext(), restaurant.getLogoUrl(), viewHolder.logo);

        return convertView;
    }
}
