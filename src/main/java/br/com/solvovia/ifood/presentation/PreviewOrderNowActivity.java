/*
 * Shows one menu item before it is ordered, with its image, description, details, category name,
 * delivery time, quantity and priced total, plus buttons to change the quantity, go on, and open
 * an info dialog. Its state is restaurant, itemMenu, category and itemOrder. This state comes from
 * the launch intent extras or from a saved bundle, and onSaveInstanceState writes it back under
 * the same keys so restoreState can read either source. onCreate binds the views, restores state,
 * puts the restaurant into OrderStore and then fills the views, in that order. Leaving through the
 * up button or back clears the session restaurant again.
 */
package br.com.solvovia.ifood.presentation;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import br.com.solvovia.ifood.presentation.dialog.InfoDialogBuilder;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.math.BigDecimal;

/**
 * Activity de preview do pedido.
 */
public class PreviewOrderNowActivity extends AddressSelectionActivity{


    /**
     * Either restored from "item_order" or built from itemMenu with quantity 1. Its quantity and
     * unit price drive the displayed count and total.
     */
    ItemOrder itemOrder;


    @Bind(R.id.preview_order_now_header_img)
    protected ImageView mItemImage;

    @Bind(R.id.preview_order_now_item_description)
    protected TextView mItemDescription;

    @Bind(R.id.preview_order_now_item_details)
    protected TextView mItemDetails;

    @Bind(R.id.preview_order_now_restaurant_label)
    protected TextView mRestaurantLabel;

    @Bind(R.id.btn_item_sub)
    protected ImageView mButtonSubItem;

    @Bind(R.id.btn_item_add)
    protected ImageView mButtonAddItem;

    @Bind(R.id.qty_items_field)
    protected TextView mItemQnty;

    @Bind(R.id.preview_order_now_total_amount)
    protected TextView mOrderTotal;

    @Bind(R.id.preview_order_now_estimate_time)
    protected TextView mRestaurantDeliveryTime;

    @Bind(R.id.preview_order_now_button_next)
    protected Button mNextButton;

    @Bind(R.id.preview_order_now_info_button)
    protected View mInfoButton;

    /**
     * bindItemViews dereferences this directly, and restoreState passes it to new ItemOrder when
     * no saved order exists. A null here therefore ends in a NullPointerException.
     */
    private ItemMenu itemMenu;
    /**
     * Supplies the delivery time label and the locale used to format the total.
     */
    Restaurant restaurant;
    /**
     * Only its name is used, inside the restaurant label.
     */
    private CategoryMenu category;



    /**
     * The state must be restored before ensureOrderAndSetRestaurant and bindItemViews, because both
     * read restaurant, itemMenu and itemOrder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_order_now);

        // Must run after setContentView, because the generated binder looks the views up in the
        // inflated layout. Must also run before bindItemViews, which uses the bound fields.
        ButterKnife.bind(this);


        // define a toolbar
        setupToolbar();

        // The restaurant, itemMenu and itemOrder fields are still null until this call assigns
        // them.
        restoreState(savedInstanceState);

        // garante o pedido e define o restaurante
        ensureOrderAndSetRestaurant();

        bindItemViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Each value is written only when non-null. On restore, getSerializable returns null for
        // an absent key, and only a missing "item_order" is replaced by a fresh ItemOrder.
        if (restaurant != null) {
            outState.putSerializable("restaurant", restaurant);
        }
        if (itemMenu != null) {
            outState.putSerializable("item_menu", itemMenu);
        }
        if (itemOrder != null) {
            outState.putSerializable("item_order", itemOrder);
        }
        if (category != null) {
            outState.putSerializable("category-menu", category);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        // setStatusBarColor exists only from Lollipop on. The toolbar is padded down by the status
        // bar height so it does not sit under the now transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = getStatusBarHeight();
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Recupera o estado salvo.
     */
    public void restoreState(Bundle savedInstanceState) {

        Bundle receivedBundle = getIntent().getExtras();

        // On first launch there is no saved state, so the intent extras are the source. After
        // recreation, the saved bundle is used instead and the extras are ignored. If both are
        // null, the reads below throw.
        if (savedInstanceState == null) {
            savedInstanceState = receivedBundle;
        }

        itemMenu = (ItemMenu) savedInstanceState.getSerializable("item_menu");
        restaurant = (Restaurant) savedInstanceState.getSerializable("restaurant");
        category = (CategoryMenu) savedInstanceState.getSerializable("category-menu");

        // containsKey tells a saved or passed order apart from none. For example, a launch whose
        // extras hold only item_menu, restaurant and category-menu builds a new ItemOrder at
        // quantity 1.
        if (savedInstanceState.containsKey("item_order")) {
            itemOrder = (ItemOrder) savedInstanceState.get("item_order");

        } else {
            itemOrder = new ItemOrder(itemMenu);
            itemOrder.setQty(new BigDecimal(1));
        }
    }

    /**
     * This makes sure an order exists and sets this screen's restaurant as the session restaurant.
     * The back button and the up button later clear it through clearSessionRestaurant.
     */
    public void ensureOrderAndSetRestaurant() {

        // A new empty Order is created only when none exists, so an order already in the session
        // is kept. The session restaurant, however, is replaced on every call.
        if (OrderStore.getInstance().getOrder() == null) {
            OrderStore.getInstance().setOrder(new Order());
        }

        OrderStore.getInstance().setRestaurant(restaurant);
    }

    public void bindItemViews() {

        mItemDescription.setText(itemMenu.getDescription());

        // load the image.
        ImageLoader.loadImage(PreviewOrderNowActivity.this, itemMenu.getLogoUrl(), mItemImage);

        mItemDetails.setText(itemMenu.getDetails());

        // exibe o nome da categoria
        mRestaurantLabel.setText(Html.fromHtml(getString(R.string.preview_order_now_restaurant_label, category.getName())));
        mRestaurantDeliveryTime.setText(getString(R.string.preview_order_now_deliverY_time_info, restaurant.getDeliveryTime()));

        // Runs updateQuantity once with the restored quantity, so the total and the minus button
        // state are right before any click.
        updateQuantity(itemOrder.getQty());

        // remove 1 item ao pedido
        mButtonSubItem.setOnClickListener(new DecrementQuantityListener(this));

        // add 1 item ao pedido
        mButtonAddItem.setOnClickListener(new IncrementQuantityListener(this));

        // no next
        mNextButton.setOnClickListener(new CheckoutClickListener(this));

        // exibe o diálogo de informações
        mInfoButton.setOnClickListener(new InfoClickListener(this));
    }

    /**
     * Exibe o diálogo de informações.
     */
    final void showNowInfoDialog() {
        // mensagem de configuração do diálogo
        String message = ConfigPreferences.getConfigString(PreviewOrderNowActivity.this, "MOBILE.NOW.DIALOG", null);

        // mensagem padrão
        if (message == null) {
            // Used when the configuration has no "MOBILE.NOW.DIALOG" string. Both texts pass
            // through Html.fromHtml, so either may carry markup.
            message = getString(R.string.ifood_now_info_dialog_text_default);
        }

        // cria o diálogo de informação
        InfoDialogBuilder infoDialog = new InfoDialogBuilder(PreviewOrderNowActivity.this);
        infoDialog.setMessage(Html.fromHtml(message));
        infoDialog.setTitle(getString(R.string.ifood_now_info_dialog_title));
        infoDialog.setIconResId(R.color.white);
        infoDialog.setMessageResId(R.drawable.img_header_buildings);
        infoDialog.setButtonText(getString(R.string.ifood_now_info_dialog_button));
        infoDialog.setCallback(new InfoDialogDismissListener(PreviewOrderNowActivity.this));
        infoDialog.show();
    }


    /**
     * Limpa o restaurante da sessão.
     */
    public void clearSessionRestaurant() {

        OrderStore.getInstance().clearRestaurant();
    }

    /**
     * Atualiza a quantidade
     *
     * @param value
     */
    public void updateQuantity(BigDecimal value) {

        // The value is stored before pricing, because the total below reads the quantity back from
        // itemOrder.
        itemOrder.setQty(value);
        // exibe a quantidade
        mItemQnty.setText(value.toString());

        // calcula o total
        double amount = (double) itemOrder.getQty().intValue() * itemOrder.getUnitPrice().doubleValue();
        // The total is the quantity truncated by intValue times the unit price as a double,
        // formatted with the restaurant's locale. For example, quantity 3 at unit price 12.50
        // gives 37.5, and a quantity of 2.7 would be priced as 2.
        mOrderTotal.setText(Html.fromHtml(
                getString(R.string.preview_order_now_order_amount, FormatUtils.formatCurrencyDecimal(BigDecimal.valueOf(amount), restaurant.getLocale()))));

        // desabilita se for 1
        if (value.intValue() == 1) {
            // A disabled view gets no clicks, so at quantity 1 the minus button cannot be pressed.
            // Every other value enables it.
            mButtonSubItem.setEnabled(false);

        } else {
            mButtonSubItem.setEnabled(true);
        }
    }


    /**
     * No item do menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean menuSelected = false;

        // verifica qual item foi selecionado
        switch (item.getItemId()) {
            case android.R.id.home:
                // Clears the session restaurant before finishing. The order in OrderStore is left
                // as it is.
                clearSessionRestaurant();

                finish();
                menuSelected = true;

                break;

            default:
                menuSelected = super.onOptionsItemSelected(item);
        }


        return menuSelected;
    }

    /**
     * Quando o botao voltar for pressionado, limpa o restaurante da sessão.
     */
    @Override
    public void onBackPressed() {

        // Clears the session restaurant first, before super.onBackPressed finishes the activity,
        // matching the up-button path.
        clearSessionRestaurant();

        super.onBackPressed();
    }

}
