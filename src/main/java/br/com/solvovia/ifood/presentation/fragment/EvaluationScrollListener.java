/*
 * Requests the next page of evaluations while the user scrolls down, once more evaluations remain
 * and the first visible row has reached half the number of groups loaded so far.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.support.v7.widget.RecyclerView;

class EvaluationScrollListener extends RecyclerView.OnScrollListener {

    final RestaurantEvaluationFragment evaluationFragment;

    EvaluationScrollListener(RestaurantEvaluationFragment evaluationFragment) {
        this.evaluationFragment = evaluationFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 30 matches the page size in loadEvaluations. With totalCount 45, page 1 passes (30 < 45)
        // and page 2 stops (60 < 45 fails).
        if (dy > 0 && !evaluationFragment.loadingMore && (evaluationFragment.page * 30 < evaluationFragment.totalCount)) {
            final int items = evaluationFragment.groupedEvaluations.size() / 2;
            // With 20 groups loaded, the load starts once the first visible position is 10 or
            // more.
            if (items <= evaluationFragment.layoutManager.findFirstVisibleItemPosition()) {
                evaluationFragment.loadingMore = true;
                evaluationFragment.page++;
                evaluationFragment.loadEvaluations();
            }
        }
    }
}
