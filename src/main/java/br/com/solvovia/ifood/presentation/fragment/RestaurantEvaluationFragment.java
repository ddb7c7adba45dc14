/*
 * Shows a restaurant's evaluations as a paged list of groups, with a header of criteria averages.
 * onCreateView resolves the restaurant from saved state or the activity intent and wires up the
 * RecyclerView, adapter and scroll listener, so it must run before loadEvaluations.
 * loadEvaluations starts a request: its EvaluationLoadingListener toggles the progress views, and
 * its EvaluationResponseCallback appends groups and, on page 1, builds the header. The
 * package-private fields are the state those helper classes read and write, with page and
 * loadingMore coordinating paging with EvaluationScrollListener.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.solvovia.ifood.presentation.adapter.EvaluationAdapter;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.Evaluation;
import com.miretec.webservice.model.restaurant.EvaluationCriteria;
import com.miretec.webservice.model.restaurant.EvaluationFilter;
import com.miretec.webservice.model.restaurant.EvaluationItem;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.request.BaseRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RestaurantEvaluationFragment extends BaseFragment {

    /**
     * This list instance is handed to EvaluationAdapter; later pages are appended to it rather
     * than swapped in.
     */
    List<List<Evaluation>> groupedEvaluations = new ArrayList<>();
    /**
     * True from the moment the scroll listener asks for a page until EvaluationResponseCallback
     * handles the response.
     */
    boolean loadingMore = false;
    /**
     * Starts at 1. EvaluationScrollListener increments it before each further request, and page 1
     * alone selects the full progress layout and the header setup.
     */
    int page = 1;
    private RecyclerView.OnScrollListener scrollListener = new EvaluationScrollListener(this);
    private Restaurant restaurant;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LinearLayout progressLayout;
    LinearLayout emptyLayout;
    ProgressBar footerProgress;
    EvaluationAdapter adapter;
    /**
     * Latest request started by loadEvaluations; it is cancelled in onDestroy and passed to the
     * error dialog.
     */
    BaseRequest request = null;
    public boolean loaded = false;
    List<EvaluationItem> evaluationItems;
    /**
     * Total number of evaluations reported with page 1; it bounds paging and drives the quantity
     * text.
     */
    int totalCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_restaurant_evaluation, container, false);

        progressLayout = (LinearLayout) view.findViewById(R.id.evaluation_progress);
        progressLayout.setVisibility(View.VISIBLE);
        emptyLayout = (LinearLayout) view.findViewById(R.id.evaluation_empty);
        footerProgress = (ProgressBar) view.findViewById(R.id.progress_footer);

        // After recreation the restaurant comes from onSaveInstanceState; on first creation it
        // comes from the activity intent under the same key.
        if (savedInstanceState != null) {
            restaurant = (Restaurant) savedInstanceState.getSerializable("restaurant");
        } else {
            final FragmentActivity activity = getActivity();
            restaurant = (Restaurant) activity.getIntent().getSerializableExtra("restaurant");
        }

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.addOnScrollListener(scrollListener);

        adapter = new EvaluationAdapter(getActivity(), groupedEvaluations, restaurant);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("restaurant", restaurant);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // request stays null until loadEvaluations has run once.
        if (request != null) {
            request.cancel();
        }
    }

    final void populateHeader() {
        FragmentActivity activity = getActivity();
        if (isAdded() && activity != null) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.view_restaurant_evaluation_header, null);

            final TextView textGrade = (TextView) view.findViewById(R.id.text_grade);
            final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.restaurant_evaluation_rating_bar);
            final LinearLayout criteriaList = (LinearLayout) view.findViewById(R.id.evaluation_criteria_list);
            final TextView quantityText = (TextView) view.findViewById(R.id.evaluations_quantity);

            // Below 100 the exact count is shown. From 100 to 999 it is rounded down to hundreds,
            // e.g. 457 / 100 * 100 = 400 in integer arithmetic. At 1000 and above a fixed text is
            // shown.
            if (totalCount < 100) {
                quantityText.setText(String.valueOf(totalCount));
            } else if (totalCount >= 100 && totalCount < 1000) {
                quantityText.setText(getString(R.string.restaurant_evaluation_quantity, totalCount / 100 * 100));
            } else {
                quantityText.setText(R.string.restaurant_evaluation_too_many_itens);
            }

            // Removes the excluded criteria before any row is built and leaves the field pointing
            // at the filtered list.
            evaluationItems = filterEvaluationItems(evaluationItems);

            for (final EvaluationItem item : evaluationItems) {
                final EvaluationCriteria evaluationCriteria = item.getEvaluationCriteria();
                // Only criteria whose restaurant flag is TRUE get a row; a null flag counts as
                // false.
                if (evaluationCriteria.getRestaurant() != null
                        && evaluationCriteria.getRestaurant()) {
                    final View criteriaRow = LayoutInflater.from(activity).inflate(R.layout.view_evaluation_criteria_row, null);

                    final TextView textView = (TextView) criteriaRow.findViewById(R.id.criteria_title);
                    textView.setText(item.getEvaluationCriteria().getTitle());

                    final RatingBar bar = (RatingBar) criteriaRow.findViewById(R.id.criteria_rating);
                    final TextView valueText = (TextView) criteriaRow.findViewById(R.id.criteria_value);

                    bar.setRating(item.getGrade().floatValue());
                    // The grade sets both the stars and the text, formatted to one decimal place
                    // in the default locale.
                    valueText.setText(String.format("%.1f", item.getGrade()));

                    criteriaList.addView(criteriaRow);
                }
            }

            // set restaurant info, if available
            if (restaurant != null) {
                // The overall grade and stars are set only when the restaurant carries an average.
                if (restaurant.getEvaluationAverage() != null) {
                    final BigDecimal average = restaurant.getEvaluationAverage();
                    textGrade.setText(String.format("%.1f", average.doubleValue()));
                    ratingBar.setRating(average.floatValue());
                }
            }
        }
    }

    // Requests the current page of evaluations
    public void loadEvaluations() {
        final EvaluationFilter expression = new EvaluationFilter();
        expression.setPage(page);
        // Page size 30 must stay equal to the 30 in EvaluationScrollListener's
        // remaining-evaluations test.
        expression.setPageSize(30);
        expression.setVisible(true);
        expression.setSort(1);
        // restaurant must be set by onCreateView first, since its id is read here.
        expression.setRestaurantId(restaurant.getId());

        request = EvaluationRequestFactory.createEvaluationRequest(expression);
        // Both listeners are set before start, so onStart and the response reach this fragment.
        request.setListener(new EvaluationLoadingListener(this));
        request.setResponseListener(new EvaluationResponseCallback(this));
        request.start();
    }

    // Evaluations with a comment get their own group; evaluations without one are paired up
    final void addEvaluationGroups(List<Evaluation> evaluations) {
        // Example: uncommented A and B, then commented C, then uncommented D, E and F give [A, B],
        // [C], [D, E], [F]. Groups persist across pages, so a lone uncommented group left at the
        // end of one page is completed by the next page's first uncommented evaluation. Null and
        // empty comments count the same.
        for (Evaluation evaluation : evaluations) {
            if (evaluation.getComment() == null || "".equals(evaluation.getComment())) {
                List<Evaluation> evaluationGroup = new ArrayList<>();
                // Starting from the last group lets an uncommented evaluation join a group that
                // holds one uncommented evaluation; an empty list means no groups exist yet.
                if (!groupedEvaluations.isEmpty()) {
                    evaluationGroup = groupedEvaluations.get(groupedEvaluations.size() - 1);
                }
                if (!evaluationGroup.isEmpty()) {
                    if ((evaluationGroup.get(0).getComment() == null || "".equals(evaluationGroup.get(0).getComment()))
                            && evaluationGroup.size() == 1) {
                        evaluationGroup.add(evaluation);
                    } else {
                        evaluationGroup = new ArrayList<>();
                        evaluationGroup.add(evaluation);
                        groupedEvaluations.add(evaluationGroup);
                    }
                } else {
                    evaluationGroup = new ArrayList<>();
                    evaluationGroup.add(evaluation);
                    groupedEvaluations.add(evaluationGroup);
                }
            } else {
                List<Evaluation> evaluationGroup = new ArrayList<>();
                evaluationGroup.add(evaluation);
                groupedEvaluations.add(evaluationGroup);
            }
        }
    }

    /**
     * Returns a new list without the items whose criterion title equals either fixed title. When
     * the input is non-empty it is also cleared and refilled with the kept items, so other holders
     * of that list see the result. Null or empty input returns an empty list.
     */
    private synchronized List<EvaluationItem> filterEvaluationItems(final List<EvaluationItem> evaluationItems) {
        // The call center and site evaluation items must not be displayed
        final List<EvaluationItem> filteredItems = new ArrayList<>();
        if (evaluationItems != null && !evaluationItems.isEmpty()) {
            for (EvaluationItem item : evaluationItems) {
                if (!item.getEvaluationCriteria().getTitle().equals("Atendimento do Call Center")
                        && !item.getEvaluationCriteria().getTitle().equals("Avalia\u00e7\u00e3o do Site")) {
                    filteredItems.add(item);
                }
            }
            evaluationItems.clear();
            evaluationItems.addAll(filteredItems);
        }
        return filteredItems;
    }
}
