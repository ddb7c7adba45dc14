/*
 * Fills the five view fields of RestaurantSearchActivity from its layout through ButterKnife and
 * sets them back to null on unbind. Each lookup uses findRequiredView, so a missing id fails
 * binding with a message naming the field, and castView checks the view's type.
 */
package br.com.solvovia.ifood.presentation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.solvovia.ifood.presentation.view.CardAddressHeaderView;

import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class RestaurantSearchActivity$$ViewBinder<T extends RestaurantSearchActivity>
		implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		// Each field is looked up independently in source, which is the activity itself when it
		// calls ButterKnife.bind(this), so the order of these assignments does not matter.
		target.mResultsList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.restaurant_results_list, "field 'mResultsList'"), R.id.restaurant_results_list, "field 'mResultsList'");
		target.mAddressHeader = (CardAddressHeaderView) finder.castView((View) finder.findRequiredView(source, R.id.search_address_header, "field 'mAddressHeader'"), R.id.search_address_header, "field 'mAddressHeader'");
		target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.search_toolbar, "field 'mToolbar'"), R.id.search_toolbar, "field 'mToolbar'");
		target.mEmptySearchLayout = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.restaurant_search_empty_list_layout, "field 'mEmptySearchLayout'"), R.id.restaurant_search_empty_list_layout, "field 'mEmptySearchLayout'");
		target.mEmptySearchText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.restaurant_search_empty_search_text, "field 'mEmptySearchText'"), R.id.restaurant_search_empty_search_text, "field 'mEmptySearchText'");
	}

	@Override
	public void unbind(T target)
	{
		// Dropping the references lets the views be collected, and any later use of these fields
		// sees null.
		target.mResultsList = null;
		target.mAddressHeader = null;
		target.mToolbar = null;
		target.mEmptySearchLayout = null;
		target.mEmptySearchText = null;
	}
}
