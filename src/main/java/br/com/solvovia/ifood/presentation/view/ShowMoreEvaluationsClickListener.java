/*
 * Debounced click handler that calls onShowMoreEvaluations on the evaluations card given at
 * construction, so the butterknife base class drops rapid repeat taps.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowMoreEvaluationsClickListener extends DebouncingOnClickListener {
	final CardEvaluations$$ViewBinder binder;
	final CardEvaluations evaluations;

	ShowMoreEvaluationsClickListener(CardEvaluations$$ViewBinder binder,
			CardEvaluations evaluations) {
		this.binder = binder;
		this.evaluations = evaluations;
	}

	@Override
	public void doClick(View view) {
		evaluations.onShowMoreEvaluations();
	}
}
