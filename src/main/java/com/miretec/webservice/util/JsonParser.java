package com.miretec.webservice.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Turns a reply's data map, or a JSON text, into model objects, and model objects into JSON text.
 * Unknown properties are ignored, so the server may send more than the models hold.
 */
public class JsonParser {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
			.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

	/**
	 * The value under key in a reply's data, as type; null when the key is absent.
	 */
	public static <T> T parseObject(String key, Class<T> type, Map<String, Object> data) {
		Object value = data == null ? null : data.get(key);
		return value == null ? null : MAPPER.convertValue(value, type);
	}

	/**
	 * The list under key in a reply's data, each element as type; null when the key is absent.
	 */
	public static <T> List<T> parseList(String key, Class<T> type, Map<String, Object> data) {
		Object value = data == null ? null : data.get(key);
		return value == null ? null : MAPPER.<List<T>>convertValue(value,
				MAPPER.getTypeFactory().constructCollectionType(List.class, type));
	}

	/**
	 * A JSON array text as a list of type; null when the text can't be read.
	 */
	public static <T> List<T> parseList(String json, Class<T> type) {
		try {
			return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, type));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A JSON text as type; null when the text can't be read.
	 */
	public static <T> T fromJson(String json, Class<T> type) {
		try {
			return MAPPER.readValue(json, type);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The JSON text of value (bean properties by their names); null when it can't be written.
	 */
	public static String toJson(Object value) {
		try {
			return MAPPER.writeValueAsString(value);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
