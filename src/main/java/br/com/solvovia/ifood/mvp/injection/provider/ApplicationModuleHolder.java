/*
 * Static access point to the application-level services. setDependencies installs an
 * ApplicationDependencies, and most getters forward to it on every call, so the lifetime of each
 * instance is whatever the installed module gives. The analytics tracker and checkout presenter
 * getters are the exception: they use CartRepositoryProvider directly and need no installed
 * dependencies.
 */
package br.com.solvovia.ifood.mvp.injection.provider;

import android.support.annotation.NonNull;

import br.com.solvovia.ifood.mvp.account.facade.AccountFacade;
import br.com.solvovia.ifood.mvp.address.repository.AddressRepository;
import br.com.solvovia.ifood.mvp.checkout.presenter.contract.CheckoutPresenter;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.CartRepositoryProvider;
import br.com.solvovia.ifood.mvp.analytics.search.SearchTracker;
import br.com.solvovia.ifood.mvp.injection.module.ApplicationDependencies;
import br.com.solvovia.ifood.mvp.filter.interactor.FilterOptionsSource;
import br.com.solvovia.ifood.mvp.login.auth.LoginSession;
import br.com.solvovia.ifood.mvp.restaurant.interactor.MenuSearchApi;
import br.com.solvovia.ifood.mvp.splash.interactor.SplashFlags;

public class ApplicationModuleHolder {
    /**
     * Null until setDependencies runs; a forwarding getter called before then throws
     * NullPointerException.
     */
    private static ApplicationDependencies dependencies;

    public static void setDependencies(@NonNull ApplicationDependencies dependencies) {
        // Replaces any earlier instance; later getter calls use the new one.
        ApplicationModuleHolder.dependencies = dependencies;
    }

    @NonNull
    public static AnalyticsTracker getAnalyticsTracker() {
        return CartRepositoryProvider.create();
    }

    @NonNull
    public static CheckoutPresenter getCheckoutPresenter() {
        // Builds a new CheckoutPresenter on each call, with a tracker from getAnalyticsTracker.
        return new CheckoutPresenter(getAnalyticsTracker());
    }

    @NonNull
    public static AccountFacade getAccountFacade() {
        return dependencies.provideCartPresenter();
    }

    @NonNull
    public static LoginSession getLoginSession() {
        return dependencies.provideLoginSession();
    }

    @NonNull
    public static SplashFlags getSplashFlags() {
        return dependencies.provideSplashPresenter();
    }

    @NonNull
    public static AddressRepository getAddressRepository() {
        // With ApplicationModule installed, yields a repository over the remote address source.
        return dependencies.provideAddressRepository();
    }

    @NonNull
    public static FilterOptionsSource getFilterOptionsSource() {
        return dependencies.provideFilterPresenter();
    }

    @NonNull
    public static MenuSearchApi getMenuSearchApi() {
        return dependencies.provideRestaurantPresenter();
    }

    @NonNull
    public static SearchTracker getSearchTracker() {
        return dependencies.provideRestaurantDataSource();
    }
}
