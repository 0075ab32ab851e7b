/*
 * Holds the five settings of one data request, fixed at construction, so that a later request can
 * be compared against them. The matches method takes the same five values the constructor takes
 * and compares them field by field.
 */
package com.nokia.phone.ri.sensor;

/**
 * The settings of a data request.
 * 
 */
class ChannelSettings {
	private final int bufferSize;

	private final long interval;

	private final boolean timestampIncluded;

	private final boolean uncertaintyIncluded;

	private final boolean validityIncluded;

	ChannelSettings(int bufferSize, long interval, boolean timestampIncluded,
			boolean uncertaintyIncluded, boolean validityIncluded) {
		this.bufferSize = bufferSize;

		this.interval = interval;
		this.timestampIncluded = timestampIncluded;
		this.uncertaintyIncluded = uncertaintyIncluded;
		this.validityIncluded = validityIncluded;
	}

	final int getBufferSize() {
		return bufferSize;
	}

	final long getInterval() {
		return interval;
	}

	final boolean isTimestampIncluded() {
		return timestampIncluded;
	}

	final boolean isUncertaintyIncluded() {
		return uncertaintyIncluded;
	}

	final boolean isValidityIncluded() {
		return validityIncluded;
	}

	/**
	 * Returns false at the first differing field and true only when all five are equal; the
	 * interval is compared exactly, so a request with interval 100 does not match settings holding
	 * 200.
	 */
	boolean matches(int bufferSize, long interval, boolean timestampIncluded,
			boolean uncertaintyIncluded, boolean validityIncluded) {
		if (bufferSize != this.bufferSize)
			return false;
		if (interval != this.interval)
			return false;
		if (timestampIncluded != this.timestampIncluded)
			return false;
		if (uncertaintyIncluded != this.uncertaintyIncluded)
			return false;
		if (validityIncluded != this.validityIncluded)
			return false;
		return true;
	}
}
