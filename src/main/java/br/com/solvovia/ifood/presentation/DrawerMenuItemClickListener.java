/*
 * Maps the tapped drawer row's key to an action: most keys build an intent for a screen, while
 * changing the address and the app invite act in place and start nothing. The drawer is closed on
 * every tap, even when the row has no item. An intent is started only when it targets a class
 * other than the current activity's, and only then is the row marked as selected in the drawer
 * adapter. The app invite path creates the activity's Facebook callback manager on first use
 * before showing the invite dialog.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import br.com.solvovia.ifood.presentation.adapter.DrawerItem;
import br.com.solvovia.ifood.utils.ConfigPreferences;

import com.alakarte.movel.R;
import com.facebook.CallbackManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

/**
 * Left drawer rows: closes the drawer and opens the screen of the row's key. Screens already
 * shown are not opened again.
 */
class DrawerMenuItemClickListener implements AdapterView.OnItemClickListener {
    final BaseActivity activity;

    DrawerMenuItemClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DrawerItem item = (DrawerItem) parent.getItemAtPosition(position);
        // The drawer closes before the null check, so even a row without an item shuts it.
        this.activity.closeDrawer();
        if (item == null) {
            return;
        }
        String key = item.getKey();
        Intent intent = null;
        if ("key_menu_home".equals(key)) {
            intent = this.activity.getHomeIntent();
            // CLEAR_TOP brings an existing home instance back instead of stacking a new one above
            // this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if ("key_menu_change_address".equals(key)) {
            this.activity.showLocationDialog();
        } else if ("key_menu_previous_orders".equals(key)) {
            intent = new Intent(this.activity, PreviousOrdersActivity.class);
        } else if ("key_menu_suggest_restaurants".equals(key)) {
            intent = new Intent(this.activity, SuggestRestaurantActivity.class);
        } else if ("key_menu_talk_with_us".equals(key)) {
            intent = new Intent(this.activity, TalkToUsActivity.class);
        } else if ("key_menu_orders_evaluation".equals(key)) {
            intent = new Intent(this.activity, EvaluationTabActivity.class);
        } else if ("key_menu_terms_and_conditions".equals(key)) {
            intent = new Intent(this.activity, TermsAndConditionActivity.class);
            intent.putExtra("fromMenu", true);
        } else if ("key_menu_app_invite".equals(key)) {
            openAppInvite();
        }
        // A null component passes this check; otherwise, for example, choosing previous orders
        // while on PreviousOrdersActivity compares equal class names, and nothing starts or gets
        // selected.
        if (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(this.activity.getClass().getName()))) {
            if (this.activity.drawerAdapter != null) {
                this.activity.drawerAdapter.setSelectedKey(key);
            }
            this.activity.startActivity(intent);
        }
    }

    private void openAppInvite() {
        // The manager is created once and kept on the activity, so later invites reuse it.
        if (this.activity.callbackManager == null) {
            this.activity.callbackManager = CallbackManager.Factory.create();
        }
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(this.activity.getString(R.string.facebook_app_link))
                    .setPreviewImageUrl(ConfigPreferences.getConfigString(this.activity,
                            "MOBILE.APP_INVITE_PREVIEW", null))
                    .build();
            new AppInviteDialog(this.activity).show(content);
        }
    }
}
