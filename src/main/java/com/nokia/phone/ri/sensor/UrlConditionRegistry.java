package com.nokia.phone.ri.sensor;

import java.util.Vector;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Condition;

/**
 * The push URLs of a sensor, and which of them a met condition belongs to.
 * 
 */
final class UrlConditionRegistry {
	private UrlConditionRegistry() {
	}

	/** Keeps the URL once. */
	static void insert(Vector urls, String url) {
		// contains compares with equals, so an equal URL string is kept only once.
		if (!urls.contains(url))
			urls.addElement(url);
	}

	/**
	 * @return the URL whose conditions for the channel hold the met
	 *         condition, or null
	 */
	static String getMetUrl(Vector urls, ChannelInfo channelInfo,
			Condition condition) {
		if (urls == null)
			return null;
		final String met = ChannelImpl.describeCondition(condition);
		final int keyLength = SensorManagerImpl.getKeyLength();
		for (int i = 0; i < urls.size(); i++) {
			final String url = (String) urls.elementAt(i);
			// indexOf gives -1 when there is no '?', so query is 0 and the URL is skipped.
			final int query = url.indexOf('?') + 1;
			if (query < 1 || url.length() < query + keyLength)
				continue;
			// each channel's part opens with the same key, as in the first part
			final String key = url.substring(query, query + keyLength);
			for (int r = query, s; r >= 0; r = s) {
				s = url.indexOf(key, r + 1);
				// s - 1 drops the '&' that joins this part to the next key.
				final String part = s < 0 ? url.substring(r) : url.substring(r, s - 1);
				final int eq = part.indexOf('=');
				// A part must name the channel between its key and its first '='; other parts are
				// skipped.
				if (eq < keyLength
						|| !part.substring(keyLength, eq).equals(channelInfo.getName()))
					continue;
				// Conditions are matched by text, because the URL's conditions are new objects
				// read from it. A part that cannot be read is skipped and the search goes on.
				try {
					final Vector conditions = SensorManagerImpl.conditionsOf(part.substring(eq + 1));
					for (int j = 0; j < conditions.size(); j++) {
						if (ChannelImpl.describeCondition((Condition) conditions.elementAt(j)).equals(met))
							return url;
					}
				} catch (IllegalArgumentException e) {
				}
			}
		}
		return null;
	}
}
