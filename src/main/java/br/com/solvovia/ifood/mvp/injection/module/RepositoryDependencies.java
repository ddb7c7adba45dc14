/*
 * Abstract factory for the data-layer sources and stores that the application services are built
 * on. RepositoryModule implements it with context-bound classes, and RepositoryModuleHolder
 * exposes it statically so ApplicationModule can fetch sources. Two methods return AccountStore,
 * so callers pick the store by which method they call.
 */
package br.com.solvovia.ifood.mvp.injection.module;

import br.com.solvovia.ifood.mvp.account.data.AccountDataSource;
import br.com.solvovia.ifood.mvp.address.source.AddressDataSource;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.CartRepository;
import br.com.solvovia.ifood.mvp.analytics.transport.OrderSource;
import br.com.solvovia.ifood.mvp.analytics.transport.OrderSourceFactory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptionsDao;
import br.com.solvovia.ifood.mvp.login.storage.AccountStore;
import br.com.solvovia.ifood.mvp.restaurant.repository.RestaurantRepositoryApi;
import br.com.solvovia.ifood.mvp.splash.repository.ConfigSource;

public interface RepositoryDependencies {
    CartRepository provideCatalogRepository();

    AccountDataSource provideCartRepository();

    AccountStore provideLoginRepository();

    AccountStore provideSessionRepository();

    ConfigSource provideSplashRepository();

    AddressDataSource provideAddressSource();

    FilterOptionsDao provideFilterOptionsDao();

    RestaurantRepositoryApi provideRestaurantSource();

    OrderSource provideOrderSource();

    OrderSourceFactory provideStorage();
}
