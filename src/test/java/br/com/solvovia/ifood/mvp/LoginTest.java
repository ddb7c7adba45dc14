/*
 * Drives the login presenter through a blank submission, a wrong password and a correct one
 * against the local server, and reads the outcome from the recorded view calls and the login
 * session.
 */
package br.com.solvovia.ifood.mvp;

import org.junit.Test;

import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.login.password.LoginPresenter;
import br.com.solvovia.ifood.mvp.login.view.LoginView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends MvpServerTest {

    @Test
    public void logsInWithEmailAndPasswordAfterAWrongPassword() throws Exception {
        register("ana@example.com", "secret1");
        Recorder view = new Recorder();
        LoginPresenter presenter = LoginPresenter.create(activity, view.as(LoginView.class));

        // Blank fields are refused on the spot, with both required-field errors and before any
        // progress is shown.
        presenter.loginWithEmail(" ", "");
        assertTrue(view.has("showEmailRequiredError") && view.has("showPasswordRequiredError"));
        assertFalse(view.has("showProgress"));

        presenter.loginWithEmail("ana@example.com", "wrong");
        // The server's refusal arrives asynchronously, so the test waits for showError before it
        // checks that progress was hidden and login did not finish.
        await(view, "showError");
        assertTrue(view.has("hideProgress"));
        assertFalse(view.has("onLoginFinished"));

        presenter.loginWithEmail("ana@example.com", "secret1");
        await(view, "onLoginFinished");
        // The first argument of onLoginFinished is false for this plain e-mail login.
        assertEquals(false, view.arg("onLoginFinished", 0));
        assertEquals("ana@example.com", ApplicationModuleHolder.getLoginSession().getAccount().getEmail());
    }
}
