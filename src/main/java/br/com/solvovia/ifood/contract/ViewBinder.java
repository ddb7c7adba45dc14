package br.com.solvovia.ifood.contract;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretec.webservice.model.menu.ItemMenu;

/**
 * What the private-label menu list hands back to its screen: an item was chosen, the view-mode
 * switch was pressed, the search toolbar was pressed.
 */
public interface ViewBinder {

    void bindItem(ItemMenu item);

    void bindItemImage(TextView viewModeLabel, ImageView viewModeImage);

    void bindToolbar(Toolbar toolbar);
}
