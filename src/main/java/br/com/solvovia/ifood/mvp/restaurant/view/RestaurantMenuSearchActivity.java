/*
 * Searches one restaurant's menu categories, which arrive as an extra and go to a
 * MenuSearchPresenter. onPresenterCreate builds the views in code, and onCreateOptionsMenu adds a
 * search box whose query listener feeds the presenter. The presenter answers through clearResults,
 * showCategories, showError or showItemMenu. Item clicks in the list go back to the presenter
 * through onItemClicked and do not finish the screen themselves. Only showItemMenu ends it, with
 * the item as RESULT_OK data.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.PresenterActivity;
import br.com.solvovia.ifood.mvp.restaurant.presenter.MenuSearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the items of a restaurant's menu as the user types; the chosen item is returned as the
 * result, read back with getSelectedItem.
 */
public class RestaurantMenuSearchActivity extends PresenterActivity<MenuSearchPresenter>
        implements RestaurantMenuView, MenuItemListener {

    private RestaurantMenuAdapter adapter;
    private TextView errorText;
    private SearchView searchView;

    public static Intent createIntent(Context context, Restaurant restaurant, List<CategoryMenu> categories) {
        Intent intent = new Intent(context, RestaurantMenuSearchActivity.class);
        intent.putExtra("restaurant", restaurant);
        // The list is copied into an ArrayList, which is Serializable, so any List implementation
        // can travel as an extra. createPresenter reads it back under the same key.
        intent.putExtra("categories", new ArrayList<>(categories));
        return intent;
    }

    public static ItemMenu getSelectedItem(Intent data) {
        return (ItemMenu) data.getSerializableExtra("item");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected BasePresenter createPresenter(Activity activity) {
        // Only the categories reach the presenter; onPresenterCreate reads the restaurant extra
        // for its locale.
        return MenuSearchPresenter.create(this, activity,
                (List<CategoryMenu>) getIntent().getSerializableExtra("categories"));
    }

    @Override
    protected void onPresenterCreate(Bundle savedInstanceState) {
        super.onPresenterCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        FrameLayout headerContainer = new FrameLayout(this);
        errorText = new TextView(this);
        errorText.setGravity(Gravity.CENTER);
        errorText.setVisibility(View.GONE);
        // A FrameLayout draws later children on top, so the error text sits over the header
        // container, which sits over the list.
        root.addView(list);
        root.addView(headerContainer);
        root.addView(errorText);
        setContentView(root);

        Restaurant restaurant = (Restaurant) getIntent().getSerializableExtra("restaurant");
        // The adapter receives the header container and the list as well as the locale. The
        // restaurant extra must be present, or reading its locale fails.
        adapter = new RestaurantMenuAdapter(this, headerContainer, list, restaurant.getLocale());
        list.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // searchView is kept in a field because showError reads its current query for the message.
        // It stays null until the options menu is built.
        searchView = new SearchView(this);
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        MenuItem item = menu.add(R.string.search_hint);
        MenuItemCompat.setActionView(item, searchView);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS
                | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setOnActionExpandListener(item, new RestaurantMenuSearchCollapseListener(this));
        // The screen opens with the search box expanded; collapsing it leaves the screen.
        MenuItemCompat.expandActionView(item);
        return true;
    }

    @Override
    public void clearResults() {
        errorText.setVisibility(View.GONE);
        // Clearing hides the error text and hands the adapter a fresh empty list instead of null.
        adapter.setCategories(new ArrayList<CategoryMenu>());
    }

    @Override
    public void showCategories(List<CategoryMenu> categories) {
        errorText.setVisibility(View.GONE);
        adapter.setCategories(categories);
    }

    @Override
    public void showItemMenu(ItemMenu itemMenu) {
        Intent data = new Intent();
        data.putExtra("item", itemMenu);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showError() {
        // The list is emptied before the error shows, so old results never appear behind the
        // message.
        adapter.setCategories(new ArrayList<CategoryMenu>());
        // The message is formatted with the query still in the search box, so it names what the
        // user typed.
        errorText.setText(getString(R.string.restaurant_new_search_activity_no_dish_results, searchView.getQuery()));
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategoryClicked(CategoryMenu category) {
    }

    @Override
    public void onItemClicked(ItemMenu item, int position) {
        // The item's position is passed along; the screen is left only once the presenter calls
        // showItemMenu.
        presenter.onMenuItemSelected(item, position);
    }
}
