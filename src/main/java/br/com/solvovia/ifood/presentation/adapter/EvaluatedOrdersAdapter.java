/*
 * Backs a list of orders that have been evaluated. Each row shows the restaurant of the order's
 * first restaurant order: its name, its logo and the order date formatted in the restaurant's
 * locale. renderEvaluation then rebuilds that row's criteria sub-rows, writes the overall average
 * grade and shows a replied marker. Sub-rows list only criteria flagged for the restaurant, while
 * the average uses criteria of type "1-5", so the two can cover different items.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.RestaurantOrder;
import com.miretec.webservice.model.restaurant.Evaluation;
import com.miretec.webservice.model.restaurant.EvaluationCriteria;
import com.miretec.webservice.model.restaurant.EvaluationItem;
import com.miretec.webservice.model.restaurant.Restaurant;

import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;

import java.util.List;

/**
 * Evaluated orders adapter, custom adapter for the evaluated orders list.
 *
 */
public class EvaluatedOrdersAdapter extends ArrayAdapter<Order> {
    /**
     * Fetched once in the constructor and reused both for rows and for the criteria sub-rows added
     * in renderEvaluation.
     */
    private LayoutInflater inflater;
    private Context context;

    /**
     * Creates a new EvaluatedOrdersAdapter.
     *
     * @param context the context.
     * @param orders  the list of orders.
     */
    public EvaluatedOrdersAdapter(Context context, List<Order> orders) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
        // default row creation is not used.
        super(context, 0, orders);
        this.context = context;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluatedOrderViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_evaluated_orders_row, null);

            holder = new EvaluatedOrderViewHolder();

            holder.logoView = (ImageView) convertView
                    .findViewById(R.id.evaluated_orders_restaurant_logo);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.evaluated_orders_restaurant_title);

            holder.dateView = (TextView) convertView
                    .findViewById(R.id.evaluated_orders_date);
            holder.gradeView = (TextView) convertView
                    .findViewById(R.id.evaluated_orders_grade);

            holder.ratingBar = (RatingBar) convertView
                    .findViewById(R.id.evaluated_orders_rating_bar);
            holder.criteriaList = (LinearLayout) convertView
                    .findViewById(R.id.evaluated_orders_criteria_list);

            holder.repliedView = (TextView) convertView
                    .findViewById(R.id.evaluated_orders_responded);

            convertView.setTag(holder);
        } else {
            holder = (EvaluatedOrderViewHolder) convertView.getTag();
        }

        Order order = getItem(position);
        // Only the first restaurant order is shown, so the order's list must hold at least one
        // entry or get(0) throws.
        RestaurantOrder restaurantOrder = order.getRestaurantOrder().get(0);
        Restaurant restaurant = restaurantOrder.getRestaurant();

        holder.titleView.setText(restaurant.getName());
        // The date is formatted with the restaurant's locale, not the device's.
        holder.dateView.setText(FormatUtils.formatShortDate(order.getDate(), restaurant.getLocale()));

        ImageLoader.loadImage(context, restaurant.getLogoUrl(), holder.logoView);

        renderEvaluation(holder, order.getEvaluation());
        return convertView;
    }

    /**
     * Renders a single evaluation.
     *
     * @param holder     the view holder.
     * @param evaluation the evaluation.
     */
    private void renderEvaluation(EvaluatedOrderViewHolder holder, Evaluation evaluation) {
        // Needed because holders are recycled: without clearing, the criteria rows of an earlier
        // order would stay and new ones would be appended below them.
        holder.criteriaList.removeAllViews();

        for (EvaluationItem item : evaluation.getEvaluationItens()) {
            EvaluationCriteria criteria = item.getEvaluationCriteria();

            // The flag is a Boolean that may be null; null and false both skip the item, so only
            // restaurant criteria get a sub-row.
            if (criteria.getRestaurant() == null || !criteria.getRestaurant()) {
                continue;
            }

            View criteriaView = inflater.inflate(R.layout.view_evaluation_criteria_row, null);
            TextView titleView = (TextView) criteriaView.findViewById(R.id.criteria_title);
            titleView.setText(item.getEvaluationCriteria().getTitle());

            RatingBar criteriaRatingBar = (RatingBar) criteriaView.findViewById(R.id.criteria_rating);
            TextView criteriaValue = (TextView) criteriaView.findViewById(R.id.criteria_value);
            criteriaRatingBar.setRating(item.getGrade().floatValue());
            // One decimal in the default locale; a grade of 4.25 is shown as 4.3.
            criteriaValue.setText(String.format("%.1f", item.getGrade()));

            holder.criteriaList.addView(criteriaView);
        }

        // The average is taken over criteria of type "1-5", not over the restaurant-flagged
        // criteria listed just above.
        Double average = computeAverage(evaluation);

        holder.gradeView.setText(String.format("%.1f", average));
        holder.ratingBar.setRating(average.floatValue());

        // A null reply, or one that is empty after trimming, hides the marker; setting GONE in the
        // else branch clears the marker left by a recycled row.
        if (evaluation.getReply() != null && !evaluation.getReply().trim().isEmpty()) {
            holder.repliedView.setVisibility(View.VISIBLE);
        } else {
            holder.repliedView.setVisibility(View.GONE);
        }
    }

    /**
     * Computes evaluation average.
     *
     * @param evaluation the evaluation.
     * @return the average grade.
     */
    private Double computeAverage(Evaluation evaluation) {
        // Sums the grades of items whose criteria type equals "1-5" and divides by their count:
        // grades 4, 5 and 3 give 12 / 3 = 4.0. With no such item the result is 0.0 / 0, which is
        // NaN and is shown as "NaN". Each criteria type must be non-null, or equals throws.
        Double total = 0d;
        int count = 0;

        for (EvaluationItem item : evaluation.getEvaluationItens()) {
            if (item.getEvaluationCriteria().getType().equals("1-5")) {
                total += item.getGrade();
                count++;
            }
        }

        return total / count;
    }
}
