/*
 * Supplies the catalog repository from CatalogRepositoryFactory; the constructor keeps only the
 * application context, so an Activity passed in is not retained.
 */
package br.com.solvovia.ifood.mvp.injection.module;

import android.content.Context;
import android.support.annotation.NonNull;

import br.com.solvovia.ifood.mvp.analytics.CatalogRepository;
import br.com.solvovia.ifood.mvp.analytics.CatalogRepositoryFactory;

public class DataModule implements DataDependencies {

    private final Context context;

    public DataModule(@NonNull final Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    @NonNull
    public CatalogRepository provideCatalog() {
        return CatalogRepositoryFactory.create();
    }
}
