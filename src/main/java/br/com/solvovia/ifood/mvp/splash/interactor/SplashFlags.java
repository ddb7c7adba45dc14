/*
 * Contract for loading startup configuration and then reading two boolean flags from it.
 */
package br.com.solvovia.ifood.mvp.splash.interactor;

import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

public interface SplashFlags {
	void loadConfig() throws ValidationException;
	boolean isMigrationRequired();
	boolean isSkipRestaurants();
}
