package br.com.solvovia.ifood.mvp.login.auth;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.facebook.AccessToken;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import br.com.solvovia.ifood.mvp.MvpServerTest;
import br.com.solvovia.ifood.mvp.account.data.LoginType2;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.login.view.LoginActivity;
import br.com.solvovia.ifood.mvp.login.view.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up after a Facebook or phone (Account Kit) login that the server doesn't know: the login
 * screen opens the registration prefilled and without password fields, and "Cadastrar" creates the
 * account with the login's token. The SDKs' own screens and servers can't be had here: once the
 * SDK's screen has returned to the login screen, each test hands what the SDK delivers to the
 * app's own callback.
 */
public class ExternalSignUpTest extends MvpServerTest {

    @Test
    public void anUnknownFacebookProfileSignsUpWithoutAPassword() throws Exception {
        LoginActivity login = loginScreenAfterTheSdk();
        FacebookLogin facebook = helper(login, "facebookHelper");
        AccessToken token = new AccessToken("fb-token-1", "app", "4242", null, null, null, null, null, null);
        new FacebookProfileCallback(new FacebookLoginCallback(facebook), token).onCompleted(
                new JSONObject().put("id", "4242").put("email", "carla@example.com").put("name", "Carla Lima"), null);

        RegisterActivity register = signUp(login, R.id.register_phone_code_field, "21", R.id.register_phone_field, "987651234");
        assertEquals("carla@example.com", text(register, R.id.register_email_field));
        assertNotNull(ApplicationModuleHolder.getAccountFacade().login("carla@example.com", null, LoginType2.LOGIN_FACEBOOK, "fb-token-1"));
    }

    @Test
    public void aNewPhoneNumberSignsUpWithoutAPassword() throws Exception {
        LoginActivity login = loginScreenAfterTheSdk();
        AccountKitLogin accountKit = helper(login, "accountKitHelper");
        // What AccountKitLoginCallback hands on for a verified number: its token and the number.
        accountKit.listener.onLoggedIn("ak-token-1", "11976543210", null);

        RegisterActivity register = signUp(login, R.id.register_name_field, "Davi Rocha", R.id.register_email_field, "davi@example.com");
        assertEquals("976543210", text(register, R.id.register_phone_field));
        assertNotNull(ApplicationModuleHolder.getAccountFacade().login("davi@example.com", null, LoginType2.LOGIN_ACCOUNTKIT_PHONE, "ak-token-1"));
    }

    /** The login screen, after the SDK's screen has returned to it (its presenter hands the SDK helpers the app's listeners). */
    private LoginActivity loginScreenAfterTheSdk() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.presenter.onActivityResult(0, Activity.RESULT_CANCELED, null);
        return login;
    }

    /**
     * Waits for the login screen to open the registration, fills in what the login did not give
     * (pairs of a field's id and its text), accepts the terms and presses "Cadastrar"; the
     * registration and then the login screen close with RESULT_OK.
     */
    private RegisterActivity signUp(final LoginActivity login, Object... fieldsAndTexts) throws Exception {
        final ShadowActivity shadow = shadowOf(login);
        final ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        await(() -> (opened[0] = shadow.getNextStartedActivityForResult()) != null, "the registration screen");
        Intent intent = opened[0].intent;
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        assertEquals(android.view.View.GONE, register.findViewById(R.id.register_password_field).getVisibility());
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextView) register.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        ((android.widget.CheckBox) register.findViewById(R.id.terms_checkbox)).setChecked(true);
        register.findViewById(R.id.register_button).performClick();
        await(register::isFinishing, "the registration to close");
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        shadow.receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return register;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T helper(LoginActivity login, String name) throws Exception {
        Field field = login.presenter.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(login.presenter);
    }
}
