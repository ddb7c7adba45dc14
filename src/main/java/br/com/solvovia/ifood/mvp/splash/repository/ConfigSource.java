/*
 * Refreshable configuration source whose values can be read as booleans by key.
 */
package br.com.solvovia.ifood.mvp.splash.repository;

import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;

public interface ConfigSource {
	void fetchConfig() throws NetworkException;
	boolean getBoolean(String key);
}
