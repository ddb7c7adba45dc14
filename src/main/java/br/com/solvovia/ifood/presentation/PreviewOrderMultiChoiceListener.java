/*
 * Runs the multi-select delete mode of PreviewOrderActivity's item list. Checking a row mirrors it
 * into the adapter's checked state and the activity's selectedItems and updates the title. The
 * delete action removes each selected item from the first restaurant order in OrderStore and from
 * the adapter. Ending the mode clears both the checked state and the selection.
 */
package br.com.solvovia.ifood.presentation;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.ItemOrder;

import br.com.solvovia.ifood.session.OrderStore;

class PreviewOrderMultiChoiceListener implements AbsListView.MultiChoiceModeListener {

    final PreviewOrderActivity activity;

    PreviewOrderMultiChoiceListener(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        activity.adapter.setChecked(position, checked);
        if (checked) {
            activity.selectedItems.add(activity.adapter.getItem(position));
        } else {
            activity.selectedItems.remove(activity.adapter.getItem(position));
        }

        // The title is singular for exactly one selection and plural otherwise, including zero.
        if (activity.selectedItems.size() == 1) {
            mode.setTitle(R.string.preview_order_action_mode_single);
        } else {
            mode.setTitle(activity.getString(R.string.preview_order_action_mode_multiple));
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_preview_order, menu);
        // The activity keeps the mode so that the adapter can reach it; the delete action sets it
        // back to null.
        activity.actionMode = mode;
        activity.adapter.setActionMode(activity.actionMode);
        activity.adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_delete:
                // Each item leaves both the stored order and the adapter, keeping the two in step;
                // the loop only reads selectedItems.
                for (ItemOrder itemOrder : activity.selectedItems) {
                    OrderStore.getInstance().getOrder().getRestaurantOrder().get(0).getItens().remove(itemOrder);
                    activity.adapter.remove(itemOrder);
                }
                activity.adapter.notifyDataSetChanged();
                activity.actionMode = null;
                // finish() leads to onDestroyActionMode, which clears the checks and the
                // selection.
                mode.finish();
                return true;
            default:
                // Other menu ids are left unhandled.
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        activity.adapter.clearChecked();
        activity.selectedItems.clear();
    }

}
