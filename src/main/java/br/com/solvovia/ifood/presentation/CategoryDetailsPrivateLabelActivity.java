/*
 * Lists the menu items of one category and opens the chosen item for ordering. onCreate reads the
 * category and the restaurant locale from the intent. It then sets up the toolbar titled with the
 * category name, the list backed by a MenuAdapter, and a floating button leading to the order
 * preview. The button shows only while the shared OrderStore holds items, and this is checked
 * again on every resume, so items added in the item screens make it appear on return.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import br.com.solvovia.ifood.presentation.adapter.MenuAdapter;
import br.com.solvovia.ifood.presentation.view.FloatingActionButton;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.ConnectionUtils;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.ItemOrder;

import java.util.Locale;

public class CategoryDetailsPrivateLabelActivity extends BaseActivity {


    MenuAdapter adapter;

    private ListView listView;

    FloatingActionButton fab;

    private CategoryMenu categoryMenu;

    private Locale locale;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_details_private_label);

        // getExtras returns null when the intent has no extras, so this screen must be started
        // with "category_menu" set; setupToolbar reads the category's name right after.
        categoryMenu = (CategoryMenu) getIntent().getExtras().get("category_menu");
        locale = (Locale) getIntent().getSerializableExtra("EXTRA_RESTAURANT_LOCALE");

        setupToolbar();
        setupListView();
        setupFab();
    }


    @Override
    protected void onResume() {
        super.onResume();

        updateFabVisibility();
    }


    @Override
    protected void setupToolbar() {
        // categoryMenu has to be set before this runs, which is why onCreate reads the extras
        // first.
        super.setupToolbar();

        getSupportActionBar().setTitle(categoryMenu.getName());
    }


    public void setupListView() {
        listView = (ListView) findViewById(R.id.menu_restaurant_list_by_category);

        adapter = new MenuAdapter(this, categoryMenu, locale);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new ItemClickListener(this));
    }


    private void setupFab() {
        // Looked up by id in this layout; the listeners send clicks to the order preview and touch
        // events to FabTouchListener.
        fab = (FloatingActionButton) findViewById(R.id.activity_home_fab);
        fab.setOnClickListener(new PreviewOrderClickListener(this));
        fab.setOnTouchListener(new FabTouchListener(this));
    }


    private void updateFabVisibility() {
        OrderStore store = OrderStore.getInstance();
        if (store.hasOrderItems()) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }


    /**
     * Items without options open AddItemActivity with request code 0, and items with options open
     * ItemOptionActivity with request code 1. Both receive the menu item, a new ItemOrder built
     * from it, the promotion flag and the restaurant from OrderStore.
     */
    public void openItem(final ItemMenu itemMenu, final boolean isOpenFromPromotion) {

        final ItemOrder itemOrder = new ItemOrder(itemMenu);

        final Bundle bundle = new Bundle();
        bundle.putSerializable("ITEM_MENU", itemMenu);
        bundle.putSerializable("ITEM_ORDER", itemOrder);
        bundle.putBoolean("isOpenFromPromotion", isOpenFromPromotion);

        if(!ConnectionUtils.hasOptions(itemMenu)){
            Intent intent = new Intent(CategoryDetailsPrivateLabelActivity.this, AddItemActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("restaurant", OrderStore.getInstance().getRestaurant());
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.open_slide_right, R.anim.close_fade);

        }else{
            Intent intent = new Intent(CategoryDetailsPrivateLabelActivity.this, ItemOptionActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("restaurant", OrderStore.getInstance().getRestaurant());
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.open_slide_right, R.anim.close_fade);

        }

        //força a não-animação
        if(isOpenFromPromotion){
            // Runs after the slide transition set above, so for promotion openings it replaces
            // that transition with none.
            overridePendingTransition(0, 0);
        }

    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // The home button finishes the screen, and the item is still passed to super.
        return super.onOptionsItemSelected(item);
    }

}
