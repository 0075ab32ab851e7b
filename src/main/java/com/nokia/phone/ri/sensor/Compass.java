package com.nokia.phone.ri.sensor;

import java.io.IOException;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.Unit;

/**
 * A compass on its own connection to the device. Protected: the MIDlet suite
 * must be granted a sensor permission to open it.
 * 
 */
final class Compass extends SensorStreamConnection {
	private static ChannelInfoImpl[] channels;

	private static byte[] buffer = new byte[7];

	private static SensorInfoImpl cachedSensorInfo = null;

	Compass() {
		super();
		sensorInfo = createSensorInfo();
		if (bufferMode > 0)
			initBufferFactory();
	}

	/**
	 * Creates the sensor info once and caches it.
	 *
	 * @return SensorInfoImpl	the sensor info
	 */
	static SensorInfoImpl createSensorInfo() {
		// Every call after the first returns the same object, which SensorInfoImpl.isAvailable
		// relies on when it compares with ==.
		if (cachedSensorInfo != null) {
			return cachedSensorInfo;
		}
		// The compass takes the thermometer's device URL and location, but keeps its own
		// connection name.
		SensorInfoImpl device = Thermometer.createSensorInfo();
		channels = new ChannelInfoImpl[] { new ChannelInfoImpl("heading", 0,
				Unit.getUnit("deg"), 1, ChannelInfo.TYPE_DOUBLE,
				new MeasurementRange[] { new MeasurementRange(0, 359, 1) }) };
		cachedSensorInfo = new SensorInfoImpl(
				Compass.class.getName(),
				(String) device.getProperty(SensorInfoImpl.CONNECTION_URL),
				"heading",
				"compass",
				8,
				"CP-1",
				"device",
				"Heading of the phone",
				200,
				channels, (String) device.getProperty(SensorInfoImpl.LOCATION),
				2);
		return cachedSensorInfo;
	}

	byte[] getProbeCommand() {
		return new byte[0];
	}

	void read(ChannelData[] buffers) throws IOException {
		readFrame(buffer);
		// Bytes 5 and 6 form a big-endian unsigned heading. The 0xff masks stop sign extension, so
		// 0x01, 0x2C gives 300.
		store(buffers[0], ((buffer[5] & 0xff) << 8) | (buffer[6] & 0xff));
	}
}
