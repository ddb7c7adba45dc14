package br.com.solvovia.ifood.mvp.login.auth;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.facebook.AccessToken;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import br.com.solvovia.ifood.mvp.MvpServerTest;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.core.view.PresenterActivity;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.login.view.LoginActivity;
import br.com.solvovia.ifood.mvp.login.view.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up after a Facebook or phone (Account Kit) login that the server doesn't know: the app opens
 * the registration prefilled and without password fields, and "Cadastrar" creates the account with
 * the login's token. The SDKs' own screens and servers can't be had here: once the SDK's screen has
 * returned to the app's screen, each test hands what the SDK delivers to the app's own callback.
 */
public class ExternalSignUpTest extends MvpServerTest {

    @Test
    public void anUnknownFacebookProfileSignsUpWithoutAPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        facebookProfile(login, "fb-token-1", "carla@example.com");

        RegisterActivity register = registration(login);
        // A phone of only a separator is asked for again.
        ((TextView) register.findViewById(R.id.register_phone_code_field)).setText("21");
        ((TextView) register.findViewById(R.id.register_phone_field)).setText("-");
        ((CheckBox) register.findViewById(R.id.terms_checkbox)).setChecked(true);
        register.findViewById(R.id.register_button).performClick();
        assertNotNull(((TextView) register.findViewById(R.id.register_phone_field)).getError());
        assertFalse(register.isFinishing());

        signUp(login, register, R.id.register_phone_code_field, "21", R.id.register_phone_field, "987651234");
        assertEquals("carla@example.com", text(register, R.id.register_email_field));
        assertNotNull(ApplicationModuleHolder.getAccountFacade().login("carla@example.com", null, LoginType.LOGIN_FACEBOOK, "fb-token-1"));
    }

    @Test
    public void anUnknownFacebookProfileSignsUpFromTheRegistrationsOwnButton() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register_button).performClick();
        final RegisterActivity register = registration(login);
        facebookProfile(register, "fb-token-2", "edu@example.com");
        await(() -> "edu@example.com".equals(text(register, R.id.register_email_field)), "the prefilled form");

        signUp(login, register, R.id.register_phone_code_field, "31", R.id.register_phone_field, "987651234");
        assertNotNull(ApplicationModuleHolder.getAccountFacade().login("edu@example.com", null, LoginType.LOGIN_FACEBOOK, "fb-token-2"));
    }

    @Test
    public void aNewPhoneNumberSignsUpWithoutAPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountKitLogin accountKit = sdkReturned(login, "accountKitHelper");
        // What AccountKitLoginCallback hands on for a verified number: its token and the number.
        accountKit.listener.onLoggedIn("ak-token-1", "11976543210", null);

        RegisterActivity register = registration(login);
        signUp(login, register, R.id.register_name_field, "Davi Rocha", R.id.register_email_field, "davi@example.com");
        assertEquals("976543210", text(register, R.id.register_phone_field));
        assertNotNull(ApplicationModuleHolder.getAccountFacade().login("davi@example.com", null, LoginType.LOGIN_ACCOUNTKIT_PHONE, "ak-token-1"));
    }

    /** A profile as the Facebook SDK hands it to the screen's login callback after its Graph request. */
    private static void facebookProfile(PresenterActivity<?> screen, String token, String email) throws Exception {
        FacebookLogin facebook = sdkReturned(screen, "facebookHelper");
        new FacebookProfileCallback(new FacebookLoginCallback(facebook),
                new AccessToken(token, "app", "4242", null, null, null, null, null, null))
                .onCompleted(new JSONObject().put("id", "4242").put("email", email).put("name", "Carla Lima"), null);
    }

    /** The SDK's screen has returned to the app's screen, whose presenter hands its SDK helpers the app's listeners. */
    @SuppressWarnings("unchecked")
    private static <T> T sdkReturned(PresenterActivity<?> screen, String helper) throws Exception {
        screen.presenter.onActivityResult(0, Activity.RESULT_CANCELED, null);
        Field field = screen.presenter.getClass().getDeclaredField(helper);
        field.setAccessible(true);
        return (T) field.get(screen.presenter);
    }

    /** Waits for the login screen to open the registration for a result, and opens it. */
    private RegisterActivity registration(LoginActivity login) throws Exception {
        final ShadowActivity shadow = shadowOf(login);
        final ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        await(() -> (opened[0] = shadow.getNextStartedActivityForResult()) != null, "the registration screen");
        Intent intent = opened[0].intent;
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * Fills in what the login did not give (pairs of a field's id and its text), accepts the terms
     * and presses "Cadastrar"; the registration and then the login screen close with RESULT_OK.
     */
    private void signUp(LoginActivity login, final RegisterActivity register, Object... fieldsAndTexts) throws Exception {
        assertEquals(android.view.View.GONE, register.findViewById(R.id.register_password_field).getVisibility());
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextView) register.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        ((CheckBox) register.findViewById(R.id.terms_checkbox)).setChecked(true);
        register.findViewById(R.id.register_button).performClick();
        await(register::isFinishing, "the registration to close");
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        shadowOf(login).receiveResult(register.getIntent(), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
