/*
 * Shows menu categories passed in through the launching intent and narrows them to the dishes that
 * match a typed query. On post-create, the categories are read from numbered intent extras into
 * `categories`, a snapshot is kept in `allCategories`, and the adapter is bound to the
 * `categories` list object itself. Each filterItems call first restores the full set, then swaps
 * trimmed copies of the matching categories into that same list. openItem opens one of two item
 * screens, depending on whether the item has options.
 */
package br.com.solvovia.ifood.presentation;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.Garnish;
import com.miretec.webservice.model.menu.GarnishItemMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.ItemOrder;

import br.com.solvovia.ifood.presentation.adapter.CategoryMenuAdapter;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.ConnectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MenuSearchPrivateLabelActivity extends BaseActivity {

    ListView filteredList;
    CategoryMenuAdapter categoryAdapter;

    /**
     * The list the adapter displays. It is only cleared and refilled in place, never reassigned,
     * because the adapter holds this exact instance.
     */
    private ArrayList<CategoryMenu> categories;
    /**
     * Unfiltered snapshot, taken once after loading and used by restoreAllCategories to undo a
     * filter.
     */
    private ArrayList<CategoryMenu> allCategories;

    private Locale restaurantLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu_search_private_label);
        // This must be read here, because onPostCreate passes it to the adapter. It is null when
        // the intent lacks this extra.
        restaurantLocale = (Locale) getIntent().getSerializableExtra("EXTRA_RESTAURANT_LOCALE");
        setupSearchToolbar();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate, so the layout and restaurantLocale are ready when the list and
        // adapter are built.
        setupCategoryList();
    }

    private void setupSearchToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.menu_search_toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect. Both
        // exist only from Lollipop.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(
                    getResources().getColor(R.color.dark_grey));
        }
    }

    private void setupCategoryList() {

        // Both lists must exist before loadCategoriesFromExtras appends into `categories`.
        categories = new ArrayList<CategoryMenu>();
        allCategories = new ArrayList<CategoryMenu>();

        loadCategoriesFromExtras(); // atualiza a categoryList

        // The snapshot holds the same CategoryMenu objects as `categories`, so filtering must
        // never modify those objects (see copyCategory).
        allCategories.addAll(categories);

        filteredList = (ListView) findViewById(R.id.menu_search_filtered_list);

        filteredList.setVisibility(View.GONE);

        filteredList.setEmptyView((TextView) findViewById(R.id.menu_search_empty_view));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            filteredList.setNestedScrollingEnabled(true);
        }

        // The adapter gets `categories` by reference, so later filters change what it shows only
        // by mutating that list.
        categoryAdapter = new CategoryMenuAdapter(this, categories, 0, restaurantLocale);
        filteredList.setAdapter(categoryAdapter);

        filteredList.setOnItemClickListener(new MenuItemClickListener(this));

    }

    /**
     * When ConnectionUtils.hasOptions returns false, AddItemActivity opens with request code 0.
     * Otherwise ItemOptionActivity opens with request code 1. Both get the item, a new ItemOrder
     * built from it, the promotion flag, and the restaurant from OrderStore.
     */
    public void openItem(ItemMenu item, boolean isFromPromo) {
        Bundle bundle = new Bundle();
        ItemOrder itemAux = new ItemOrder(item);

        bundle.putSerializable("ITEM_MENU", item);
        bundle.putSerializable("ITEM_ORDER", itemAux);
        bundle.putBoolean("isOpenFromPromotion", isFromPromo);

        Intent itemIntent;

        if (!ConnectionUtils.hasOptions(item)) {
            itemIntent = new Intent(this, AddItemActivity.class);
            itemIntent.putExtras(bundle);
            itemIntent.putExtra("restaurant", OrderStore.getInstance().getRestaurant());
            startActivityForResult(itemIntent, 0);
            overridePendingTransition(R.anim.open_slide_right, R.anim.close_fade);
        } else {
            itemIntent = new Intent(this, ItemOptionActivity.class);
            itemIntent.putExtras(bundle);
            itemIntent.putExtra("restaurant", OrderStore.getInstance().getRestaurant());
            startActivityForResult(itemIntent, 1);
            overridePendingTransition(R.anim.open_slide_right, R.anim.close_fade);
        }

        // For promotion items, this later call with zeros replaces the slide animation set above.
        if (isFromPromo) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Reads extras keyed "categoryList0", "categoryList1" and so on, stopping at the first missing
     * index. With keys 0, 1 and 3, only the first two are read. With no extras or no key 0,
     * `categories` is left unchanged.
     */
    public void loadCategoriesFromExtras() {
        Bundle extras = getIntent().getExtras();

        ArrayList<CategoryMenu> list = new ArrayList<CategoryMenu>();
        CategoryMenu categoryAux;
        int i = 0;

        if (extras != null) {
            while (extras.getSerializable("categoryList" + i) != null) {

                categoryAux = (CategoryMenu) extras.get("categoryList" + i);
                list.add(categoryAux);
                i++;
            }
        }
        if (!list.isEmpty()) {
            categories.addAll(list);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // finishAfterTransition lets a Lollipop-or-later return transition run before
                // closing. Home returns true without calling super.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;
        }

        return status;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        this.getMenuInflater().inflate(R.menu.menu_search_private_label, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.menu_search_view);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setQueryHint("Buscar prato");
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                filterItems(query != null ? query : "");
                return true;
            }
        });

        MenuItemCompat.setOnActionExpandListener(searchItem, new SearchExpandListener(this));

        // Expanding here opens the search field as soon as the menu is built.
        searchItem.expandActionView();

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Seleciona os items a serem mostrados na lista.
     */
    public void filterItems(String query) {
        // Restoring first makes each query search every category rather than the previous result.
        // For example, typing "fra" and then "pi" still finds all dishes containing "pi".
        restoreAllCategories();

        ArrayList<CategoryMenu> categoryMenuList = new ArrayList<CategoryMenu>();
        ArrayList<ItemMenu> itemList;
        GarnishItemMenu garnishAux;

        CategoryMenu categoryAux;

        // Matching is a case-insensitive substring test in the default locale. An item is kept if
        // its description, else its details, else any garnish item description contains the query,
        // so "Frango" matches "Pizza de frango". An empty query matches every item with a non-null
        // description.
        for (CategoryMenu currentCategory : categories) {

            itemList = new ArrayList<ItemMenu>();

            for (ItemMenu itemAux : currentCategory.getItens()) {

                if (itemAux.getDescription() != null && itemAux.getDescription().toLowerCase().contains(query.toLowerCase())) {
                    itemList.add(itemAux);
                } else if (itemAux.getDetails() != null && itemAux.getDetails().toLowerCase().contains(query.toLowerCase())) {
                    itemList.add(itemAux);
                } else if (itemAux.getChoices() != null && !itemAux.getChoices().isEmpty()) {

                    // Item Aux tem adicionais
                    boolean termBreak = false;
                    Iterator<Garnish> garnishIterator = itemAux.getChoices().iterator();

                    // termBreak stops both loops at the first matching garnish item, so the item
                    // is added only once.
                    while (garnishIterator.hasNext() && !termBreak) {

                        Garnish garnish = garnishIterator.next();

                        if (garnish.getGarnishItens() != null && !garnish.getGarnishItens().isEmpty()) {

                            Iterator<GarnishItemMenu> garnishItemIterator = garnish.getGarnishItens().iterator();

                            while (garnishItemIterator.hasNext() && !termBreak) {
                                garnishAux = garnishItemIterator.next();
                                if (garnishAux.getDescription() != null && garnishAux.getDescription().toLowerCase().contains(query.toLowerCase())) {
                                    itemList.add(itemAux);
                                    termBreak = true;
                                }
                            }

                        }
                    }

                }
            }

            // Categories without matches are dropped. Kept ones are copies given the filtered
            // list, so the originals in allCategories keep all their items.
            if (!itemList.isEmpty()) {
                categoryAux = copyCategory(currentCategory);
                categoryAux.setItens(itemList);
                categoryMenuList.add(categoryAux);
            }

        }

        showCategories(categoryMenuList);

    }

    /**
     * Restaura a lista completa de categorias
     */
    public void restoreAllCategories() {
        categories.clear();
        categories.addAll(allCategories);
    }

    /**
     * Replaces the contents of `categories` in place, then calls clearCategoryPositions on the
     * adapter. Passing `categories` itself would leave it empty, because clear runs before addAll.
     */
    public void showCategories(List<CategoryMenu> categoriaAux) {
        categories.clear();
        categories.addAll(categoriaAux);
        categoryAdapter.clearCategoryPositions();
    }

    /**
     * The new category shares the items list by reference. Callers must replace that list with
     * setItens, as filterItems does, rather than modify it.
     */
    public CategoryMenu copyCategory(CategoryMenu categoryMenu) {
        CategoryMenu categoryAux = new CategoryMenu();

        categoryAux.setItens(categoryMenu.getItens());
        categoryAux.setCode(categoryMenu.getCode());
        categoryAux.setEnabled(categoryMenu.getEnabled());
        categoryAux.setLogoUrl(categoryMenu.getLogoUrl());
        categoryAux.setName(categoryMenu.getName());
        categoryAux.setOrder(categoryMenu.getOrder());
        categoryAux.setPartnerCode(categoryMenu.getPartnerCode());
        categoryAux.setTemplate(categoryMenu.getTemplate());

        return categoryAux;
    }
}
