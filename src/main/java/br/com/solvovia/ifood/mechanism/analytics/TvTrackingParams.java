/*
 * A HashMap preloaded at construction with four fixed entries: the given site, secure set to
 * false, and fixed identifier and plugins strings.
 */
package br.com.solvovia.ifood.mechanism.analytics;

import java.util.HashMap;

@SuppressWarnings("serial")
final class TvTrackingParams extends HashMap<String, Object> {
	final String site;
	TvTrackingParams(String site) {
		this.site = site; 
		put("site", this.site);
		put("secure", false);
		put("identifier", "androidId");
		put("plugins", "tvtracking");		
	};

}
