/*
 * Binds the list view and progress bar fields of SearchToGoPrivateLabelActivity through
 * ButterKnife, requiring both ids in the layout, and clears them on unbind.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class SearchToGoPrivateLabelActivity$$ViewBinder<T extends SearchToGoPrivateLabelActivity>
		implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		target.mRestaurantListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.restaurant_togo_list, "field 'mRestaurantListView'"), R.id.restaurant_togo_list, "field 'mRestaurantListView'");
		target.mProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.restaurant_togo_list_progress, "field 'mProgress'"), R.id.restaurant_togo_list_progress, "field 'mProgress'");
	}

	@Override
	public void unbind(T target)
	{
		// Clearing both fields releases the views; any code running after unbind sees null.
		target.mRestaurantListView = null;
		target.mProgress = null;
	}
}
