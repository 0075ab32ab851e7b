package com.nokia.phone.ri.sensor;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;

/**
 * A channel's buffer of samples, with the validity of each.
 * 
 */
final class ChannelData implements Data {
	private final ChannelInfo channelInfo;

	private double[] values;

	private BitArray validity;

	private int count;

	private int status;

	ChannelData(ChannelInfo channelInfo) {
		this(channelInfo, 1, false, false, false);
	}

	/**
	 * @param timestamps	whether timestamps were asked for; not recorded
	 * @param uncertainty	whether uncertainties were asked for; not recorded
	 * @param validity	whether validities were asked for; always recorded
	 */
	ChannelData(ChannelInfo channelInfo, int size, boolean timestamps,
			boolean uncertainty, boolean validity) {
		this.channelInfo = channelInfo;
		reset(size, timestamps, uncertainty, validity);
	}

	void reset() {
		count = 0;
		// A new bit array marks every slot invalid again; the old values stay in place until they
		// are overwritten from slot 0.
		validity = new BitArray(values.length);
	}

	void reset(int size, boolean timestamps, boolean uncertainty,
			boolean validity) {
		values = new double[size];
		reset();
	}

	void setStatus(int status) {
		this.status = status;
	}

	/** Appends a sample; one beyond the buffer's size is dropped. */
	void setValue(double value, boolean valid) {
		if (count == values.length)
			return;
		values[count] = value;
		if (valid)
			validity.set(count);
		count++;
	}

	public ChannelInfo getChannelInfo() {
		return channelInfo;
	}

	public double[] getDoubleValues() {
		// The buffer itself is returned, not a copy. Slots from count on hold zeros or earlier
		// samples.
		return values;
	}

	public int[] getIntValues() {
		final int[] ints = new int[values.length];
		// The cast truncates toward zero: 25.9 gives 25 and -0.5 gives 0.
		for (int i = 0; i < ints.length; i++)
			ints[i] = (int) values[i];
		return ints;
	}

	public Object[] getObjectValues() {
		final Object[] objects = new Object[values.length];
		for (int i = 0; i < objects.length; i++)
			objects[i] = new Double(values[i]);
		return objects;
	}

	public boolean isValid(int index) {
		return validity.get(index);
	}
}
