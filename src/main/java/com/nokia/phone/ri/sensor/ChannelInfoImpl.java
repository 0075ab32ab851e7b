package com.nokia.phone.ri.sensor;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.Unit;

/**
 * The fixed description of a sensor's channel.
 * 
 */
final class ChannelInfoImpl implements ChannelInfo {
	// early exits of the package's loops, all off
	static boolean once = false;

	static boolean breakLoops = false;

	static boolean stopFlag = false;

	private final String name;

	private final Unit unit;

	private final int dataType;

	private final MeasurementRange[] ranges;

	/**
	 * @param scale		the decimal scale of the values, not used: the values are doubles
	 * @param accuracy	the accuracy of the values, not used
	 */
	ChannelInfoImpl(String name, int scale, Unit unit, float accuracy,
			int dataType, MeasurementRange[] ranges) {
		// scale and accuracy are dropped here, so nothing in this class reports them.
		this.name = name;
		this.unit = unit;
		this.dataType = dataType;
		this.ranges = ranges;
	}

	public String getName() {
		return name;
	}

	public Unit getUnit() {
		return unit;
	}

	public int getDataType() {
		return dataType;
	}

	/**
	 * The constructor's array is handed out as is, and every caller shares it.
	 */
	public MeasurementRange[] getMeasurementRanges() {
		return ranges;
	}
}
