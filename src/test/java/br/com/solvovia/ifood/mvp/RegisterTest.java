/*
 * Drives the registration presenter with a recorder whose answers supply the password confirmation
 * and an accepted terms box. A malformed e-mail is refused locally first. Then a valid one creates
 * the account on the local server, logs it in and finishes the screen.
 */
package br.com.solvovia.ifood.mvp;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Phone;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.login.password.RegisterPresenter;
import br.com.solvovia.ifood.mvp.login.view.RegisterView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class RegisterTest extends MvpServerTest {

    @Test
    public void registersAfterAnInvalidEmail() throws Exception {
        Recorder view = new Recorder();
        // This matches the password set by account(), so the confirmation passes and only the
        // e-mail decides the outcome.
        view.answers.put("getPasswordConfirmation", "secret1");
        // Without this answer the recorder would return false and the terms would count as
        // unchecked.
        view.answers.put("isTermsChecked", true);
        RegisterPresenter presenter = RegisterPresenter.create(activity, view.as(RegisterView.class), null, LoginType.LOGIN, null);
        presenter.onCreate(null);

        presenter.register(account("bruno@invalid"));
        // The malformed address is refused locally with the invalid-e-mail resource and no
        // progress shown.
        assertEquals(R.string.error_invalidemail, view.arg("showEmailError", 0));
        assertFalse(view.has("showProgress"));

        presenter.register(account("bruno@example.com"));
        // finishWithResult comes last, so by then the session holds the new account.
        await(view, "finishWithResult");
        assertEquals("bruno@example.com", ApplicationModuleHolder.getLoginSession().getAccount().getEmail());
        // Logging in again with the same password proves the server stored the account.
        assertNotNull(ApplicationModuleHolder.getAccountFacade().login("bruno@example.com", "secret1", LoginType.LOGIN, null));
    }

    /**
     * Fills every field the form needs, so only the e-mail differs between the two attempts.
     */
    private static Account account(String email) {
        Account account = new Account();
        account.setName("Bruno Teste");
        account.setEmail(email);
        account.setPassword("secret1");
        Phone phone = new Phone();
        phone.setAreaCode(21);
        phone.setPhone(987651234L);
        account.setPhones(new ArrayList<>(Collections.singletonList(phone)));
        return account;
    }
}
