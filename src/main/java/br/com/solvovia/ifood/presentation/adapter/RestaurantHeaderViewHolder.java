package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alakarte.movel.R;

/**
 *
 * Header holder created to map header view field.
 *
 */
public class RestaurantHeaderViewHolder extends EvaluationViewHolder {
    /**
     * Extends the row holder so both view types fit EvaluationViewHolder, the type bindRow takes.
     */
    final EvaluationAdapter adapter;
    TextView headerGrade;
    RatingBar headerRating;
    LinearLayout criteriaList;
    TextView quantityView;

    /**
     * Public header view holder constructor.
     * @param adapter owner adapter.
     * @param headerView the holder view.
     */
    public RestaurantHeaderViewHolder(EvaluationAdapter adapter, View headerView) {
        // The parent constructor runs its lookups on the header view too; ids the header lacks
        // give null fields.
        super(headerView);
        this.adapter = adapter;
        // Reassigns the parent grade field with the header's own grade view.
        headerGrade = (TextView) headerView.findViewById(R.id.text_grade);
        headerRating = (RatingBar) headerView.findViewById(R.id.restaurant_evaluation_rating_bar);
        criteriaList = (LinearLayout) headerView.findViewById(R.id.evaluation_criteria_list);
        quantityView = (TextView) headerView.findViewById(R.id.evaluations_quantity);
    }
}
