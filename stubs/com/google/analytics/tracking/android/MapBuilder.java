// Stand-in for Google Analytics v3's MapBuilder: builds a hit's parameter map under the
// measurement protocol's keys ("&t" hit type, "&ec"/"&ea"/"&el"/"&ev" event fields, "&cn", "&cs",
// "&cm", "&ck", "&cc" campaign fields).
package com.google.analytics.tracking.android;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
				.set("&el", label).set("&ev", value == null ? null : Long.toString(value));
	}

	/** Sets the parameter; a null value removes it. */
	public MapBuilder set(String key, String value) {
		if (value == null) {
			map.remove(key);
		} else {
			map.put(key, value);
		}
		return this;
	}

	public MapBuilder setAll(Map<String, String> params) {
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				set(entry.getKey(), entry.getValue());
			}
		}
		return this;
	}

	/** Sets the campaign fields from the utm_* parameters of the URL's query. */
	public MapBuilder setCampaignParamsFromUrl(String url) {
		if (url == null) {
			return this;
		}
		int start = url.indexOf('?');
		String query = start < 0 ? url : url.substring(start + 1);
		int fragment = query.indexOf('#');
		if (fragment >= 0) {
			query = query.substring(0, fragment);
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			String key = pair.substring(0, eq);
			String value = decode(pair.substring(eq + 1));
			if (key.equals("utm_campaign")) {
				set("&cn", value);
			} else if (key.equals("utm_source")) {
				set("&cs", value);
			} else if (key.equals("utm_medium")) {
				set("&cm", value);
			} else if (key.equals("utm_term")) {
				set("&ck", value);
			} else if (key.equals("utm_content")) {
				set("&cc", value);
			}
		}
		return this;
	}

	private static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		} catch (IllegalArgumentException e) {
			return value;
		}
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
