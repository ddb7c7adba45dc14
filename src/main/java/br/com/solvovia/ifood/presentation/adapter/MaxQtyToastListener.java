/*
 * Click handler for add buttons after the selection cap is reached. It only shows a short toast
 * with the max-quantity message, using the application context.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.Toast;

import br.com.solvovia.ifood.IfoodApplication;

import com.alakarte.movel.R;

class MaxQtyToastListener implements View.OnClickListener {

    final GarnishOptionAdapter adapter;

    MaxQtyToastListener(GarnishOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(IfoodApplication.getContext(), R.string.max_qty_reached, Toast.LENGTH_SHORT).show();
    }
}
