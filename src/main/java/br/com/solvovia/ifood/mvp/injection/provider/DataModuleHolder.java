/*
 * Static access to the catalog repository: setDependencies must install a DataDependencies first,
 * since provideCatalog forwards to the static field and would throw NullPointerException while it
 * is null.
 */
package br.com.solvovia.ifood.mvp.injection.provider;

import android.support.annotation.NonNull;

import br.com.solvovia.ifood.mvp.analytics.CatalogRepository;
import br.com.solvovia.ifood.mvp.injection.module.DataDependencies;

public class DataModuleHolder {
    private static DataDependencies dependencies;

    public static void setDependencies(@NonNull DataDependencies dependencies) {
        DataModuleHolder.dependencies = dependencies;
    }

    @NonNull
    public static CatalogRepository provideCatalog() {
        return dependencies.provideCatalog();
    }
}
