/*
 * Fetches the app configuration from the server and stores it in private SharedPreferences. Each
 * fetch replaces every stored key with the server's key/value map but keeps two first-time flags.
 * Values are read back as strings, and getBoolean builds on getString.
 */
package br.com.solvovia.ifood.mvp.splash.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;

import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;
import br.com.solvovia.ifood.agent.SessionManager;

import java.util.HashMap;

public class ConfigLoader implements ConfigSource {
	private final Resources resources;
	private final SharedPreferences preferences;
	private final SessionManager appConfig;
	
	public ConfigLoader(Context context) {
		resources = context.getResources();
		preferences = context.getSharedPreferences("br.com.solvovia.ifood.configurations", Context.MODE_PRIVATE);
		appConfig = SessionManager.getInstance(context);
	}
	
	@Override
	public void fetchConfig() throws NetworkException {
		// A null response is treated as a connection failure, and its message comes from the
		// connection error string.
		JSONResponse response = appConfig.getAppConfig().runAndHandle();
		if (response == null) {
			throw new NetworkException(resources.getString(R.string.splash_error_message_connection_error));
		}
		
		// Only a response with data and code "00" updates the stored values; anything else throws
		// with the configuration error string.
		if (response.getData() != null && response.getCode().equals("00")) {
			HashMap<String, String> configurations = (HashMap<String, String>) response.getData().get("appConfigurations");
			SharedPreferences.Editor editor = preferences.edit();
			
			// First-time flags survive the clear below; missing ones default to "true"
			String firstTimeOpenAddress = "true";
			if (preferences.contains("first-time-open-address")) {
				// A stored "TRUE" is kept as "true", while any other stored value, such as "no",
				// becomes "false".
				firstTimeOpenAddress = preferences.getString("first-time-open-address", "false").equalsIgnoreCase("true") ? "true" : "false";
			}
			
			String firstTimeNow = "true";
			if (preferences.contains("first-time-now")) {
				firstTimeNow = preferences.getString("first-time-now", "false").equalsIgnoreCase("true") ? "true" : "false";
			}
			
			// Clearing first removes keys the server no longer sends; the two preserved flags are
			// written back afterwards.
			editor.clear();
			for (String key : configurations.keySet()) {
				editor.putString(key, configurations.get(key));
			}
			
			editor.putString("first-time-open-address", firstTimeOpenAddress);
			editor.putString("first-time-now", firstTimeNow);
			
			// apply writes asynchronously, but later reads from the same preferences object
			// already see the new values.
			editor.apply();
		} else {
			throw new NetworkException(resources.getString(R.string.splash_warning_message_config_error));
		}
	}
	
	public String getString(String key) {
		// An absent key returns null instead of relying on getString's default.
		if (preferences.contains(key)) {
			return preferences.getString(key, null);
		} else {
			return null;
		}
	}
	
	@Override
	public boolean getBoolean(String key) {
		// Boolean.valueOf is true only for a case-insensitive "true"; a null value or any other
		// text gives false.
		return Boolean.valueOf(getString(key));
	}
}
