/*
 * Lets a tap on the mNews text flip mCheckNews, inverting its current checked state on each click.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

class NewsCheckToggleListener implements View.OnClickListener {
    final RegisterActivity activity;

    NewsCheckToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mCheckNews.setChecked(!activity.mCheckNews.isChecked());
    }
}
