/*
 * Retry action for the user area's empty state. It hides the empty state, shows the progress
 * indicator and reloads the data through loadData.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final UserAreaFragment fragment;

    RetryClickListener(UserAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mEmptyStateLayout.setVisibility(View.GONE);
        this.fragment.mProgress.setVisibility(View.VISIBLE);
        this.fragment.loadData();
    }
}
