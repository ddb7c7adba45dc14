/*
 * Builds the application-level services, mostly by wrapping lower-level sources taken from
 * RepositoryModuleHolder or by calling static factories. Methods that wrap a source construct a
 * new object on each call, so callers get separate instances. Those sources come from
 * RepositoryModuleHolder's static state, so RepositoryModuleHolder.setDependencies must already
 * have run before any of those methods is called.
 */
package br.com.solvovia.ifood.mvp.injection.module;

import android.content.Context;
import android.support.annotation.NonNull;

import br.com.solvovia.ifood.mvp.account.facade.AccountFacade;
import br.com.solvovia.ifood.mvp.account.facade.AccountFacadeImpl;
import br.com.solvovia.ifood.mvp.address.repository.AddressRepository;
import br.com.solvovia.ifood.mvp.address.repository.AddressRepositoryImpl;
import br.com.solvovia.ifood.mvp.analytics.search.SearchTracker;
import br.com.solvovia.ifood.mvp.analytics.search.StorageGatewayFactory;
import br.com.solvovia.ifood.mvp.injection.provider.RepositoryModuleHolder;
import br.com.solvovia.ifood.mvp.filter.interactor.FilterOptionsLoader;
import br.com.solvovia.ifood.mvp.filter.interactor.FilterOptionsSource;
import br.com.solvovia.ifood.mvp.login.auth.LoginSession;
import br.com.solvovia.ifood.mvp.login.auth.LoginSessionManager;
import br.com.solvovia.ifood.mvp.restaurant.interactor.MenuSearchApi;
import br.com.solvovia.ifood.mvp.restaurant.interactor.MenuSearchInteractor;
import br.com.solvovia.ifood.mvp.splash.interactor.SplashFlags;
import br.com.solvovia.ifood.mvp.splash.interactor.SplashFlagsImpl;

public class ApplicationModule implements ApplicationDependencies {

    private final Context context;

    public ApplicationModule(@NonNull final Context context) {
        // Keeps the application context rather than the one passed in, so handing in an Activity
        // does not keep that Activity reachable.
        this.context = context.getApplicationContext();
    }

    @Override
    @NonNull
    public AccountFacade provideCartPresenter() {
        return new AccountFacadeImpl(RepositoryModuleHolder.provideCartRepository());
    }

    @Override
    @NonNull
    public LoginSession provideLoginSession() {
        // Delegates to a static factory, so this method needs no installed repository
        // dependencies.
        return LoginSessionManager.create();
    }

    @Override
    @NonNull
    public SplashFlags provideSplashPresenter() {
        return new SplashFlagsImpl(RepositoryModuleHolder.provideSplashRepository());
    }

    @Override
    @NonNull
    public AddressRepository provideAddressRepository() {
        // Yields an AddressRepositoryImpl over the data source from RepositoryModuleHolder, which
        // is a RemoteAddressDataSource when RepositoryModule is the installed module.
        return new AddressRepositoryImpl(RepositoryModuleHolder.provideAddressSource());
    }

    @Override
    @NonNull
    public FilterOptionsSource provideFilterPresenter() {
        return new FilterOptionsLoader(RepositoryModuleHolder.provideFilterOptionsDao());
    }

    @Override
    @NonNull
    public MenuSearchApi provideRestaurantPresenter() {
        return MenuSearchInteractor.create();
    }

    @Override
    @NonNull
    public SearchTracker provideRestaurantDataSource() {
        return StorageGatewayFactory.create();
    }

}
