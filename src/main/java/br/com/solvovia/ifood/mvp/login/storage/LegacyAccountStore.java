/*
 * Read-only view over account fields kept under separate keys in a preferences file named by a
 * string resource. saveAccount always throws, so this store can only supply or clear an account.
 */
package br.com.solvovia.ifood.mvp.login.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Account;

public class LegacyAccountStore implements AccountStore {

    private final SharedPreferences preferences;

    public static AccountStore create(Context context) {
        return new LegacyAccountStore(context);
    }

    public LegacyAccountStore(Context context) {
        this.preferences = context.getSharedPreferences(context.getResources()
                .getString(R.string.companyGroup), Context.MODE_PRIVATE);
    }

    @Override
    public void saveAccount(Account account) {
        throw new IllegalStateException("Don't use deprecated session dao to save account.");
    }

    @Override
    public Account getAccount() {
        final Account account;

        // Any one of the four keys is enough to build an account; absent keys leave their field
        // null.
        if (preferences.contains("LoggedUserEmail")
                || preferences.contains("LoggedUser")
                || preferences.contains("LoggedUserFacebookID")
                || preferences.contains("LoggedUserId")) {

            account = new Account();
            account.setEmail(preferences.getString("LoggedUserEmail", null));
            account.setName(preferences.getString("LoggedUser", null));
            account.setFacebookId(preferences.getString("LoggedUserFacebookID", null));

            String id = preferences.getString("LoggedUserId", null);
            // The id is parsed only when present and non-empty, so "42" becomes 42L; a non-numeric
            // value makes Long.valueOf throw.
            if (id != null && !id.isEmpty()) {
                account.setId(Long.valueOf(id));
            }
        } else {
            account = null;
        }
        return account;
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        // Clears every key in the file, not only the four read above.
        editor.clear();
        editor.apply();
    }

}
