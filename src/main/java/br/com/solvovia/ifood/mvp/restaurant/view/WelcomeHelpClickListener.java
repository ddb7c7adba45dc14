/*
 * Shows a short toast with the welcome item help message, centered on screen, when the sticky
 * header's help icon is tapped.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alakarte.movel.R;

class WelcomeHelpClickListener implements View.OnClickListener {

    final StickyHeaderViewHolder holder;

    WelcomeHelpClickListener(StickyHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Toast msg = Toast.makeText(v.getContext(), R.string.restaurant_menu_error_welcome_item, Toast.LENGTH_SHORT);
        msg.setGravity(Gravity.CENTER, 0, 0);
        msg.show();
    }
}
