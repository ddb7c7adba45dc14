package com.miretec.webservice.util;

import java.text.Normalizer;

public class TextUtils {

	/**
	 * Strips the diacritics, so "São Paulo" becomes "Sao Paulo".
	 */
	public static String removeAccents(String text) {
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}
}
