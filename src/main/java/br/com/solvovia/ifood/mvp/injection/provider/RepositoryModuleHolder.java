/*
 * Static access point to the data-layer objects. setDependencies installs a
 * RepositoryDependencies, and each provide method forwards to it on every call, so
 * ApplicationModule can reach sources without holding the module. Every provider depends on that
 * installation; the static field is null until then.
 */
package br.com.solvovia.ifood.mvp.injection.provider;

import android.support.annotation.NonNull;

import br.com.solvovia.ifood.mvp.account.data.AccountDataSource;
import br.com.solvovia.ifood.mvp.address.source.AddressDataSource;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.CartRepository;
import br.com.solvovia.ifood.mvp.analytics.transport.OrderSource;
import br.com.solvovia.ifood.mvp.analytics.transport.OrderSourceFactory;
import br.com.solvovia.ifood.mvp.injection.module.RepositoryDependencies;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptionsDao;
import br.com.solvovia.ifood.mvp.login.storage.AccountStore;
import br.com.solvovia.ifood.mvp.restaurant.repository.RestaurantRepositoryApi;
import br.com.solvovia.ifood.mvp.splash.repository.ConfigSource;

public class RepositoryModuleHolder {
    /**
     * Shared by all callers in the process; a later setDependencies call replaces it for every
     * subsequent lookup.
     */
    private static RepositoryDependencies dependencies;

    public static void setDependencies(@NonNull RepositoryDependencies dependencies) {
        RepositoryModuleHolder.dependencies = dependencies;
    }

    public static CartRepository provideCatalogRepository() {
        return dependencies.provideCatalogRepository();
    }

    @NonNull
    public static AccountDataSource provideCartRepository() {
        return dependencies.provideCartRepository();
    }

    @NonNull
    public static AccountStore provideLoginRepository() {
        // Login and session lookups both return AccountStore; RepositoryModule backs them with
        // different classes.
        return dependencies.provideLoginRepository();
    }

    @NonNull
    public static AccountStore provideSessionRepository() {
        return dependencies.provideSessionRepository();
    }

    @NonNull
    public static ConfigSource provideSplashRepository() {
        return dependencies.provideSplashRepository();
    }

    @NonNull
    public static AddressDataSource provideAddressSource() {
        // Reached by ApplicationModule.provideAddressRepository, which wraps the returned source.
        return dependencies.provideAddressSource();
    }

    @NonNull
    public static FilterOptionsDao provideFilterOptionsDao() {
        return dependencies.provideFilterOptionsDao();
    }

    @NonNull
    public static RestaurantRepositoryApi provideRestaurantSource() {
        return dependencies.provideRestaurantSource();
    }

    @NonNull
    public static OrderSource provideOrderSource() {
        return dependencies.provideOrderSource();
    }

    @NonNull
    public static OrderSourceFactory provideStorage() {
        // Forwards like the rest; with RepositoryModule installed, this yields a new
        // OrderSourceFactoryImpl.
        return dependencies.provideStorage();
    }

}
