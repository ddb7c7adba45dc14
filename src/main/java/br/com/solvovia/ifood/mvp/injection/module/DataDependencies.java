/*
 * Factory for the catalog repository; DataModule implements it and DataModuleHolder exposes it.
 */
package br.com.solvovia.ifood.mvp.injection.module;

import br.com.solvovia.ifood.mvp.analytics.CatalogRepository;

public interface DataDependencies {
    CatalogRepository provideCatalog();
}
