/*
 * Stores the account as one Gson JSON string under a single key in the SessionPrefs file, so each
 * save replaces the previous account wholesale.
 */
package br.com.solvovia.ifood.mvp.login.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.miretec.webservice.model.account.Account;

public class SessionAccountStore implements AccountStore {

    private final SharedPreferences preferences;
    private final Gson gson;

    public static AccountStore create(Context context) {
        return new SessionAccountStore(context);
    }

    public SessionAccountStore(Context context) {
        this.preferences = context.getSharedPreferences("SessionPrefs",
                Context.MODE_PRIVATE);
        this.gson = new GsonBuilder().create();
    }

    @Override
    public void saveAccount(Account account) {
        SharedPreferences.Editor editor = preferences.edit();
        // apply writes in the background, but the in-memory preferences see the new value at once,
        // so an immediate getAccount reads it.
        editor.putString("ACCOUNT", gson.toJson(account));
        editor.apply();
    }

    @Override
    public Account getAccount() {
        String rawAccountJson = preferences.getString("ACCOUNT", null);

        // With no stored string the result is null; otherwise Gson builds a new Account from the
        // JSON.
        return rawAccountJson != null ? gson.fromJson(rawAccountJson, Account.class) : null;
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
