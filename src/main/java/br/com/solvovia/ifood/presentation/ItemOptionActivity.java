package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.solvovia.ifood.presentation.adapter.GarnishOptionAdapter;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.Garnish;
import com.miretec.webservice.model.menu.GarnishItemMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.GarnishItemOrder;
import com.miretec.webservice.model.order.GarnishOrder;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One step of choosing the options of a menu item: shows the options of the choice at
 * CHOICE_INDEX (a pizza flavour, a side) and, once a valid amount is picked, goes on to the next
 * choice or, after the last, to the add-item screen. The add-item results (99 added, 90 close the
 * menu) are handed back to the screen that started the first step.
 */
public class ItemOptionActivity extends BaseActivity {

    ItemMenu itemMenu;
    ItemOrder itemOrder;
    Integer choiceIndex;
    Restaurant restaurant;
    /**
     * The choice shown on this screen and its options, as order lines whose quantity the list
     * edits.
     */
    Garnish currentGarnish;
    List<GarnishItemOrder> garnishItems = new ArrayList<>();
    ListView listView;
    GarnishOptionAdapter optionsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_option);
        setupToolbar();

        Bundle extras = getIntent().getExtras();
        itemMenu = (ItemMenu) extras.getSerializable("ITEM_MENU");
        itemOrder = (ItemOrder) extras.getSerializable("ITEM_ORDER");
        choiceIndex = extras.getInt("CHOICE_INDEX", 0);
        restaurant = (Restaurant) extras.getSerializable("restaurant");
        if (itemOrder.getChoices() == null) {
            itemOrder.setChoices(new ArrayList<GarnishOrder>());
        }

        currentGarnish = itemMenu.getChoices().get(choiceIndex);
        getSupportActionBar().setTitle(currentGarnish.getName());

        // A choice confirmed before (the user came back to it) starts with its earlier amounts.
        GarnishOrder previous = null;
        for (GarnishOrder choice : itemOrder.getChoices()) {
            if (choice.getCode().equals(currentGarnish.getCode())) {
                previous = choice;
            }
        }
        if (currentGarnish.getGarnishItens() != null) {
            for (GarnishItemMenu option : currentGarnish.getGarnishItens()) {
                GarnishItemOrder item = new GarnishItemOrder();
                item.setCode(option.getCode());
                item.setDescription(option.getDescription());
                item.setDetails(option.getDetails());
                item.setUnitPrice(option.getUnitPrice());
                item.setQty(BigDecimal.ZERO);
                if (previous != null && previous.getGarnishItens() != null) {
                    for (GarnishItemOrder chosen : previous.getGarnishItens()) {
                        if (chosen.getCode().equals(option.getCode())) {
                            item.setQty(chosen.getQty());
                        }
                    }
                }
                garnishItems.add(item);
            }
        }

        listView = (ListView) findViewById(R.id.item_option_list);
        TextView header = new TextView(this);
        header.setText(itemMenu.getDescription());
        listView.addHeaderView(header, null, false);
        optionsAdapter = new GarnishOptionAdapter(this, garnishItems, getMaxQty(), getMinQty(),
                restaurant != null ? restaurant.getLocale() : null);
        listView.setAdapter(optionsAdapter);
        listView.setOnItemClickListener(new ItemOptionClickListener(this));

        findViewById(R.id.item_option_confirm).setOnClickListener(new ItemOptionConfirmClickListener(this));
    }

    private int getMinQty() {
        return currentGarnish.getMin() != null ? currentGarnish.getMin() : 0;
    }

    private int getMaxQty() {
        return currentGarnish.getMax() != null ? currentGarnish.getMax() : 1;
    }

    /**
     * True when the units picked in this choice lie between its minimum and maximum; otherwise
     * the user is told how many to pick.
     */
    boolean isChoiceValid() {
        int selected = 0;
        for (GarnishItemOrder item : garnishItems) {
            if (item.getQty() != null) {
                selected += item.getQty().intValue();
            }
        }
        boolean valid = selected >= getMinQty() && selected <= getMaxQty();
        if (!valid) {
            Toast.makeText(this, getString(R.string.item_option_choose_amount, getMinQty(), getMaxQty()),
                    Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The item was added (99) or the menu is to be closed (90): this step closes too and
        // passes the result on.
        if ((requestCode == 0 || requestCode == 1) && (resultCode == 99 || resultCode == 90)) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
