package com.miretec.webservice.request;

import com.miretec.webservice.http.HttpMethod;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The client's state that every request carries: base URL, keys and tokens, extra headers, and
 * the device, app and location values that BaseRequest sends as headers. Subclasses say where the
 * server is, where tokens are kept and which kind of request is built.
 */
public abstract class WebServiceBase {

	/**
	 * When true, each endpoint method starts the request it builds.
	 */
	protected Boolean autoStart = true;

	/**
	 * The signed-in account; its email goes with the place and order endpoints.
	 */
	protected Account account;

	protected String accessKey;
	protected String secretKey;
	protected String browser;
	protected String deviceId;

	private final Map<String, List<String>> headers = new HashMap<String, List<String>>();
	private String channel;
	private String deviceType;
	private String appName;
	private String packageName;
	private String versionCode;
	private String versionName;
	private String osName;
	private String osVersion;
	private String latitude;
	private String longitude;

	/**
	 * The server's address, without a trailing slash; each endpoint appends its path.
	 */
	public abstract String getBaseUrl();

	public abstract BaseRequest createRequest(WebServiceBase webService, HttpMethod requestMethod,
			String url, Map<String, Object> parameters);

	public abstract String getSessionToken();

	public abstract void saveSessionToken(String sessionToken);

	public abstract String getLoginToken();

	public abstract void saveLoginToken(String loginToken);

	public abstract String getLoginExternalToken();

	/**
	 * Answers a 202 reply (login token to revalidate): the same call is made again with the login
	 * token stored now, reporting to the same listener and handler.
	 */
	public JSONResponse revalidateAndRetry(String url, HttpMethod method, Map<String, Object> params,
			RequestCallback listener, ResponseHandler responseHandler, boolean useKeys) {
		if (params != null && params.containsKey("loginToken")) {
			params.put("loginToken", getLoginToken());
		}
		BaseRequest request = createRequest(this, method, url, params);
		request.setListener(listener);
		request.setResponseListener(responseHandler);
		if (useKeys) {
			return request.runAndHandle();
		}
		request.start();
		return null;
	}

	public void addHeader(String name, String value) {
		if (!headers.containsKey(name)) {
			headers.put(name, new ArrayList<String>());
		}
		headers.get(name).add(value);
	}

	public Map<String, List<String>> getHeaders() {
		return headers;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public String getBrowser() {
		return browser;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getMedium() {
		return channel;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getPlatform() {
		return deviceType;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return appName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAppPackageName() {
		return packageName;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getAppBuild() {
		return versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getAppVersion() {
		return versionName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
