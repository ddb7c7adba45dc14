/*
 * Runs phone-number login through Account Kit's own screen and turns its outcome into
 * LoginListener calls. start launches AccountKitActivity for a result. The host activity must pass
 * its onActivityResult arguments to handleActivityResult, which stores the listener and, on
 * success, asks Account Kit for the current account through AccountKitLoginCallback. That callback
 * reads the listener back from this object.
 */
package br.com.solvovia.ifood.mvp.login.auth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

public class AccountKitLogin implements LoginProvider{

    /**
     * Request code that start sends and handleActivityResult matches; results with any other code
     * are ignored.
     */
    public static int ACCOUNT_KIT_REQUEST_CODE = 1337;

    private final Activity activity;

    LoginListener listener;

    private AccountKitLogin(Activity activity) {
        this.activity = activity;
    }

    public static AccountKitLogin create(Activity activity) {
        return new AccountKitLogin(activity);
    }

    public void start() {
        final Intent intent = new Intent(activity,
                AccountKitActivity.class);

        final AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);

        configurationBuilder.setTitleType(AccountKitActivity.TitleType.LOGIN);
        // Preselects the default calling code and limits SMS delivery to the single region in the
        // whitelist.
        configurationBuilder.setDefaultCountryCode("55");
        configurationBuilder.setSMSWhitelist(new String[] {"BR"});
        intent.putExtra("com.facebook.accountkit.sdk.ACCOUNT_KIT_ACTIVITY_CONFIGURATION",
                configurationBuilder.build());

        activity.startActivityForResult(intent, ACCOUNT_KIT_REQUEST_CODE);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data,
                                     LoginListener listener) {
        // Stored before the request-code check so that AccountKitLoginCallback, which reads
        // loginFlow.listener, finds it.
        this.listener = listener;

        if (requestCode == ACCOUNT_KIT_REQUEST_CODE) { // confirm that this response matches your request
            final AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");

            // The error is checked before cancellation, so a result carrying both is reported
            // through onError.
            if (loginResult.getError() != null) {
                listener.onError(loginResult.getError().getUserFacingMessage());
            } else if (loginResult.wasCancelled()) {
                listener.onCancelled();
            } else {
                AccountKit.getCurrentAccount(new AccountKitLoginCallback(this));
            }
        }
    }

}
