/*
 * Connects NowMenuFragment's two view fields to its layout: bind looks up the list and progress
 * views by id, failing if either is absent, and casts them into mRecyclerView and progress; unbind
 * sets both back to null.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class NowMenuFragment$$ViewBinder<T extends br.com.solvovia.ifood.presentation.fragment.NowMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_list, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_list, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.progress = null;
  }
}
