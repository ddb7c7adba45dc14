package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.presentation.adapter.OrderItemAdapter;
import br.com.solvovia.ifood.presentation.dialog.AddressSelectionDialog;
import br.com.solvovia.ifood.presentation.dialog.InfoDialogBuilder;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedDialog;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.request.BaseRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cart of the single restaurant order held by OrderStore, loads the delivery fee and
 * gates the next button until both the fee is loaded and the minimum order value is met. Only the
 * first restaurant order, index 0, is ever read.
 */
public class PreviewOrderActivity extends AddressSelectionActivity {

    LinearLayout emptyView;
    RelativeLayout orderLayout;
    private TextView subtotalField;
    private TextView minimumField;
    LinearLayout deliveryTaxContainer;
    TextView deliveryTaxValueField;
    TextView deliveryTaxField;
    ProgressBar deliveryProgress;
    private Button nextButton;
    CheckBox togoCheckBox;
    ImageView deliveryFeeInfoButton;
    private ListView orderList;
    OrderItemAdapter adapter;
    BaseRequest orderRequest;

    List<ItemOrder> items;
    LocationNotSupportedDialog locationDialog;
    AddressSelectionDialog addressSelectionDialog;

    /** Indica se o cliente está aguardando pela resposta ao aceitar o togo */
    boolean awaitingTogoConfirmation = false;

    /** Modo de ação da seleção múltipla */
    ActionMode actionMode = null;

    /** Ordens de item selecionadas */
    List<ItemOrder> selectedItems = new ArrayList<ItemOrder>();

    /** Indica se a taxa de entrega foi carregada */
    private boolean deliveryFeeLoaded = false;
    /** Indica se o valor mínimo de pedido foi atendido */
    private boolean minimumOrderMet = false;

    /**
     * The order is read from OrderStore, not from the intent, so this screen depends on a live
     * order with at least one restaurant order whose restaurant has a locale.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_order);

        // Views must be bound first, because setupItemList hands subtotalField to the adapter
        // and sets the adapter on orderList.
        bindViews();

        // monta a lista de itens
        setupItemList();

        // recarrega a tabela de itens
        refreshItemsView();

        updateMinimumOrderView();
        setupToolbar();

        // The footer is added after the adapter was set in setupItemList. Passing false as
        // isSelectable keeps the footer out of the multi-choice selection, while its own click
        // listener still fires.
        LinearLayout topoListaProdutos = (LinearLayout) getLayoutInflater().inflate(R.layout.add_more, null);

        orderList.addFooterView(topoListaProdutos, null, false);
        topoListaProdutos.setOnClickListener(new RestaurantDetailsClickListener(this));

        // Only on a fresh start, so a rotation or process restore neither provides the order again
        // nor tracks the completed order a second time.
        if (savedInstanceState == null) {
            ApplicationModuleHolder.getCheckoutPresenter().provideOrder(OrderStore.getInstance().getOrder());
            TrackingManager.trackOrderCompleted(OrderStore.getInstance().getOrder());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This fails if the order in OrderStore is null; onResume does no check.
        BigDecimal valor = OrderStore.getInstance().getOrder().getTotalOrderValue();
        TrackingManager.trackCartViewed(OrderStore.getInstance().getRestaurant(), valor.doubleValue());
    }

    private void setupItemList() {

        Order order = OrderStore.getInstance().getOrder();

        // This is a copy of the item list, so the adapter and the multi-choice logic edit this
        // list and not the order's own list directly.
        items = new ArrayList<>();

        // The guard protects the item copy only. The adapter line below dereferences the same
        // chain without a check, so a null order or an empty restaurant order list still throws
        // there.
        if (order !=null && order.getRestaurantOrder() != null && order.getRestaurantOrder().get(0) != null) {
            List<ItemOrder> itemOrderList = order.getRestaurantOrder().get(0).getItens();
            if (itemOrderList != null) {
                items.addAll(itemOrderList);
            }
        }

        // cria o adapter
        adapter = new OrderItemAdapter(this, items, subtotalField, order.getRestaurantOrder().get(0).getRestaurant().getLocale());

        // notifica
        adapter.registerDataSetObserver(new PreviewOrderDataObserver(this));

        orderList.setAdapter(adapter);

        // permite a seleção múltipla de itens
        orderList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        // The multi-choice modal mode starts an ActionMode on long press; its state is kept in
        // actionMode and selectedItems.
        orderList.setMultiChoiceModeListener(multiChoiceListener);
    }

    private void bindViews() {

        Order order = OrderStore.getInstance().getOrder();

        emptyView = (LinearLayout) findViewById(R.id.order_empty_view);
        orderLayout = (RelativeLayout) findViewById(R.id.order_layout);
        LinearLayout layoutTogo = (LinearLayout) findViewById(R.id.togo_layout);

        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(nextClickListener);

        // Disabled until both flags are true: deliveryFeeLoaded, set by handleDeliveryFeeResponse,
        // and minimumOrderMet, set by updateMinimumOrderView.
        nextButton.setEnabled(false);

        togoCheckBox = (CheckBox) findViewById(R.id.checkbox_togo);
        subtotalField = (TextView) findViewById(R.id.subtotal_field);

        deliveryTaxContainer = (LinearLayout) findViewById(R.id.preview_order_delivery_tax_container);
        deliveryTaxValueField = (TextView) findViewById(R.id.preview_order_delivery_tax_field);
        deliveryTaxField = (TextView) findViewById(R.id.preview_order_delivery_tax);
        deliveryProgress = (ProgressBar) findViewById(R.id.progress_delivery);
        deliveryFeeInfoButton = (ImageView) findViewById(R.id.delivery_fee_info_button);
        deliveryFeeInfoButton.setOnClickListener(new PreviewOrderButtonListener(this));

        minimumField = (TextView) findViewById(R.id.preview_order_minimum_field);
        orderList = (ListView) findViewById(R.id.order_list);

        if (order != null) {
            BigDecimal valor = order.getTotalOrderValue();
            subtotalField.setText(FormatUtils.formatCurrencyDecimal(valor, order.getRestaurantOrder().get(0).getRestaurant().getLocale()));


            Restaurant restaurant = OrderStore.getInstance().getRestaurant();
            if (restaurant != null) {
                // The checkbox stays usable only when the restaurant supports both delivery and
                // pickup, so there is something to switch between.
                if (!Boolean.TRUE.equals(restaurant.getSupportsDelivery())
                        || !Boolean.TRUE.equals(restaurant.getSupportsTogo())) {

                    togoCheckBox.setEnabled(false);
                }
                // getSupportsTogo is unboxed here, so a null value throws, unlike the
                // Boolean.TRUE.equals check above.
                if (restaurant.getSupportsTogo()) {
                    layoutTogo.setVisibility(View.VISIBLE);
                    togoCheckBox.setOnClickListener(createTogoClickListener());
                    if (order.getTogo() != null) {
                        togoCheckBox.setChecked(order.getTogo());
                    } else {
                        togoCheckBox.setChecked(false);
                    }
                } else {
                    layoutTogo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * CLIQUE DE TOGO.
     */
    final View.OnClickListener createTogoClickListener() {

        return new TogoCheckListener(this);
    }

    /**
     * Exibe o diálogo de busca de endereço.
     */
    final void showAddressSelectionDialog() {

        // mensagem
        String serialKey = "message";

        // The arguments are set after show(). This relies on the fragment not having read them yet
        // when show() returns, because the commit is asynchronous.
        addressSelectionDialog = new AddressSelectionDialog();
        addressSelectionDialog.setListener(addressSelectionListener);
        addressSelectionDialog.disableAutoLocate();
        addressSelectionDialog.show(getFragmentManager(), AddressSelectionDialog.class.getSimpleName());

        Bundle arguments = new Bundle();
        arguments.putSerializable(serialKey, getResources().getString(R.string.home_card_location_selector_message_single_restaurant));

        // envia o argumento ao diálogo
        addressSelectionDialog.setArguments(arguments);
    }

    /**
     * Quando o endereço é selecionado.
     */
    private AddressSelectionListener addressSelectionListener = new PreviewOrderAddressSelectionListener(this);

    /**
     * Redefine a opção de retirada.
     */
     final void resetTogo() {

        // The listener is detached while the box is unchecked, so setChecked does not fire the
        // pickup click logic. It is then attached again.
        togoCheckBox.setOnClickListener(null);
        togoCheckBox.setChecked(false);
        togoCheckBox.setOnClickListener(createTogoClickListener());

        // desmarca a retirada no pedido
        OrderStore.getInstance().getOrder().setTogo(false);
    }


    /**
     * Busca o restaurante do pedido no novo endereço.
     *
     * @param address
     *            Novo endereço.
     */
    void searchRestaurantsByAddress(Address address) {

        RestaurantFilter searchFilter = new RestaurantFilter();
        searchFilter.setLocationId(address.getLocation().getLocationId());
        searchFilter.setPage(1);
        searchFilter.setRestaurantId(OrderStore.getInstance().getRestaurant().getId());

        // The restaurant id in the filter limits the search to this restaurant, so a non-empty
        // result means it delivers to the new address.
        BaseRequest request = getAddressManager().searchRestaurants(searchFilter, "RESPONSE_MODE_MINIMAL");

        // trata o resultado da busca
        request.setResponseListener(new AddressSelectCallback(this, address));
        request.start();
    }

    /**
     * Trata a resposta
     *
     * @param response
     *            Resposta JSON
     * @param address
     *            Endereço selecionado
     */
    void handleLocationResponse(JSONResponse response, Address address) {

        // verifica se a resposta foi válida
        if (response != null && response.getCode().equals("00") && response.getData() != null) {

            @SuppressWarnings("unchecked")
            List<Restaurant> results = JsonParser.parseList("list", Restaurant.class, response.getData());

            // se a lista for retornada
            if (results != null && !results.isEmpty()) {
                // atualiza o endereço do pedido
                OrderStore.getInstance().setAddress(address);

                // The response callback may run off the UI thread, so the view refresh is posted.
                runOnUiThread(new PreviewOrderRefreshRunnable(this));

            } else {
                // se possui grupo, busca os restaurantes do grupo
                if (OrderStore.getInstance().getRestaurant().getGroupId() != null) {
                    searchRestaurantsByGroup(address);

                } else {
                    resolveTogoChoice(address);
                }
            }

        } else {
            // se possui grupo, busca os restaurantes do grupo
            if (OrderStore.getInstance().getRestaurant().getGroupId() != null) {
                searchRestaurantsByGroup(address);

            } else {
                resolveTogoChoice(address);
            }
        }
    }

    private void searchRestaurantsByGroup(Address address) {

        RestaurantFilter searchFilter = new RestaurantFilter();
        searchFilter.setLocationId(address.getLocation().getLocationId());
        searchFilter.setPage(1);
        searchFilter.setGroupId(OrderStore.getInstance().getRestaurant().getGroupId());

        BaseRequest request = getAddressManager().searchRestaurants(searchFilter);

        // lida com o carregamento
        request.setListener(new GroupSearchListener(this));

        // trata o resultado da busca
        request.setResponseListener(new AddressSaveCallback(this, address));
        request.start();
    }

    /**
     * Resposta da busca por grupo
     */
    final void handleGroupResponse(JSONResponse response, Address address) {

        // verifica se a resposta foi válida
        if (response != null && response.getCode().equals("00") && response.getData() != null) {

            // The first result of the group search is offered as the replacement restaurant.
            final List<Restaurant> results = JsonParser.parseList("list", Restaurant.class, response.getData());

            if (results != null && !results.isEmpty()) {
                // avisa ao usuário se o cliente pode buscar por retirada
                showSameFranchiseDialog(address, results.get(0));
            } else {
                // avisa ao usuário se o cliente pode buscar por retirada
                resolveTogoChoice(address);
            }
        } else {
            // avisa ao usuário se o cliente pode buscar por retirada
            resolveTogoChoice(address);
        }
    }

    private void resolveTogoChoice(Address address) {

        // Pickup is offered only if the restaurant supports it and pickup is not already chosen.
        // If pickup is already on, an address change cannot be solved by it.
        if (OrderStore.getInstance().getRestaurant().getSupportsTogo() && !togoCheckBox.isChecked()) {
            // avisa ao usuário se o cliente pode buscar por retirada
            showLocationNotSupportedDialog(address);

        } else {
            showNotAvailableMessage();
        }
    }

    private void showLocationNotSupportedDialog(Address address) {
        // cria o diálogo
        locationDialog = LocationNotSupportedDialog.newInstance(address, OrderStore.getInstance().getRestaurant().getName(), getResources().getString(R.string.restaurant_menu_retrive_from_counter), getResources().getString(R.string.cancel), 1, new PreviewAddressDialogCallback(this));

        // exibe o diálogo
        locationDialog.show(getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
    }

    private void showSameFranchiseDialog(Address address, Restaurant restaurant) {

        // cria o diálogo
        locationDialog = LocationNotSupportedDialog.newInstance(address, OrderStore.getInstance().getRestaurant().getName(), restaurant.getName(), getResources().getString(R.string.restaurant_menu_retrive_from_counter), getResources().getString(R.string.restaurant_menu_same_franchise), 2, new RestaurantAddressDialogCallback(this, restaurant));

        // exibe o diálogo
        locationDialog.show(getFragmentManager(), LocationNotSupportedDialog.class.getSimpleName());
    }

    private void showNotAvailableMessage() {

        // This is posted to the UI thread because it is reached from request callbacks.
        runOnUiThread(new NoRestaurantToastRunnable(this));
    }

    /**
     * Listener de clique do botão de avançar.
     */
    private View.OnClickListener nextClickListener = new ProceedToCheckoutClickListener(this);

    /**
     * Listener da seleção múltipla de itens
     */
    private AbsListView.MultiChoiceModeListener multiChoiceListener = new PreviewOrderMultiChoiceListener(this);

    /**
     * Atualiza a mensagem de pedido mínimo e o botão de avançar.
     */
    final void updateMinimumOrderView() {

        // With no restaurant or no minimum, the warning is hidden and the minimum counts as met.
        boolean exibirAviso = false;
        Order order = OrderStore.getInstance().getOrder();

        // verifica se o pedido é válido
        if (order != null && order.getRestaurantOrder() != null && order.getRestaurantOrder().size() > 0) {
            Restaurant restaurant = order.getRestaurantOrder().get(0).getRestaurant();

            if (restaurant != null && restaurant.getMinimunOrder() != null) {

                // verifica se o valor mínimo do pedido é maior que o subtotal
                exibirAviso = (restaurant.getMinimunOrder().doubleValue() > order.getTotalOrderValue().doubleValue());
            }
        }

        if (exibirAviso) {
            minimumField.setVisibility(View.VISIBLE);

            Restaurant restaurant = order.getRestaurantOrder().get(0).getRestaurant();

            // formata o mínimo conforme a localização
            String value = FormatUtils.formatCurrencyDecimal(restaurant.getMinimunOrder(), restaurant.getLocale());
            minimumField.setText(getString(R.string.preview_order_minimum_order, value));

            minimumOrderMet = false;
            nextButton.setEnabled(minimumOrderMet && deliveryFeeLoaded);
        } else {
            minimumField.setVisibility(View.GONE);

            minimumOrderMet = true;
            nextButton.setEnabled(minimumOrderMet && deliveryFeeLoaded);
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        // define o título
        getSupportActionBar().setTitle(R.string.preview_order_title);
    }

    /**
     * No item do menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean menuSelected = false;

        switch (item.getItemId()) {
            // finish and the transition go together so the exit uses the same fade animation as
            // the back button.
            case android.R.id.home:
                finish();
                menuSelected = true;
                // anima a saída
                overridePendingTransition(R.anim.open_fade, R.anim.close_fab);
                break;

            default:
                menuSelected = super.onOptionsItemSelected(item);
        }

        return menuSelected;
    }

    /**
     * Quando o botão voltar for pressionado, anima a saída.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // anima a saída
        overridePendingTransition(R.anim.open_fade, R.anim.close_fab);
    }

    @Override
    public void onStart() {

        super.onStart();
        TrackingManager.trackPage("Carrinho");
    }

    /**
     * Diálogo de informação da taxa de entrega
     */
    public void showDeliveryFeeInfoDialog() {

        InfoDialogBuilder infoDialog = new InfoDialogBuilder(PreviewOrderActivity.this);
        infoDialog.setMessage(getString(R.string.delivery_fee_info_explanation));
        infoDialog.setButtonText(getString(R.string.delivery_fee_info_button));
        infoDialog.show();
    }

    /**
     * The order in OrderStore is replaced by the server's orderDeliveryFee object, so later reads
     * see the fee, pickup flag and totals returned by the server.
     */
    public void handleDeliveryFeeResponse(JSONResponse response) {

        Order order;

        // verifica se o elemento existe
        if (response.getCode().equals("00")) {
            // recarrega a lista com o elemento orderDeliveryFee
            order = JsonParser.parseObject("orderDeliveryFee", Order.class, response.getData());
            OrderStore.getInstance().setOrder(order);

            // exibe a taxa de entrega se delivery
            if (order.getTogo() != null && order.getTogo()) {
                // For pickup orders the fee row is hidden.
                deliveryTaxContainer.setVisibility(View.GONE);
                deliveryTaxValueField.setVisibility(View.GONE);

            } else if (order.getDeliveryFee() != null) {

                deliveryTaxContainer.setVisibility(View.VISIBLE);
                deliveryTaxValueField.setVisibility(View.VISIBLE);
                deliveryFeeInfoButton.setVisibility(View.VISIBLE);

                // define a taxa de entrega formatada conforme a localização
                String fee = FormatUtils.formatCurrencyDecimal(order.getDeliveryFee(), order.getRestaurantOrder().get(0).getRestaurant().getLocale());
                deliveryTaxValueField.setText(fee);

                // formata o tempo de entrega
                int time = order.getExpectedDeliveryTime().intValue();
                String timeMessage = String.format("(%1$d-%2$d)", time, (time + 15)) + getString(R.string.minutes);
                deliveryTaxField.setText(getString(R.string.preview_order_delivery_tax_with_time, timeMessage));
            }

            // marca a taxa de entrega como carregada
            deliveryFeeLoaded = true;

            // habilita o botão se o valor mínimo do pedido for atendido
            nextButton.setEnabled(minimumOrderMet);

            // atualiza o total do pedido
            atualizarDadosPedido();

            // se o usuário aguardava a confirmação da retirada
        } else if (response.getCode().equals("100") && awaitingTogoConfirmation) {

            // define a configuração de pedido pra retirada
            OrderStore.getInstance().getOrder().setTogo(true);

            // marca a retirada
            togoCheckBox.setChecked(true);

            // indica que não está mais aguardando a resposta
            awaitingTogoConfirmation = false;
        }
    }

    /**
     * Atualiza o total do pedido.
     */
    public void atualizarDadosPedido() {

        // The totals are recomputed from the order now held in OrderStore, which may have been
        // replaced by the fee response.
        adapter.setTotalView(subtotalField);

        Order order = OrderStore.getInstance().getOrder();

        // verifica se o pedido é válido
        if (order != null ) {
             BigDecimal valor = order.getTotalOrderValue();
            subtotalField.setText(FormatUtils.formatCurrencyDecimal(valor, order.getRestaurantOrder().get(0).getRestaurant().getLocale()));
        }

        // atualiza a mensagem de mínimo
        updateMinimumOrderView();
    }

    /**
     * Recarrega os items do pedido, caso não possuir atualiza para mostrar o
     * layout vazio.
     */
    final void refreshItemsView() {

        // The fee is fetched only when there are items. An empty cart shows the empty view and
        // leaves the next button disabled.
        if (items.size() > 0) {
            orderRequest = getAddressManager().fetchDeliveryFee(OrderStore.getInstance().getOrder());

            orderRequest.setListener(new PreviewOrderLoadCallback(this));
            orderRequest.setResponseListener(new PreviewOrderResponseCallback(this));

            // inicia a requisição
            orderRequest.start();

            emptyView.setVisibility(View.GONE);
            orderLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Quando um activity termina
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 19 is the address selection result, which carries the chosen Address under
        // the "address" extra.
        if (requestCode == 19 && resultCode == RESULT_OK) {
            searchRestaurantsByAddress((Address) data.getExtras().get("address"));
        }
    }
}
