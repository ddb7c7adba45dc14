/*
 * Response handler for suggestion pages. It clears the loading-more flag and marks suggestions as
 * loaded. For a success response it either appends the parsed page to the activity's suggestions
 * and updates the total and the load-more control, or handles an empty page by hiding load more
 * and the search menu item.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.RestaurantSuggestion;
import com.miretec.webservice.request.ResponseHandler;

import java.util.List;

/** Handles result callbacks for suggestion requests */
class SuggestResultsCallback extends ResponseHandler {

	final SuggestRestaurantActivity activity;
	final String query;

	SuggestResultsCallback( SuggestRestaurantActivity activity, String query ) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void onResponse( JSONResponse jsonResponse ) {
		// Reset on every response, including failures, so SuggestLoadMoreListener can request
		// again.
		activity.loadingMore = false;
		activity.suggestionsLoaded = true;

		if( jsonResponse != null && "00".equals( jsonResponse.getCode() ) ) {

			List<RestaurantSuggestion> list = JsonParser
					.parseList( "suggestions", RestaurantSuggestion.class,
							jsonResponse.getData() );
			// A null list and an empty list are handled the same way.
			if( list == null || list.size() == 0 ) {
				// With a query, an empty page means nothing matched, so the list is cleared and
				// the not-found text is shown. Without a query, only load more is hidden and
				// earlier pages stay.
				if( query != null ) {
					activity.notFoundText.setText( R.string.suggest_restaurant_not_found );
					activity.loadMoreText.setVisibility( View.GONE );
					activity.suggestions.clear();
					activity.refreshSuggestionView();
				} else {
					activity.loadMoreText.setVisibility( View.GONE );
				}
				activity.hasSuggestions = false;

				activity.searchMenuItem.setVisible( false );
			} else {
				activity.hasSuggestions = true;
				activity.suggestionLayout.setVisibility( View.VISIBLE );
				activity.notFoundText.setText( R.string.suggest_restaurant_title );
				activity.suggestions.addAll( list );
				// quantity is read as the overall total and replaces the previous value on every
				// page.
				activity.totalResults = JsonParser
						.parseObject( "quantity", Integer.class,
								jsonResponse.getData() );

				// When logged in, sendVote takes the place of refreshSuggestionView; its votes
				// response refreshes the view.
				if( activity.getIfoodApplication().hasEmail() ) {
					activity.sendVote( activity.getIfoodApplication().getAccount().getEmail() );
				} else {
					activity.refreshSuggestionView();
				}

				// For example, 20 suggestions held with a total of 25 keep load more visible; 25
				// of 25 hide it.
				if( activity.suggestions.size() >= activity.totalResults ) {
					activity.loadMoreText.setVisibility( View.GONE );
				} else {
					activity.loadMoreText.setVisibility( View.VISIBLE );
				}
			}
		}
	}
}
