/*
 * Abstract factory for the application-level services, each method returning one service
 * interface; ApplicationModule supplies them, and ApplicationModuleHolder hands them out through
 * static getters, so the implementation changes by installing a different instance.
 */
package br.com.solvovia.ifood.mvp.injection.module;

import br.com.solvovia.ifood.mvp.account.facade.AccountFacade;
import br.com.solvovia.ifood.mvp.address.repository.AddressRepository;
import br.com.solvovia.ifood.mvp.analytics.search.SearchTracker;
import br.com.solvovia.ifood.mvp.filter.interactor.FilterOptionsSource;
import br.com.solvovia.ifood.mvp.login.auth.LoginSession;
import br.com.solvovia.ifood.mvp.restaurant.interactor.MenuSearchApi;
import br.com.solvovia.ifood.mvp.splash.interactor.SplashFlags;

public interface ApplicationDependencies {
    AccountFacade provideCartPresenter();

    LoginSession provideLoginSession();

    SplashFlags provideSplashPresenter();

    AddressRepository provideAddressRepository();

    FilterOptionsSource provideFilterPresenter();

    MenuSearchApi provideRestaurantPresenter();

    SearchTracker provideRestaurantDataSource();
}
