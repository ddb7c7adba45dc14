package com.miretec.webservice.request;

/**
 * Headers that BaseRequest sets itself from the client's fields; custom headers with these names
 * (in any case) are dropped.
 */
public enum HeaderName {

	BROWSER("browser"), MEDIUM("medium"), PLATFORM("platform"), DEVICE_ID("device_id"),
	APP_NAME("app_name"), APP_PACKAGE_NAME("app_package_name"), APP_BUILD("app_build"), APP_VERSION("app_version"),
	OS_NAME("os_name"), OS_VERSION("os_version"), LATITUDE("latitude"), LONGITUDE("longitude"),
	ACCESS_KEY("access_key"), SECRET_KEY("secret_key"), SESSION_TOKEN("session_token");

	private final String name;

	HeaderName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
