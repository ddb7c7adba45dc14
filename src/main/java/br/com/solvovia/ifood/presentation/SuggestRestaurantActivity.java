/*
 * Lets the user browse restaurant suggestions near the stored order address, vote on them, and
 * fill in a form to suggest a new one. onCreate binds the form views and their listeners, and
 * onCreateOptionsMenu attaches a search view whose query and click events go to listener objects.
 * loadSuggestions builds a paged filter from the address's state and city plus an optional name,
 * then starts a request whose response callback also receives that name. refreshSuggestionView
 * redraws the list from suggestions, marking entries whose id appears in votes, and
 * isFormValid checks the form's required fields. sendVote requests the votes for an
 * email, and it is re-run on each resume after a pause while logged in.
 */
package br.com.solvovia.ifood.presentation;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.restaurant.RestaurantSuggestion;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionFilter;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionVote;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity to quickly perform voting for favorite restaurants to register.
 */
public class SuggestRestaurantActivity extends BaseActivity {

	Integer voteLimit;

	/** List of suggestions displayed as a result of the activity */
	List<RestaurantSuggestion> suggestions;

	/** List of votes already made, used to mark the voted suggestions */
	List<RestaurantSuggestionVote> votes;

	/** Field to display recommendations */
	LinearLayout suggestionLayout;

	/** Field to enter the name of the suggestion */
	EditText nameField;

	/** Field to insert the phone of registration suggestion */
	EditText phoneField;

	/** Field for input of the record's proposed email */
	EditText emailField;

	/** Button to submit the suggestion of registration */
	Button sendButton;

	/** Button to return more results */
	TextView loadMoreText;

	/** Display of message informing that the restaurant was not found */
	TextView notFoundText;

	Boolean loadingMore = false;
	
	/** How many results per iteration */
	Long pageSize = 12L;

	/** Current page of results */
	Integer currentPage = 1;

	/** Number of suggestions the server has for the search, read from each reply */
	Integer totalResults;

	/** Whether the last search found any suggestion */
	Boolean hasSuggestions = false;
	
	/** Menu item displayed as the search field */
	MenuItem searchMenuItem;
	
	/** Container view for the suggestions */
	private LinearLayout suggestionsContainer;
	
	/** Text field in which is typed the search term */
	SearchView searchView;
	
	/** Set when the activity is paused, so the votes are requested again on resume */
	private Boolean pendingVote = false;

	Boolean enabled = true;

	/** Control variable if the suggestions for the search are first set */
	Boolean suggestionsLoaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest_restaurant);

		// Loaded main fields of view
		this.emailField = (EditText) this.findViewById(R.id.text_email);
		// The name field's watcher is attached below, so typing in it drives the search for
		// existing suggestions.
		this.nameField = (EditText) this.findViewById(R.id.text_restaurant_name);
		this.phoneField = (EditText) this.findViewById(R.id.text_restaurant_phone);
		this.sendButton = (Button) this.findViewById(R.id.send);
		this.suggestionsContainer = (LinearLayout) this.findViewById(R.id.linear_layout_list_suggestions);
		this.suggestionLayout = (LinearLayout) this.findViewById(R.id.linear_layout_suggestion);
		this.loadMoreText = (TextView) this.findViewById(R.id.suggestion_load_more);
		this.notFoundText = (TextView) this.findViewById(R.id.restaurant_not_found);

		// Check if there is an active login in the application
		if (this.getIfoodApplication().hasEmail()) {
			final Account acc = this.getIfoodApplication().getAccount();
			if (acc != null && acc.getEmail() != null) {
				// A known account email is lowercased with the default locale and the field is
				// hidden, but its text stays set, so the required-field check still passes for it.
				this.emailField.setText(this.getIfoodApplication().getAccount().getEmail().toLowerCase(Locale.getDefault()));
				this.emailField.setVisibility(View.GONE);
			}
		}

		// Set listener for monitoring of typing the name of the restaurant
		this.nameField.addTextChangedListener(new RestaurantNameWatcher(this));

		// Must exist before loadSuggestions or refreshSuggestionView run, since both use the list
		// without a null check.
		this.suggestions = new ArrayList<RestaurantSuggestion>();

		// Set listeners
		this.loadMoreText.setOnClickListener(new SuggestLoadMoreListener(this));

		this.loadMoreText.setOnTouchListener(new SuggestTextTouchListener(this));

		this.sendButton.setOnClickListener(new SuggestSubmitClickListener(this));

		// A missing extra defaults to false, so the drawer is set up unless the caller asks
		// otherwise.
		final boolean fromUserArea = this.getIntent().getBooleanExtra("fromUserArea", false);

		this.setupToolbar();
		if (fromUserArea) {
			// Side menu shouldn't be opened if this activity is called from the user area screen.
			this.lockDrawer();
		} else {
			this.setupDrawerLayout();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		this.getMenuInflater().inflate(R.menu.menu_suggestion, menu);

		// Search view
		final SearchManager searchManager = (SearchManager)this.getSystemService(Context.SEARCH_SERVICE);

		this.searchMenuItem = menu.findItem(R.id.action_menu_search);
		this.searchView = (SearchView) MenuItemCompat.getActionView(this.searchMenuItem);
		this.searchView.setQueryHint(this.getString(R.string.search_hint));
		this.searchView.setLongClickable(false);
		// Searchable configuration is looked up for this activity's own component.
		this.searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
		this.searchView.setFocusable(true);

		// Setup of listeners on the search view
		this.searchView.setOnQueryTextListener(new SuggestSearchQueryListener(this));

		this.searchView.setOnSearchClickListener(new SuggestFocusClickListener(this));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// This runs on every menu preparation while suggestionsLoaded stays false, and each call
		// advances currentPage, so repeated passes request successive pages.
		if (!suggestionsLoaded) {
			// Loads the suggestions while they have not been set yet
			this.loadSuggestions(null);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Track the page view
		TrackingManager.trackPage("SugestaoRestaurante");
	}

	/**
	 * Sends a suggestion vote request for the given email.
	 *
	 * @param email The email of the vote
	 */
	final void sendVote(final String email) {

		// The vote carries a null id and only the email; the request built from it is started at
		// once.
		final RestaurantSuggestionVote suggestionVote = new RestaurantSuggestionVote(null, email);

		final BaseRequest request = this.getAddressManager().createVoteRequest(suggestionVote);
		request.setListener(new SuggestSearchCallback(this, request));

		request.setResponseListener(new SuggestVotesCallback(this));

		request.start();
	}

	/**
	 * Rebuilds the views of the current list of suggestions.
	 */
	final void refreshSuggestionView() {
	
		// First clear existing views
		final LayoutInflater inflater = this.getLayoutInflater();
		// Removing every child first makes each call a full redraw, so an empty suggestions list
		// leaves the container empty.
		this.suggestionsContainer.removeAllViews();
		
		
		LinearLayout row = null;
		View view = null;
		
		// Perform displays
		for (int x = 0; x < this.suggestions.size(); x++) {
			// Each suggestion gets its own horizontal row with bottom gravity wrapping a single
			// inflated item view.
			row = new LinearLayout(this);
			{
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				row.setGravity(Gravity.BOTTOM);
				view = this.createSuggestionRow(inflater, this.suggestions.get(x));
				row.addView(view);
			}

			this.suggestionsContainer.addView(row);
		}
	}

	/**
	 * Create a view that represents a suggestion.
	 *
	 * @param inflater The layout inflater in use
	 * @param suggestion A suggestion for restaurant
	 * @return The suggestion view created
	 */
	private View createSuggestionRow(LayoutInflater inflater, RestaurantSuggestion suggestion) {
		final View view = inflater.inflate(R.layout.view_suggestion_row, null);
		{
			// Zero width with weight 1 makes the item view fill the whole row.
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			view.setLayoutParams(params);
		}

		final SuggestViewHolder holder = new SuggestViewHolder();
		holder.voteButton = (TextView) view.findViewById(R.id.suggestion_row_send_vote);
		holder.descriptionView = (TextView) view.findViewById(R.id.suggestion_row_vote_label);
		holder.votedIcon = (ImageView) view.findViewById(R.id.suggestion_row_sent);
		holder.voteCountView = (TextView) view.findViewById(R.id.suggestion_row_vote_quantity);
		holder.nameView = (TextView) view.findViewById(R.id.text_neighborhood);
		holder.addressView = (TextView) view.findViewById(R.id.text_restaurant_name);

		// A null entry becomes a blank placeholder: INVISIBLE keeps each view's space in the
		// layout, while the voted icon is removed with GONE.
		if (suggestion == null) {
			holder.voteButton.setVisibility(View.INVISIBLE);
			holder.descriptionView.setVisibility(View.INVISIBLE);
			holder.voteCountView.setVisibility(View.INVISIBLE);
			holder.nameView.setVisibility(View.INVISIBLE);
			holder.addressView.setVisibility(View.INVISIBLE);
			holder.votedIcon.setVisibility(View.GONE);

		} else {
			holder.votedIcon.setVisibility(View.GONE);
			holder.voteButton.setVisibility(View.VISIBLE);
			// For cases when it was touched the voting button
			holder.voteButton.setOnClickListener(new SuggestVoteClickListener(this, suggestion, holder));

			// Until votes is loaded, every entry shows the vote button; the loop does not stop at
			// a match, so duplicate votes just set the same state again.
			if (this.votes != null) {
				// Check if it was already voted for that suggestion
				for (RestaurantSuggestionVote vote : this.votes) {
					// The suggestion id must be non-null here, and a match swaps the vote button
					// for the voted icon.
					if (suggestion.getId().equals(vote.getId())) {
						holder.voteButton.setVisibility(View.GONE);
						holder.votedIcon.setVisibility(View.VISIBLE);
					}
				}
			}

			if (suggestion.getNeighbourhood() == null) {
				holder.nameView.setVisibility(View.GONE);
			} else {
				holder.nameView.setVisibility(View.VISIBLE);
				// The neighbourhood is lowercased before capitalizeWords so mixed or upper-case
				// input starts from one case.
				holder.nameView.setText(FormatUtils.capitalizeWords(suggestion.getNeighbourhood().toLowerCase(Locale.getDefault())));
			}
			holder.addressView.setText(suggestion.getName());

			// The vote count must be non-null; its intValue below also picks the singular or
			// plural label, so 1 and 5 select different plural forms.
			holder.voteCountView.setText(suggestion.getVoteCount().toString());

			// Words in the vote label - get the quantity text taking into account the plurals
			holder.descriptionView.setText(this.getResources().getQuantityText(
					R.plurals.suggest_restaurant_votes, suggestion.getVoteCount().intValue()));
		}
		return view;
	}

	/**
	 * Loads the suggestions to restaurants, according to the name contained in the text field.
	 *
	 * @param name Name of restaurant, can be null
	 */
	final void loadSuggestions(final String name) {

		final Address address = OrderStore.getInstance().getAddress();
		// Without a stored address or its location, the screen shows the title text instead of
		// results, hides paging and the list, and redraws an empty container.
		if (address == null || address.getLocation() == null) {
			this.notFoundText.setText(R.string.suggest_restaurant_title);
			this.loadMoreText.setVisibility(View.GONE);

			this.suggestionLayout.setVisibility(View.GONE);
			this.suggestions.clear();
			this.refreshSuggestionView();
			return;
		}

		final Location location = address.getLocation();

		// Note: only the name, city and state are used as criteria
		final RestaurantSuggestion suggestion = new RestaurantSuggestion();
		suggestion.setState(location.getState());
		suggestion.setCity(location.getCity());
		suggestion.setName(name);
		suggestion.setStatus("APR");

		final RestaurantSuggestionFilter filter = new RestaurantSuggestionFilter();
		// Post-increment sends the current page and then advances it: the first call requests page
		// 1 and leaves currentPage at 2. Nothing here resets it when the name changes.
		filter.setPage(this.currentPage++);
		filter.setPageSize(this.pageSize);
		filter.setRestaurantSuggestion(suggestion);
		filter.setSort(2);
		final BaseRequest request = this.getAddressManager().createSuggestionRequest(filter);
		request.setListener(new SuggestRequestCallback(this, request));

		// The searched name is passed to the response callback along with the results.
		request.setResponseListener(new SuggestResultsCallback(this, name));
		request.start();
	}

	/**
	 * Method that checks whether the required fields have been entered.
	 * @return <code>true</code> if all required fields are filled
	 */
	final boolean isFormValid() {
		// Validates the form; returns true only when both the name and the email are non-empty.
		boolean error = false;

		// Old errors are cleared first so a field the user has corrected no longer shows its
		// message.
		this.nameField.setError(null);
		this.emailField.setError(null);

		// Check required data
		if (this.nameField.getText() == null || "".equals(this.nameField.getText().toString())) {
			error = true;
			String message = this.getString(R.string.error_fieldrequired);
			// The required-field message is formatted with the field's hint as its argument.
			this.nameField.setError(String.format(message, this.nameField.getHint()));
		}
		if (this.emailField.getText() == null || "".equals(this.emailField.getText().toString())) {
			error = true;
			String message = this.getString(R.string.error_fieldrequired);
			this.emailField.setError(String.format(message, this.emailField.getHint()));
		}
		return !error;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The flag is set on every pause, so the next resume re-requests votes.
		this.pendingVote = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume after onCreate sends nothing because the flag starts false; any later
		// resume while logged in sends the account email and clears the flag.
		if (this.getIfoodApplication().hasEmail() && this.pendingVote) {
			this.sendVote(this.getIfoodApplication().getAccount().getEmail());
			this.pendingVote = false;
		}
		if (this.drawerAdapter != null) {
			// Highlights this screen's entry in the side menu when a drawer adapter exists.
			this.drawerAdapter.setSelectedKey("key_menu_suggest_restaurants");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Zero animation ids turn off the exit transition.
		this.overridePendingTransition(0, 0);
	}

}
