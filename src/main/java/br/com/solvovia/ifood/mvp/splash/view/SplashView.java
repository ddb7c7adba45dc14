/*
 * Lists the navigation and display actions SplashScreen exposes to the SplashPresenter it hands
 * itself to; each is carried out by starting activities, swapping the layout or showing an error
 * dialog.
 */
package br.com.solvovia.ifood.mvp.splash.view;

import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.restaurant.Restaurant;

public interface SplashView {

    void openEvaluation();

    void openPromotionTab(Address address);

    void openRestaurantDetails(Address address,Restaurant restaurant);

    void openMainActivity(Address address,boolean isPrivateLabel);

    void showErrorDialog(String message);

    void openChangePassword();

    void openStatusTab(Address address);

    void showMovedScreen();

    void openStorePage();
}
