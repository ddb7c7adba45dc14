/*
 * Handles a click on the order button of one menu row. It records a tracking event, then opens the
 * order preview screen with three extras: the restaurant and category read from the adapter's
 * lists at the row's position, and the row's menu item.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Intent;
import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.PreviewOrderNowActivity;

import com.miretec.webservice.model.menu.ItemMenu;

import java.io.Serializable;

class NowItemClickListener implements View.OnClickListener {
    final NowMenuAdapter adapter;

    final int position;
    final ItemMenu menu;

    NowItemClickListener(NowMenuAdapter nowMenuAdapter, int position, ItemMenu menu) {
        this.position = position;
        this.adapter = nowMenuAdapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View view)
    {
        TrackingManager.trackNowCategory("SelecionouPrato");

        Intent intent = new Intent(adapter.context, PreviewOrderNowActivity.class);

        // The restaurant and category are read at the same index as the item, so those lists must
        // line up with the item list.
        intent.putExtra("restaurant", (Serializable) adapter.restaurants.get(position));
        intent.putExtra("item_menu", menu);
        intent.putExtra("category-menu", (Serializable) adapter.categories.get(position));
        adapter.context.startActivity(intent);
    }


}
