/*
 * Confirms the options chosen for one garnish step of an item and moves on to the next step. If
 * the activity reports the choice as valid, it replaces any earlier choice for the current garnish
 * with a new GarnishOrder. The new order holds only items with a positive quantity. It then opens
 * the next options screen, or the add-item screen after the last choice, passing the menu item,
 * the order and the next choice index as extras.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.GarnishItemOrder;
import com.miretec.webservice.model.order.GarnishOrder;

import java.util.ArrayList;
import java.util.Iterator;

class ItemOptionConfirmClickListener implements View.OnClickListener {

    final ItemOptionActivity activity;

    ItemOptionConfirmClickListener(final ItemOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.isChoiceValid()) {
            final Iterator<GarnishOrder> choicesIterator = activity.itemOrder.getChoices().iterator();
            while (choicesIterator.hasNext()) {
                final GarnishOrder choice = choicesIterator.next();
                // Removes every earlier entry with the same code, so confirming the same garnish
                // again leaves a single entry for it.
                if (choice.getCode().equals(activity.currentGarnish.getCode())) {
                    choicesIterator.remove();
                }
            }

            final GarnishOrder garnishOrder = new GarnishOrder();
            garnishOrder.setCode(activity.currentGarnish.getCode());
            garnishOrder.setName(activity.currentGarnish.getName());
            garnishOrder.setOrder(activity.currentGarnish.getOrder());
            for (final GarnishItemOrder item : activity.garnishItems) {
                // The list is created when the first item is seen, even if no item qualifies, so
                // it ends up empty rather than null; it stays null only when garnishItems has no
                // items.
                if (garnishOrder.getGarnishItens() == null) {
                    garnishOrder.setGarnishItens(new ArrayList<GarnishItemOrder>());
                }
                // Null and zero quantities are dropped; for example, quantities 2, 0 and null keep
                // only the first item.
                if (item.getQty() != null && item.getQty().intValue() > 0) {
                    garnishOrder.getGarnishItens().add(item);
                }
            }
            activity.itemOrder.getChoices().add(garnishOrder);

            final Bundle extras = new Bundle();
            // The next screen receives index + 1, so index 0 passes 1.
            extras.putInt("CHOICE_INDEX", activity.choiceIndex.intValue() + 1);
            extras.putSerializable("ITEM_MENU", activity.itemMenu);
            extras.putSerializable("ITEM_ORDER", activity.itemOrder);

            // Example: a menu item with 3 choices at index 2 gives 3 == 3, so the add-item screen
            // opens with request code 0. At index 0 or 1, another options screen opens with
            // request code 1.
            if (activity.itemMenu.getChoices().size() == activity.choiceIndex.intValue() + 1) {
                final Intent intent = new Intent(activity, AddItemActivity.class);
                intent.putExtras(extras);
                intent.putExtra("restaurant", activity.restaurant);
                intent.putExtra("cameFromItemOption", true);
                activity.startActivityForResult(intent, 0);
                activity.overridePendingTransition(R.anim.open_slide_left, R.anim.close_fade);
            } else {
                final Intent intent = new Intent(activity, ItemOptionActivity.class);
                intent.putExtras(extras);
                intent.putExtra("restaurant", activity.restaurant);
                intent.putExtra("cameFromItemOption", true);
                activity.startActivityForResult(intent, 1);
                activity.overridePendingTransition(R.anim.open_slide_left, R.anim.close_fade);
            }
        }
    }
}
