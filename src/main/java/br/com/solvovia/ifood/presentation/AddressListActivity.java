/*
 * Loads the saved addresses with a request on first creation, shows them in a RecyclerView through
 * AddressHistoryAdapter, and returns a tapped address as the activity result. The edit menu item,
 * or a delete tap, starts a contextual ActionMode in which taps toggle selection, tracked in
 * parallel in selectedPositions and selectedAddresses. Delete goes through confirmRemoval, which
 * refuses when a selected address is the current order's address. removeNextSelected takes one
 * address per call off selectedAddresses and sends its delete request; once the list is empty it
 * refreshes the adapter. The loaded list survives recreation through the saved-state bundle.
 */
package br.com.solvovia.ifood.presentation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.adapter.AddressHistoryAdapter;
import br.com.solvovia.ifood.presentation.adapter.AddressListener;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.SafeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity to list the saved addresses, when selected it is returned as the activity result.
 * Addresses can also be deleted, if the address is on use it will display a message.
 */
public class AddressListActivity extends BaseActivity implements ActionMode.Callback, AddressListener {

    private static final String TAG = AddressListActivity.class.getSimpleName();

    @Bind(R.id.address_list)
    protected RecyclerView mAddressRecyclerView;
    @Bind(R.id.address_list_progress)
    protected ProgressBar mLoading;

    /**
     * Null whenever no contextual mode is active; startActionMode and onHistoryCleared test this,
     * and toggleItemSelection needs it non-null.
     */
    ActionMode actionMode;

    private AddressHistoryAdapter historyAdapter;
    /**
     * Keyed by adapter position and kept in step with selectedAddresses; both are cleared when the
     * action mode ends.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    private List<Address> selectedAddresses = new ArrayList<>();
    /**
     * Holds the last loaded list; it is saved under "placeList", sizes the tracking call and is
     * handed back to the adapter after removals.
     */
    List<Address> addresses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);

        setupToolbar();

        historyAdapter = new AddressHistoryAdapter(this, this);
        mAddressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAddressRecyclerView.setAdapter(historyAdapter);

        // Only a fresh start sends the list request; after recreation the list is read back from
        // the bundle instead.
        if (savedInstanceState == null)
            loadAddressList();
        else restoreState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackingManager.trackPage("ListaEnderecos");
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Serializable tempAddressList = savedInstanceState.getSerializable("placeList");
            // The type check guards the unchecked cast; any other stored value leaves the current
            // empty list in place.
            if ((tempAddressList != null) && (tempAddressList instanceof ArrayList))
                addresses = (ArrayList<Address>) tempAddressList;
            // An empty list may not have been loaded yet, so it is requested again.
            if (!addresses.isEmpty()) {
                mLoading.setVisibility(View.GONE);
                mAddressRecyclerView.setVisibility(View.VISIBLE);
                historyAdapter.setAddresses(new ArrayList<>(addresses));
            } else loadAddressList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The cast holds because addresses is an ArrayList both when initialised and when
        // restored.
        savedInstanceState.putSerializable("placeList", (ArrayList<Address>) addresses);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        getSupportActionBar().setTitle(getString(R.string.title_address_list));
    }

    @TargetApi(21)
    public void setStatusBarColor(final int color) {
        // Window.setStatusBarColor exists only from API 21, so on older devices this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Handled items report true; anything else returns the superclass result.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.action_edit_history: {
                startActionMode();
                break;
            }

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_address_history, menu);
        return true;
    }

    //ActionMode
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        getMenuInflater().inflate(R.menu.menu_address_action, menu);
        // Delete starts hidden and is shown by toggleItemSelection once at least one address is
        // selected.
        menu.findItem(R.id.action_menu_delete).setVisible(false);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_menu_delete: {
                confirmRemoval(selectedAddresses);
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Log.d(TAG, "ActionMode created");
        mode.setTitle(getString(R.string.address_list_action_mode_title));

        // The contextual status bar colour set here is reset to colorPrimaryDark in
        // onDestroyActionMode.
        setStatusBarColor(ContextCompat.getColor(this, R.color.actionbar_contextual_status));

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        Log.d(TAG, "ActionMode destroyed");
        // Toggles the adapter's icon mode back, pairing with the toggle in startActionMode.
        historyAdapter.toggleIconMode();
        selectedPositions.clear();
        selectedAddresses.clear();
        actionMode = null;

        setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    // Adapter Listener
    @Override
    public void onAddressSelected(final Address address, int position) {
        // In icon mode 1 a tap records tracking and returns the address at once; in any other mode
        // it toggles selection instead.
        if (historyAdapter.getIconMode() == 1) {
            trackSelection(position, address);
            finishWithResult(address);
        } else toggleItemSelection(address, position);
    }

    @Override
    public void onAddressDeleted(final Address address, int position) {
        // A delete tap in icon mode 1 enters the action mode and preselects that item; in other
        // modes it is ignored.
        if (historyAdapter.getIconMode() == 1) {
            startActionMode();
            toggleItemSelection(address, position);
        }
    }

    @Override
    public void onHistoryCleared() {
        // Finishing is deferred by 500 ms on the main looper through AddressListFinishRunnable,
        // and only while an action mode is open.
        if (actionMode != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new AddressListFinishRunnable(this), 500);
        }
    }

    private void toggleItemSelection(Address address, int position) {
        historyAdapter.toggleSelection(position);
        setItemSelected(address, position);
        // Delete stays visible while anything is selected. Example: with two addresses selected
        // the title becomes the plural string for quantity 2; with none it returns to the plain
        // title.
        actionMode.getMenu().findItem(R.id.action_menu_delete).setVisible(!selectedAddresses.isEmpty());
        if (selectedAddresses.isEmpty())
            actionMode.setTitle(getString(R.string.address_list_action_mode_title));
        else
            actionMode.setTitle(getResources().getQuantityString(R.plurals.address_list_action_mode_selected, selectedAddresses.size(), selectedAddresses.size()));
    }

    private void startActionMode() {
        if (actionMode == null) {
            // The null guard prevents a second mode and a second icon-mode toggle, which would
            // leave the adapter out of step.
            actionMode = startSupportActionMode(AddressListActivity.this);
            historyAdapter.toggleIconMode();
        }
    }

    private void setItemSelected(Address address, int position) {
        // Flips the stored flag, defaulting to false: the first tap stores true and adds the
        // address, a second stores false and removes the first equal address from the list.
        selectedPositions.put(position, !isItemSelected(position));
        if (isItemSelected(position)) selectedAddresses.add(address);
        else selectedAddresses.remove(address);
    }

    private Boolean isItemSelected(int position) {
        // A missing position reads as false.
        return selectedPositions.get(position, Boolean.FALSE);
    }

    private void finishWithResult(final Address address) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("address", address);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void trackSelection(int position, Address address) {
        // The current address counts as chosen only when both ids exist and match; the ids are
        // compared as long values rather than as Long objects.
        Address savedAddress = null;

        // compare the saved address with "address" to know if the current address was chosen
        if (AddressStore.getInstance() != null)
            if (AddressStore.getInstance().getSavedAddress() != null)
                savedAddress = AddressStore.getInstance().getSavedAddress();

        // the saved address may be missing, so savedAddress may be null
        if ((address.getAddressId() != null) && (savedAddress != null) && (savedAddress.getAddressId() != null)
                && (address.getAddressId().longValue() == savedAddress.getAddressId().longValue())) {
            // current address was chosen
            TrackingManager.trackAddressListSameViewed(String.valueOf(position));
        } else {
            // The position is sent as a string along with addresses.size() - 1, which is -1 when
            // the list is empty.
            TrackingManager.trackAddressListSelected(String.valueOf(position), addresses.size() - 1);
        }
    }

    public void confirmRemoval(final List<Address> addresses) {
        // With no order, or no order address id, every selected address may be deleted.
        Order order = OrderStore.getInstance().getOrder();
        Boolean canDeleteAddress = true;

        // One selected address matching the order's address blocks the whole batch.
        for (Address address : addresses) {
            if (order != null && order.getAddress() != null && order.getAddress().getAddressId() != null
                    && order.getAddress().getAddressId().longValue() == address.getAddressId().longValue()) {
                canDeleteAddress = false;
                break;
            }
        }

        if (canDeleteAddress) {
            showRemoveAddressDialog();
        } else {
            showCannotRemoveAddressDialog();
        }
    }

    public void showCannotRemoveAddressDialog() {

        // The only button is labelled cancel and is handled by AddressListDismissListener.
        new SafeDialog(AddressListActivity.this)
                .setTitle(getResources().getString(R.string.dialog_title_remove))
                .setMessage(getResources().getString(R.string.dialog_message_cant_remove_address_inuse))
                .setPositiveText(getString(R.string.cancel))
                .setPositiveListener(new AddressListDismissListener(this))
                .show();
    }

    public void showRemoveAddressDialog() {
        // OK goes to AddressListConfirmListener and cancel to AddressListDismissListener.
        new SafeDialog(AddressListActivity.this)
                .setTitle(getResources().getString(R.string.dialog_title_remove))
                .setMessage(getResources().getString(R.string.dialog_message_remove_address))
                .setPositiveText(getString(R.string.ok))
                .setPositiveListener(new AddressListConfirmListener(this))
                .setNegativeText(getString(R.string.cancel))
                .setNegativeListener(new AddressListDismissListener(this))
                .show();
    }

    public void loadAddressList() {
        // Both listeners are attached before execute.
        BaseRequest getList = getAddressManager().createAddressListRequest();
        getList.setListener(new AddressListRequestCallback(this, getList));
        getList.setResponseListener(new AddressListResponseCallback(this));
        getList.start();
    }

    void processAddressResponse(JSONResponse response) {
        // The progress bar is hidden whatever the outcome.
        mLoading.setVisibility(View.GONE);

        // Clearing first means a null or non-"00" response leaves addresses empty, while the
        // adapter and the list's visibility stay as they were.
        addresses.clear();

        if (response != null && response.getCode().equals("00")) {
            List<Address> places = JsonParser.parseList("placeList", Address.class, response.getData());
            if (places != null && !places.isEmpty()) {
                addresses.addAll(places);
                mAddressRecyclerView.setVisibility(View.VISIBLE);
                // addresses receives copies of the element references and the adapter receives the
                // parsed list itself, so they are separate list objects.
                historyAdapter.setAddresses(places);
            } else mAddressRecyclerView.setVisibility(View.GONE);
        }
    }

    final void removeNextSelected() {
        // Example: with A and B selected, the first call removes A and sends its delete, the
        // second does the same for B, and the third finds the list empty, clears the positions and
        // replaces the adapter data with addresses.
        if (selectedAddresses.isEmpty()) {
            selectedPositions.clear();
            historyAdapter.replaceAddresses(addresses);
        } else removeAddress(selectedAddresses.remove(0));
    }

    private void removeAddress(final Address address) {
        BaseRequest deleteAddress = getAddressManager().createDeleteAddressRequest(address);
        // The callback is given the address being deleted.
        deleteAddress.setResponseListener(new AddressRemoveResponseCallback(this, address));
        deleteAddress.start();
    }

    final void showRemovedSnackbar() {
        // Anchored to the recycler view.
        Snackbar.make(mAddressRecyclerView, getString(R.string.address_list_address_removed), Snackbar.LENGTH_LONG).show();
    }
}
