/*
 * Consumes an evaluation response for RestaurantEvaluationFragment. On success it groups the new
 * evaluations into the fragment's shared list; for the first page only, it also loads the criteria
 * averages and total count and builds the header. On failure it shows a toast whose text depends
 * on whether the first page or a later page failed. loadingMore is cleared before anything else,
 * so the scroll listener can ask for another page whatever the outcome.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.Evaluation;
import com.miretec.webservice.model.restaurant.EvaluationItem;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.request.ResponseHandler;

import java.util.List;

class EvaluationResponseCallback extends ResponseHandler {

    final RestaurantEvaluationFragment evaluationFragment;

    EvaluationResponseCallback(RestaurantEvaluationFragment evaluationFragment) {
        this.evaluationFragment = evaluationFragment;
    }

    @Override
    public void onResponse(JSONResponse response) {
        evaluationFragment.loadingMore = false;
        // Only a non-null response whose code is "00" is read as data; anything else falls to the
        // two error branches.
        if (response != null && "00".equals(response.getCode())) {
            final List<Evaluation> content = JsonParser.parseList("evaluations", Evaluation.class, response.getData());
            evaluationFragment.addEvaluationGroups(content);

            // Averages, total count and the empty state come only with page 1, and later pages
            // only append groups. The totalCount set here also bounds paging in
            // EvaluationScrollListener.
            if (evaluationFragment.page == 1) {
                evaluationFragment.evaluationItems = JsonParser.parseList("evaluationsAverages", EvaluationItem.class, response.getData());
                evaluationFragment.totalCount = JsonParser.parseObject("quantity", Integer.class, response.getData());
                evaluationFragment.adapter.setEvaluations(evaluationFragment.evaluationItems, evaluationFragment.totalCount);

                // populateHeader filters evaluationItems and also rewrites in place the list just
                // passed to setEvaluations, so the adapter's averages lose the excluded criteria
                // too.
                evaluationFragment.populateHeader();

                if (content != null && !content.isEmpty()) {
                    evaluationFragment.emptyLayout.setVisibility(View.GONE);
                    evaluationFragment.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    evaluationFragment.emptyLayout.setVisibility(View.VISIBLE);
                    evaluationFragment.recyclerView.setVisibility(View.GONE);
                }
            }

            // Runs for every successful page, so groups appended by addEvaluationGroups become
            // visible.
            evaluationFragment.adapter.notifyDataSetChanged();
            evaluationFragment.loaded = true;
        } else if (evaluationFragment.page == 1) {
            Toast.makeText(evaluationFragment.getActivity(), R.string.restaurant_evaluation_error_retrieve_evaluations, Toast.LENGTH_LONG).show();
            evaluationFragment.emptyLayout.setVisibility(View.VISIBLE);
            evaluationFragment.recyclerView.setVisibility(View.GONE);
        } else {
            Toast.makeText(evaluationFragment.getActivity(), R.string.restaurant_evaluation_error_retrieve_more_evaluations, Toast.LENGTH_LONG).show();
        }
    }
}
