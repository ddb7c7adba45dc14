/*
 * Implements the splash flags on top of a ConfigSource. loadConfig refreshes the source, and the
 * two flag getters read fixed keys from whatever configuration it holds.
 */
package br.com.solvovia.ifood.mvp.splash.interactor;

import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;
import br.com.solvovia.ifood.mvp.splash.repository.ConfigSource;

public class SplashFlagsImpl implements SplashFlags {
	private final ConfigSource config;

	public SplashFlagsImpl(ConfigSource config) {
		this.config = config;
	}
	
	@Override
	public void loadConfig() throws ValidationException {
		try {
			config.fetchConfig();
		} catch (NetworkException e) {
			// The network error is rethrown as a ValidationException with the same message, so
			// callers catch a single exception type.
			throw new ValidationException(e.getMessage());
		}
	}
	
	@Override
	public boolean isSkipRestaurants() {
		// With ConfigLoader as the source, a missing or non-"true" value gives false.
		return config.getBoolean("MOBILE.ANDROID.SKIP_RESTAURANTS");
	}
	
	@Override
	public boolean isMigrationRequired() {
		return config.getBoolean("MOBILE.ANDROID.MIGRATION");
	}
}
