/*
 * Covers password recovery against the local server. The forgot-password presenter reports an
 * error for an unknown e-mail and success for a registered one, after which the server holds a
 * recovery code. Given that code, the change-password presenter checks that the two passwords
 * match and then sets the new one, which a later login proves.
 */
package br.com.solvovia.ifood.mvp;

import org.junit.Test;

import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.login.password.ChangePasswordPresenter;
import br.com.solvovia.ifood.mvp.login.password.ForgotPasswordPresenter;
import br.com.solvovia.ifood.mvp.login.view.ChangePasswordView;
import br.com.solvovia.ifood.mvp.login.view.ForgotPasswordView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class PasswordRecoveryTest extends MvpServerTest {

    @Test
    public void sendsTheRecoveryEmail() throws Exception {
        register("carla@example.com", "secret1");
        Recorder view = new Recorder();
        ForgotPasswordPresenter presenter = ForgotPasswordPresenter.create(activity, view.as(ForgotPasswordView.class));

        presenter.sendPasswordReset("nobody@example.com");
        // An unregistered address gives an error and no sent notice.
        await(view, "showError");
        assertFalse(view.has("showEmailSent"));

        presenter.sendPasswordReset("carla@example.com");
        await(view, "showEmailSent");
        // recoveryCode reads from the test server the code the e-mail link would carry.
        assertNotNull(server.recoveryCode("carla@example.com"));
    }

    @Test
    public void changesThePasswordFromTheLink() throws Exception {
        register("davi@example.com", "secret1");
        // The reset is requested straight through the facade, so the server has a code before the
        // presenter is built.
        ApplicationModuleHolder.getAccountFacade().requestPasswordReset("davi@example.com");
        Recorder view = new Recorder();
        // The screen hands over the link's code and e-mail in this order.
        ChangePasswordPresenter presenter = ChangePasswordPresenter.create(activity, view.as(ChangePasswordView.class),
                server.recoveryCode("davi@example.com"), "davi@example.com");
        presenter.onCreate(null);
        // The test waits for hideLoading so that onCreate's loading has finished before the form
        // is submitted.
        await(view, "hideLoading");

        presenter.changePassword("newpass1", "newpass2");
        // The mismatch is caught without waiting, and the check reads the error's string resource
        // from the recorded call.
        assertEquals(com.alakarte.movel.R.string.profile_error_password_not_equals, view.arg("showPasswordError", 0));

        presenter.changePassword("newpass1", "newpass1");
        await(view, "showSendSuccess");
        // A non-null login with the new password shows that the change reached the server.
        assertNotNull(ApplicationModuleHolder.getAccountFacade().login("davi@example.com", "newpass1", LoginType.LOGIN, null));
    }
}
