package br.com.solvovia.ifood.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miretec.webservice.model.menu.ItemMenu;

import java.util.Collection;

public class ConnectionUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the item has option groups (garnishes) to choose from, so it opens the option
     * screen instead of being added straight to the cart.
     */
    public static boolean hasOptions(ItemMenu itemMenu) {
        return itemMenu != null && isValid(itemMenu.getChoices());
    }

    public static boolean hasGarnishes(ItemMenu itemMenu) {
        return hasOptions(itemMenu);
    }

    public static boolean isValid(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
