/*
 * Extends the support drawer toggle so the activity reacts to drawer transitions, keeping the
 * parent behaviour by calling super first in each override.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Drawer toggle of BaseActivity: refreshes the profile header when the drawer opens and redraws
 * the options menu on both transitions.
 */
class DrawerToggle extends ActionBarDrawerToggle {
    final BaseActivity activity;

    /**
     * Host, drawer and toolbar wiring go to the parent; the separate activity reference is what
     * the callbacks use.
     */
    DrawerToggle(BaseActivity activity, Activity host, DrawerLayout drawerLayout, Toolbar toolbar,
                 int openDescription, int closeDescription) {
        super(host, drawerLayout, toolbar, openDescription, closeDescription);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // The header is refreshed on open only; closing just rebuilds the menu.
        this.activity.updateProfileHeader();
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        this.activity.invalidateOptionsMenu();
    }
}
