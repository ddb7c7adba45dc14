/*
 * Shows one menu category. The screen takes a restaurant and a category as intent extras, gives
 * both to a RestaurantDetailPresenter, and builds a plain RecyclerView before the presenter
 * starts. The presenter then calls showCategory or showRestaurantCategory, which set the title and
 * fill the adapter. A click on an item finishes the screen with RESULT_OK and the item stored
 * under the key that getSelectedItem reads.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.PresenterActivity;
import br.com.solvovia.ifood.mvp.restaurant.presenter.RestaurantDetailPresenter;

/**
 * Lists the items of one menu category; the chosen item is returned as the result, read back with
 * getSelectedItem.
 */
public class RestaurantMenuCategoryItemsActivity extends PresenterActivity<RestaurantDetailPresenter>
        implements RestaurantDetailView, ItemClickListener {

    private MenuCategoryItemsAdapter adapter;

    public static Intent createIntent(Context context, Restaurant restaurant, CategoryMenu category) {
        Intent intent = new Intent(context, RestaurantMenuCategoryItemsActivity.class);
        intent.putExtra("restaurant", restaurant);
        intent.putExtra("category", category);
        return intent;
    }

    /**
     * This reads the same "item" key that onItemClick writes, and returns null for an intent that
     * lacks it.
     */
    public static ItemMenu getSelectedItem(Intent data) {
        return (ItemMenu) data.getSerializableExtra("item");
    }

    @Override
    protected BasePresenter createPresenter(Activity activity) {
        return RestaurantDetailPresenter.create(this, activity,
                (Restaurant) getIntent().getSerializableExtra("restaurant"),
                (CategoryMenu) getIntent().getSerializableExtra("category"));
    }

    @Override
    protected void onPresenterCreate(Bundle savedInstanceState) {
        super.onPresenterCreate(savedInstanceState);
        // The restaurant extra must be present here, because its locale is read for the adapter;
        // createIntent always puts it in.
        Restaurant restaurant = (Restaurant) getIntent().getSerializableExtra("restaurant");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MenuCategoryItemsAdapter(this, restaurant.getLocale());
        list.setAdapter(adapter);
        // The list itself becomes the content view, so no layout file is inflated.
        setContentView(list);
    }

    @Override
    public void showCategory(CategoryMenu categoryMenu) {
        setTitle(categoryMenu.getName());
        // Both show methods refill the same adapter and differ only in the title.
        adapter.setCategory(categoryMenu);
    }

    @Override
    public void showRestaurantCategory(Restaurant restaurant, CategoryMenu categoryMenu) {
        // For example, a restaurant named A with a category B gives the title "A - B".
        setTitle(restaurant.getName() + " - " + categoryMenu.getName());
        adapter.setCategory(categoryMenu);
    }

    @Override
    public void onItemClick(ItemMenu itemMenu) {
        Intent data = new Intent();
        data.putExtra("item", itemMenu);
        setResult(RESULT_OK, data);
        // The result is set before finish so the caller receives it in onActivityResult.
        finish();
    }
}
