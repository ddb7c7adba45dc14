/*
 * Decides where checkout goes next from the login state and the order's address, chaining screens
 * through request codes: 1 for login, 3 for address entry and 6 for payment preview.
 * proceedToCheckout is the entry point and either sends the user to log in, jumps to payment,
 * opens address entry or loads the saved address list. Server replies come back through callback
 * objects, which call the static bridges into handlePlaceList and handleLocationList. These either
 * show a chooser dialog or open address entry. Order state lives in the shared OrderStore
 * singleton, which this class and its callbacks both read and write.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.checkout.presenter.contract.CheckoutPresenter;
import br.com.solvovia.ifood.mvp.login.view.LoginActivity;
import br.com.solvovia.ifood.presentation.adapter.AddressHistoryAdapter;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectionActivity extends BaseActivity {
    /**
     * Set in onCreate. The address callbacks and the chooser listener read it directly to record
     * tracking, so it must be set before any of them run.
     */
    CheckoutPresenter presenter;

    /**
     * Static bridge that lets the callback classes reach the private handler; the response is
     * passed through as given.
     */
    static void onPlaceListLoaded(AddressSelectionActivity activity, JSONResponse response) {
        activity.handlePlaceList(response);
    }

    /**
     * Same bridge, used for the location lookup that handlePlaceList starts when the order's
     * location has no address text.
     */
    static void onLocationsLoaded(AddressSelectionActivity activity, JSONResponse response) {
        activity.handleLocationList(response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = ApplicationModuleHolder.getCheckoutPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The order is read once here. Every branch below works on this same object, and case 3
        // changes it.
        final OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Stays false when no result data arrives, so a missing intent is handled as a
                    // returning login.
                    boolean firstLogin = false;
                    if (data != null)
                        firstLogin = data.getBooleanExtra("FIRST_LOGIN", false);
                    if (firstLogin) {
                        presenter.trackPage("Cadastro");
                    } else {
                        // The login type is matched by enum name; a null or unmatched type records
                        // no page.
                        String loginType = getAddressManager().getLoginType();
                        if (loginType != null) {
                            if (loginType.equals(br.com.solvovia.ifood.mvp.account.data.LoginType.LOGIN.name()) || 
                                    loginType.equals(br.com.solvovia.ifood.mvp.account.data.LoginType.LOGIN_REGISTER.name())) {
                                presenter.trackPage("Email");
                            } else if (loginType.equals(br.com.solvovia.ifood.mvp.account.data.LoginType.LOGIN_FACEBOOK.name()) || 
                                    loginType.equals(br.com.solvovia.ifood.mvp.account.data.LoginType.LOGIN_FACEBOOK_REGISTER.name())) {
                                presenter.trackPage("Facebook");
                            } else if (loginType.equals(br.com.solvovia.ifood.mvp.account.data.LoginType.LOGIN_ACCOUNTKIT_PHONE.name()) || 
                                    loginType.equals(br.com.solvovia.ifood.mvp.account.data.LoginType.LOGIN_ACCOUNTKIT_PHONE_REGISTER.name())) {
                                presenter.trackPage("AccountKit");
                            }
                        }
                    }
                    presenter.trackOrderUpdate(order);
                    if (order.getTogo() != null && order.getTogo()) {
                        presenter.trackStep("Endereço Completo");
                        Intent intent = new Intent(this, PreviewPaymentActivity.class);
                        startActivityForResult(intent, 6);
                        overridePendingTransition(R.anim.open_slide_left, R.anim.close_fade);
                    } else {
                        // An order without an address goes to the saved list, as in proceedToCheckout.
                        Address address = order.getAddress();
                        // firstLogin forces address entry even when this condition would load the
                        // saved list. For example, a first login with no address opens the entry
                        // screen, while a returning login with no address loads the saved list.
                        if (!firstLogin && (address == null || address.getLocation() == null || address.getLocation().getAddress() != null)) {
                            loadSavedAddresses();
                        } else {
                            Intent intent = new Intent(this, AddressAddActivity.class);
                            intent.putExtra("validate_restaurant", true);
                            intent.putExtra("cameFromFakeAddress", true);
                            startActivityForResult(intent, 3);
                        }
                    }
                }
                break;

            case 3:
                if (resultCode == RESULT_OK) {
                    // Both extras come from the entry screen's result. The mode becomes -1 when it
                    // is absent.
                    Address address = (Address) data.getSerializableExtra("address");
                    int addressMode = data.getIntExtra("address_mode", -1);
                    // The address is set on the order before the request starts, so it stays
                    // attached even if the server call fails.
                    order.setAddress(address);
                    BaseRequest request = getAddressManager().createAddressRequest(address);
                    // Loading UI and result handling are split across two listeners; the loading
                    // listener also receives the request so its error dialog can refer to it.
                    request.setListener(new AddressSelectRequestListener(this, request));
                    request.setResponseListener(new AddressPlaceResponseCallback(this, addressMode));
                    request.start();
                }
                break;

            case 6:
                // Either of these two result codes from payment preview closes this screen as
                // well; any other code leaves it open for another choice.
                if (resultCode == 99 || resultCode == 90) {
                    finish();
                }
                break;
        }
    }


    public void proceedToCheckout() {
        OrderStore orderStore = OrderStore.getInstance();
        Order order = orderStore.getOrder();
        presenter.trackOrderStarted(order);
        if (IfoodApplication.getInstance().hasEmail()) {
            presenter.trackPage("Logado");
            presenter.trackOrderUpdate(order);
            Address address = order.getAddress();
            // Payment preview is reached with a saved address, meaning a non-null, non-zero id, or
            // with an explicitly true togo flag. For example, an id of 0 with togo null falls
            // through to the checks below.
            if ((address != null && address.getAddressId() != null && address.getAddressId() != 0) ||
                    (order.getTogo() != null && order.getTogo())) {
                presenter.trackStep("Endereço Completo");
                Intent intent = new Intent(this, PreviewPaymentActivity.class);
                startActivityForResult(intent, 6);
                overridePendingTransition(R.anim.open_slide_left, R.anim.close_fade);
            } else if (address != null && address.getLocation() != null && address.getLocation().getAddress() == null) {
                Intent intent = new Intent(this, AddressAddActivity.class);
                intent.putExtra("validate_restaurant", true);
                intent.putExtra("cameFromFakeAddress", true);
                startActivityForResult(intent, 3);
            } else {
                loadSavedAddresses();
            }
        } else {
            // Without an email the user logs in first. The result returns under request code 1,
            // and onActivityResult resumes the flow from there.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1);
        }
    }


    /**
     * Fetches the saved addresses; the reply arrives in handlePlaceList through the load callback.
     */
    private void loadSavedAddresses() {
        final BaseRequest request;
        request = getAddressManager().createLocationRequest();
        request.setListener(new AddressRequestListener(this, request));
        request.setResponseListener(new AddressLoadResponseCallback(this));
        request.start();
    }


    /**
     * Keeps only the saved addresses that share the order's location id and shows them. If none
     * match, it looks the location up by zip code and street number, or opens entry with the
     * order's address. A null or failed response does nothing.
     */
    private void handlePlaceList(JSONResponse response) {
        if (response != null && response.getCode().equals("00")) {
            List<Address> addresses;
            addresses = JsonParser.parseList("placeList", Address.class, response.getData());
            List<Address> userAddresses = new ArrayList<>();
            // Without a location the user enters a new address.
            Address orderAddress = OrderStore.getInstance().getAddress();
            if (orderAddress == null || orderAddress.getLocation() == null) {
                Intent intent = new Intent(this, AddressAddActivity.class);
                intent.putExtra("validate_restaurant", true);
                startActivityForResult(intent, 3);
                return;
            }
            // A null or empty list leaves userAddresses empty, so control falls through to the
            // lookup branch.
            if (addresses != null && addresses.size() > 0) {
                // Addresses are matched by location id using equals, so several saved addresses at
                // the same location all appear.
                for (Address address : addresses)
                    if (address.getLocation().getLocationId().equals(orderAddress.getLocation().getLocationId())) {
                        userAddresses.add(address);
                    }
            }
            if (userAddresses.size() > 0) {
                showAddressChooser(userAddresses);
            } else {
                // An absent or empty address text starts the zip-code lookup. Otherwise the
                // order's address is opened for completion in located mode.
                if (orderAddress.getLocation().getAddress() == null || orderAddress.getLocation().getAddress().equals("")) {
                    final BaseRequest request;
                    // Zip code and street number are converted with toString, so both must be set
                    // on the order's address here.
                    request = getAddressManager().createAddressLookupRequest(orderAddress.getLocation().getZipCode().toString(), orderAddress.getStreetNumber().toString(), null);
                    request.setListener(new ZipCodeRequestListener(this, request));
                    request.setResponseListener(new LocationsResponseCallback(this));
                    request.start();
                } else {
                    Intent intent = new Intent(this, AddressAddActivity.class);
                    intent.putExtra("address", orderAddress);
                    intent.putExtra("address_mode", AddressAddActivity.SEARCH_BY_ADDRESS_LOCATED);
                    startActivityForResult(intent, 3);
                }
            }
        }
    }


    /**
     * Turns a location lookup reply into a choice. More than one location shows the chooser with
     * one Address per location, and a single location opens entry in located mode. A null or
     * failed response, or a list that did not parse, stops here.
     */
    private void handleLocationList(JSONResponse response) {
        if (response == null || !response.getCode().equals("00"))
            return;
        List<Location> locations;
        locations = JsonParser.parseList("locations", Location.class,
                response.getData());

        if (locations == null)
            return;

        if (locations.size() > 1) {
            List<Address> addresses = new ArrayList<>();
            for (Location location : locations) {
                // Only the location is set on these addresses; AddressSelectionListener sends an
                // address without an id to entry rather than to payment.
                Address address = new Address();
                address.setLocation(location);
                addresses.add(address);
            }
            showAddressChooser(addresses);
        } else {
            Address address = new Address();
            address.setLocation(locations.get(0));
            Intent intent = new Intent(this, AddressAddActivity.class);
            intent.putExtra("address", address);
            intent.putExtra("address_mode", AddressAddActivity.SEARCH_BY_ADDRESS_LOCATED);
            startActivityForResult(intent, 3);
        }
    }


    /**
     * Builds the single-choice dialog. The row listener and the add button both receive the dialog
     * so they can dismiss it after acting.
     */
    private void showAddressChooser(List<Address> addresses) {
        final Dialog dialog = new Dialog(this, R.style.AppTheme_Dialog);
        dialog.setContentView(R.layout.dialog_list_selectone);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(R.string.dialog_title_chooselocation);
        RecyclerView mAddressList = (RecyclerView) dialog.findViewById(R.id.list);
        mAddressList.setLayoutManager(new LinearLayoutManager(this));
        AddressHistoryAdapter adapter = new AddressHistoryAdapter(this, new AddressSelectionListener(this, dialog));
        mAddressList.setAdapter(adapter);
        adapter.setAddresses(addresses);
        dialog.findViewById(R.id.address_dialog_delivery_add_button).setOnClickListener(new AddAddressClickListener(this, dialog));
        dialog.show();
    }
}
