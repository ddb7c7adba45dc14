/*
 * Creates the data-layer objects, each built from the application context that the constructor
 * keeps. Most methods construct a new instance per call, while some go through static factories
 * that take the context. Once this module is installed with
 * RepositoryModuleHolder.setDependencies, these objects feed ApplicationModule.
 */
package br.com.solvovia.ifood.mvp.injection.module;

import android.content.Context;
import android.support.annotation.NonNull;

import br.com.solvovia.ifood.mvp.account.data.AccountDataSource;
import br.com.solvovia.ifood.mvp.account.data.AccountDataSourceImpl;
import br.com.solvovia.ifood.mvp.address.source.AddressDataSource;
import br.com.solvovia.ifood.mvp.address.source.RemoteAddressDataSource;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.CartRepository;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.CartRepositoryFactory;
import br.com.solvovia.ifood.mvp.analytics.transport.OrderSource;
import br.com.solvovia.ifood.mvp.analytics.transport.OrderSourceFactory;
import br.com.solvovia.ifood.mvp.analytics.transport.OrderSourceFactoryImpl;
import br.com.solvovia.ifood.mvp.analytics.transport.OrderSourceImpl;
import br.com.solvovia.ifood.mvp.filter.data.AppFilterOptionsDao;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptionsDao;
import br.com.solvovia.ifood.mvp.login.storage.AccountStore;
import br.com.solvovia.ifood.mvp.login.storage.LegacyAccountStore;
import br.com.solvovia.ifood.mvp.login.storage.SessionAccountStore;
import br.com.solvovia.ifood.mvp.restaurant.repository.RestaurantRepository;
import br.com.solvovia.ifood.mvp.restaurant.repository.RestaurantRepositoryApi;
import br.com.solvovia.ifood.mvp.splash.repository.ConfigLoader;
import br.com.solvovia.ifood.mvp.splash.repository.ConfigSource;

public class RepositoryModule implements RepositoryDependencies {

    private final Context context;

    public RepositoryModule(@NonNull final Context context) {
        // Only the application context is kept, so objects built from it never hold a reference to
        // an Activity passed in here.
        this.context = context.getApplicationContext();
    }

    @Override
    @NonNull
    public CartRepository provideCatalogRepository() {
        // Delegates to CartRepositoryFactory with the context; whether an instance is reused is up
        // to that factory.
        return CartRepositoryFactory.create(context);
    }

    @Override
    @NonNull
    public AccountDataSource provideCartRepository() {
        return new AccountDataSourceImpl(context);
    }

    @Override
    @NonNull
    public AccountStore provideLoginRepository() {
        // Login and session methods both return an AccountStore, but from different classes; this
        // one comes from SessionAccountStore.
        return SessionAccountStore.create(context);
    }

    @Override
    @NonNull
    public AccountStore provideSessionRepository() {
        // The other AccountStore variant, created by LegacyAccountStore.
        return LegacyAccountStore.create(context);
    }

    @Override
    @NonNull
    public ConfigSource provideSplashRepository() {
        return new ConfigLoader(context);
    }

    @Override
    @NonNull
    public AddressDataSource provideAddressSource() { return new RemoteAddressDataSource(context); }

    @Override
    @NonNull
    public FilterOptionsDao provideFilterOptionsDao() {
        return new AppFilterOptionsDao(context);
    }

    @Override
    @NonNull
    public RestaurantRepositoryApi provideRestaurantSource() {
        return new RestaurantRepository(context);
    }

    @Override
    @NonNull
    public OrderSource provideOrderSource() {
        return new OrderSourceImpl(context);
    }

    @Override
    @NonNull
    public OrderSourceFactory provideStorage() {
        // The only factory here that takes no context.
        return new OrderSourceFactoryImpl();
    }

}
