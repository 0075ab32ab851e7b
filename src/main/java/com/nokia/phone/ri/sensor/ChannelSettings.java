package com.nokia.phone.ri.sensor;

/**
 * Channel settings.
 * 
 */
class ChannelSettings {
	private final int channelNumber;

	private final long interval;

	private final boolean signed;

	private final boolean buffered;

	private final boolean sticky;

	ChannelSettings(int channelNumber, long interval, boolean signed,
			boolean buffered, boolean sticky) {
		this.channelNumber = channelNumber;

		this.interval = interval;
		this.signed = signed;
		this.buffered = buffered;
		this.sticky = sticky;
	}

	final int getChannelNumber() {
		return channelNumber;
	}

	final long getInterval() {
		return interval;
	}

	final boolean isSigned() {
		return signed;
	}

	final boolean isBuffered() {
		return buffered;
	}

	final boolean isSticky() {
		return sticky;
	}

	boolean matches(int channelNumber, long interval, boolean signed,
			boolean buffered, boolean sticky) {
		if (channelNumber != this.channelNumber)
			return false;
		if (interval != this.interval)
			return false;
		if (signed != this.signed)
			return false;
		if (buffered != this.buffered)
			return false;
		if (sticky != this.sticky)
			return false;
		return true;
	}
}
