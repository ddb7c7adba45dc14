/*
 * Sends one HTTP GET or POST to a web service and turns the reply into a JSONResponse. executeSync
 * builds the URL-encoded query from params, and execute opens and configures the connection
 * through openConnection and applyHeaders. execute then reads the optionally compressed body and
 * maps failures to fixed error codes. If the reply carries code 102, the request is sent again
 * with access and secret keys. processResponse routes the result to a RequestCallback and a
 * ResponseHandler, and lets the WebServiceBase client store tokens and retry on code 202.
 */
package com.miretec.webservice.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.miretec.webservice.http.HttpMethod;
import com.miretec.webservice.model.JSONResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class BaseRequest {

	private String url;
	private HttpMethod method;
	private Map<String, Object> params;

	/**
	 * Timeouts are in seconds and multiplied by 1000 when applied, so 15 gives a 15000 ms connect
	 * timeout and 60 a 60000 ms read timeout.
	 */
	private Integer connectTimeout = 15;
	private Integer readTimeout = 60;

	protected WebServiceBase client;
	/**
	 * listener gets start, progress, error and every processed response, null included;
	 * responseListener gets only non-202 responses and the cancellation signal.
	 */
	protected RequestCallback listener;
	protected ResponseHandler responseListener;

	public BaseRequest(WebServiceBase client, HttpMethod method, String url, Map<String, Object> params) {
		initialize(client, method, url, params);
	}

	private void initialize(WebServiceBase client, HttpMethod method, String url, Map<String, Object> params) {
		this.client = client;
		this.method = method;
		this.url = url;
		this.params = params;
	}

	public void setResponseListener(ResponseHandler responseListener) {
		this.responseListener = responseListener;
	}

	public void setListener(RequestCallback listener) {
		this.listener = listener;
	}

	/**
	 * gzip gets a GZIP reader and deflate an Inflater in nowrap mode, which expects raw deflate
	 * data without a zlib header; any other value, null included, is only buffered.
	 */
	private InputStream decodeStream(String encoding, InputStream inputStream) throws IOException {
		InputStream decodedStream = null;
		if((encoding != null) && encoding.equalsIgnoreCase("gzip")) {
			decodedStream = new GZIPInputStream(inputStream);
		} else if((encoding != null) && encoding.equalsIgnoreCase("deflate")) {
			decodedStream = new InflaterInputStream(inputStream, new Inflater(true));
		} else {
			decodedStream = new BufferedInputStream(inputStream);
		}
		return decodedStream;
	}

	/**
	 * Abre uma conexão para o endereço informado e executa um get ou post conforme o método informado.
	 * Retorna a resposta convertida ou uma resposta de erro com o código correspondente.
	 */
	public JSONResponse execute(HttpMethod method, String url, String query, Boolean useKeys) {
		HttpURLConnection connection = null;
		JSONResponse ws = null;
		InputStream is = null;
		InputStream es = null;

		try {
			// Exceptions not caught inside openConnection reach the outer catch and also give code
			// 999.
			connection = openConnection(url, query, useKeys);

			try {
				// getResponseCode sends the request if it has not gone out yet, so network errors
				// and timeouts surface here.
				int responseCode = connection.getResponseCode();
				if (responseCode >= 200 && responseCode < 300) {
					is = decodeStream(connection.getContentEncoding(), connection.getInputStream());
					ws = parseResponse(is);
					// The session_token cookie, when present and different, replaces the stored
					// session token.
					@SuppressWarnings("unused")
					String newToken = saveSessionToken(connection);

				} else {
					try {
						// Any failure to read or parse the error body leaves ws null, so a generic
						// message is built below.
						es = decodeStream(connection.getContentEncoding(), connection.getErrorStream());
						ws = parseResponse(es);
					} catch (Exception e) {
						e.printStackTrace();
						ws = null;
					}
					// Fallback by status: 400–499 and 500–504 get fixed messages, while anything
					// else, such as 302 or 505, uses the status line from header field 0.
					if(ws == null) {
						if(responseCode >= 400 && responseCode < 500) {
							ws = new JSONResponse();
							ws.setCode(String.valueOf(responseCode));
							ws.setMessage("Não foi possível identificar a requisição.");
						} else if(responseCode >= 500 && responseCode <= 504) {
							ws = new JSONResponse();
							ws.setCode(String.valueOf(responseCode));
							ws.setMessage("Há algo errado. Estamos trabalhando para solucionar o mais rápido possível. Tente novamente em alguns minutos.");
						} else {
							ws = new JSONResponse();
							ws.setCode(String.valueOf(responseCode));
							ws.setMessage(connection.getHeaderField(0));
						}
					}
				}
			} catch (SocketTimeoutException  e) {
				e.printStackTrace();
				ws = new JSONResponse();
				ws.setCode("408");
				ws.setMessage("Por favor, verifique sua conexão ou tente novamente em alguns minutos.");
			} catch (Exception e) {
				e.printStackTrace();
				ws = new JSONResponse();
				// Code 999 marks any other failure, including a null connection from
				// openConnection.
				ws.setCode("999");
				ws.setMessage("Não foi possível se conectar ao servidor. Por favor, verifique sua conexão ou tente novamente em alguns minutos.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ws = new JSONResponse();
			ws.setCode("999");
			ws.setMessage("Não foi possível se conectar ao servidor. Por favor, verifique sua conexão ou tente novamente em alguns minutos.");
		} finally {
			// Both streams and the connection are released on every path; errors while closing are
			// only printed.
			if (is!=null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (es!=null) {
				try {
					es.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				try {
					connection.disconnect();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return ws;
	}





	/* Operações assíncronas */

	/**
	 * Sobreescrever este metodo para ser usado em interfaces que suportem progresso
	 */
	protected void notifyStart() {
		if(listener != null) {
			listener.onStart();
		}
	}

	/**
	 * Sobreescrever este metodo para ser usado em interfaces que suportem progresso
	 */
	protected void notifyProgress(String... values) {
		if(listener != null) {
			listener.onProgress(values);
		}
	}

	/**
	 * Sobreescrever este metodo para ser usado em interfaces que suportem progresso
	 */
	protected void notifyCancelled() {
		// Cancellation goes to the ResponseHandler's onStart, which that class documents as its
		// cancellation hook.
		if(responseListener != null) {
			responseListener.onStart();
		}
	}

	/**
	 * Utilizado para requisições assíncronas
	 */
	protected JSONResponse handleResponse(JSONResponse json) {
		return processResponse(json, false);
	}

	/**
	 * Utilizado para requisições assíncronas
	 */
	protected JSONResponse processResponse(JSONResponse json, boolean useKeys) {
		// Only codes 00 and 202 skip the error callback; a null response always triggers it with
		// the default type and message.
		if(json == null || (json != null && !json.getCode().equals("00") && !json.getCode().equals("202"))) {
			String tipo = "Falha";
			String mensagem = "Ocorreu um problema na conexão com o servidor.";
			if(json != null && json.getMessage() != null) {
				mensagem = json.getMessage();
			}
			if(json != null && json.getMessage() != null) {
				// A message shaped type:text is split on colons, e.g. "Erro:Timeout" gives type
				// "Erro" and text "Timeout"; with more colons only the first two pieces are used,
				// so "A:B:C" yields "A" and "B".
				String[] msg = json.getMessage().split(":");
				if(msg.length > 1) {
					tipo = msg[0];
					mensagem = msg[1];
				} else {
					mensagem = json.getMessage();
				}
			}
			if(listener != null) {
				listener.onError(tipo, mensagem);
			}
		}
		// onResponse follows onError and is called for every response, including null and a 202
		// before its retry.
		if(listener != null) {
			listener.onResponse(json);
		}
		if(json != null) {
			if(json.getCode().equals("202")) {
				System.out.println("Revalidando token do usuário.");
				// The retried result replaces json and becomes the return value; responseListener
				// is handed on here rather than called.
				json = client.revalidateAndRetry(url, method, params, listener, responseListener, useKeys);
			} else {
				if(json.getCode().equals("00") && json.getData() != null && json.getData().containsKey("loginToken")) {
					client.saveLoginToken((String) json.getData().get("loginToken"));
				}
				if(responseListener != null) {
					responseListener.onResponse(json);
				}
			}
		}
		return json;
	}

	/**
	 * Joins params as URL-encoded key=value pairs with &, in map iteration order; a null value
	 * keeps the key with nothing after "=", so {a="x y", b=null} gives "a=x+y&b=". Null or empty
	 * params give "".
	 */
	private String buildQuery(String url, Map<String, Object> params) {
		try {
			boolean first = true;
			StringBuilder sb = new StringBuilder();
			if(params != null) {
				for (String key : params.keySet()) {
					if(first) {
						first = false;
					} else {
						sb.append("&");
					}
					sb.append(URLEncoder.encode(key, "UTF-8")).append("=");
					if(params.get(key) != null) {
						sb.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
					}
				}
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Abre uma conexão para o endereço informado e executa um get ou post conforme o método informado.
	 * Retorna a conexão, ou null se não foi possível abri-la.
	 */
	private HttpURLConnection openConnection(String url, String query, Boolean useKeys) {

		HttpURLConnection connection = null;

		try {
			if (method.equals(HttpMethod.GET)) {
				if(params != null && !params.isEmpty()) {
					if(!url.endsWith("?")) {
						url += "?";
					}
					url += query;
				}
			}

			connection = (HttpURLConnection) new URL(url).openConnection();

			// Connection timeout
			connection.setConnectTimeout(connectTimeout * 1000);
			// Read timeout
			connection.setReadTimeout(readTimeout * 1000);

			applyHeaders(connection);

			// useKeys true always sends the access and secret keys; otherwise a stored session
			// token is sent, with the keys as fallback.
			if(useKeys != null && useKeys) {
				connection.setRequestProperty("access_key", client.getAccessKey());
				connection.setRequestProperty("secret_key", client.getSecretKey());
			} else {
				String sessionToken = client.getSessionToken();
				if(sessionToken != null) {
					connection.setRequestProperty("session_token", sessionToken);
				} else {
					connection.setRequestProperty("access_key", client.getAccessKey());
					connection.setRequestProperty("secret_key", client.getSecretKey());
				}
			}

			// Writing the body opens the connection, so every request property must already be set
			// at this point.
			if (method.equals(HttpMethod.POST)) {
				connection.setRequestMethod(HttpMethod.POST.name());
				connection.setUseCaches(false);
				connection.setDoOutput(true);

				connection.setRequestProperty("Accept-Charset", "UTF-8");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

				OutputStream os = new BufferedOutputStream(connection.getOutputStream());
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				writer.write(query);
				writer.flush();
				writer.close();
				os.close();
			}
		} catch (IOException e) {
			// The connection, possibly null, is still returned and execute maps the resulting
			// failure to a code.
			e.printStackTrace();
		}
		return connection;
	}

	// All header names are case insensitive. 
	// You need to treat all header names as case insensitive 
	// because RFC 2616, Section 4.2 indicates that header names are case-insensitive.
	private void removeReservedHeaders(Map<String, List<String>> headers) {
		// Keys are copied into a TreeSet so entries can be removed from headers while iterating;
		// each is compared case-insensitively with every HeaderName.
		Set<String> keySet = new TreeSet<String>(headers.keySet());
		for(String key : keySet) {
			for(HeaderName header : HeaderName.values()) {
				if(header.getName().toLowerCase().equals(key.toLowerCase())) {
					headers.remove(key);
				}
			}
		}
	}

	private void applyHeaders(HttpURLConnection connection) {

		Map<String, List<String>> headers = client.getHeaders();
		if(headers != null && !headers.isEmpty()) {
			// Remove headers reservados
			removeReservedHeaders(headers);

			// addRequestProperty keeps every value of a multi-valued header instead of replacing
			// earlier ones.
			for (final String k : headers.keySet()) {
				for (final String v : headers.get(k)) {
					connection.addRequestProperty(k, v);
				}
			}
		}

		// These fixed headers use setRequestProperty, so each is sent once, and a null client
		// value is sent as an empty string.
		connection.setRequestProperty("browser", client.getBrowser() != null ? client.getBrowser() : "");
		connection.setRequestProperty("medium", client.getMedium() != null ? client.getMedium() : "");
		connection.setRequestProperty("platform", client.getPlatform() != null ? client.getPlatform() : "");
		connection.setRequestProperty("device_id", client.getDeviceId()!= null ? client.getDeviceId() : "");

		connection.setRequestProperty("app_name", client.getAppName() != null ? client.getAppName() : "");
		connection.setRequestProperty("app_package_name", client.getAppPackageName() != null ? client.getAppPackageName() : "");
		connection.setRequestProperty("app_build", client.getAppBuild() != null ? client.getAppBuild() : "");
		connection.setRequestProperty("app_version", client.getAppVersion() != null ? client.getAppVersion() : "");

		connection.setRequestProperty("os_name", client.getOsName() != null ? client.getOsName() : "");
		connection.setRequestProperty("os_version", client.getOsVersion() != null ? client.getOsVersion() : "");

		connection.setRequestProperty("latitude", client.getLatitude() != null ? client.getLatitude() : "");
		connection.setRequestProperty("longitude", client.getLongitude() != null ? client.getLongitude() : "");

		connection.setRequestProperty("Accept-Encoding", "gzip");
	}

	/**
	 * Looks for the cookie first in a new CookieManager's store, then in the response's Set-Cookie
	 * headers, returning the first match or null.
	 */
	private static String findCookieValue(HttpURLConnection connection, String cookieName) {
		CookieManager cm = new CookieManager();
		CookieStore cookieStore = cm.getCookieStore();
		if (cookieStore != null && cookieStore.getCookies() != null) {
			for (HttpCookie cookie : cookieStore.getCookies()) {
				if (cookie.getName().equals(cookieName)) {
					return cookie.getValue();
				}
			}
		}

		// Pegar direto da conexão então
		Map<String, List<String>> headerFields = connection.getHeaderFields();
		if (headerFields != null) {
			Set<Map.Entry<String, List<String>>> entrySet = headerFields.entrySet();
			if (entrySet != null) {
				for (Map.Entry<String, List<String>> entry : entrySet) {
					if (entry == null) continue;

					// Header names are case insensitive (servers may send "Set-cookie").
					if ("Set-Cookie".equalsIgnoreCase(entry.getKey())) {
						// Each value is parsed on its own; the break below stops after the first
						// header entry whose name matches.
						for (String cookieStr : entry.getValue()) {
							List<HttpCookie> cookies = HttpCookie.parse(cookieStr);
							for (HttpCookie cookie : cookies) {
								if (cookie.getName().equals(cookieName)) {
									return cookie.getValue();
								}
							}
						}
						break;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Verifica a existência de novo valor para o cookie de sessão.
	 * Se o valor já existe, ele é substituido.
	 * Se o valor for nulo ou vazio, não altera o valor atual.
	 */
	private String saveSessionToken(HttpURLConnection connection) {
		String currentToken = client.getSessionToken();
		String newToken = findCookieValue(connection, "session_token");
		// A missing, empty or unchanged token leaves the stored session as it is.
		if(newToken != null && !newToken.equals("") && !newToken.equals(currentToken)) {
			client.saveSessionToken(newToken);
		}
		return newToken;
	}


	private Boolean isSessionValid(JSONResponse json) {
		boolean sessionValid = true;
		// Only code 102 marks the session invalid; null and all other codes count as valid.
		if(json != null && "102".equals(json.getCode())) {
			System.out.println("Revalidando o token de sessão.");
			sessionValid = false;
		}
		return sessionValid;
	}


	private JSONResponse parseResponse(InputStream is) {
		JSONResponse ws = null;
		BufferedReader reader = null;
		InputStream jsonInputStream = null;

		try {
			// The body is read as UTF-8 with a 16 KB buffer, keeping line breaks, then mapped by
			// Jackson; read or mapping errors are printed and give null.
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 16384);
			StringBuilder jsonStringBuilder = new StringBuilder();

			// Fill the string builder
			jsonStringBuilder.append(reader.readLine() + "\n");
			String line = "";
			while((line = reader.readLine()) != null) {
				jsonStringBuilder.append(line + "\n");
			}

			ObjectMapper objectMapper = new ObjectMapper();
			ws = objectMapper.readValue(jsonStringBuilder.toString(), JSONResponse.class);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (jsonInputStream != null) {
				try {
					jsonInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		return ws;
	}

	public void cancel() {
		// Não há o que cancelar em requisições síncronas
	}

	/**
	 * Runs on the calling thread: sends once with the session token or keys, and on code 102 once
	 * more with the keys, returning the second result as is.
	 */
	public JSONResponse executeSync() {
		String query = buildQuery(url, params);
		JSONResponse json = execute(method, url, query, false);
		if(!isSessionValid(json)) {
			System.err.println("Method:"+method.name()+" url:"+url+" query:"+query);
			json = execute(method, url, query, true);
		}
		return json;
	}

	private JSONResponse doRequest() {
		String query = buildQuery(url, params);
		JSONResponse json = execute(method, url, query, false);
		if(!isSessionValid(json)) {
			System.err.println("Method:"+method.name()+" url:"+url+" query:"+query);
			json = execute(method, url, query, true);
		}
		return json;
	}

	/**
	 * Blocks the calling thread; the response goes through processResponse with useKeys false.
	 */
	public void start() {
		notifyStart();
		handleResponse(doRequest());
	}

	/**
	 * Like start, but passes useKeys true to the 202 retry and returns the processed or retried
	 * response.
	 */
	public JSONResponse runAndHandle() {
		notifyStart();
		return processResponse(doRequest(), true);
	}

}
