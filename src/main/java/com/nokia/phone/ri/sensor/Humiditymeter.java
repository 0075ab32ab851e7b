/*
 * Describes a humidity sensor that copies the thermometer's connection URL, connection name,
 * context type and location, so both are served through one device connection. It reads one
 * humidity value per frame. The sensor info is built on the first call and cached. A read fills
 * the shared seven-byte buffer from a frame and stores the byte at index 4 into the first
 * channel's buffer.
 */
package com.nokia.phone.ri.sensor;

import java.io.IOException;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.Unit;

/**
 * A humidity meter on the thermometer's device: both share its connection.
 * 
 */
final class Humiditymeter extends SensorStreamConnection {
	private static ChannelInfoImpl[] channels;

	private static byte[] buffer = new byte[7];

	private static SensorInfoImpl cachedSensorInfo = null;

	Humiditymeter() {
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
		if (cachedSensorInfo != null) {
			return cachedSensorInfo;
		}
		// The thermometer's info is built first so that its properties can be copied below.
		SensorInfoImpl device = Thermometer.createSensorInfo();
		channels = new ChannelInfoImpl[] { new ChannelInfoImpl("humidity", 0,
				Unit.getUnit("%"), 1, ChannelInfo.TYPE_DOUBLE,
				new MeasurementRange[] { new MeasurementRange(0, 100, 1) }) };
		cachedSensorInfo = new SensorInfoImpl(
				Humiditymeter.class.getName(),
				(String) device.getProperty(SensorInfoImpl.CONNECTION_URL),
				"humidity",
				(String) device.getProperty(SensorInfoImpl.CONNECTION_NAME),
				8,
				"HM-1",
				device.getContextType(),
				"Relative humidity of the air",
				200,
				channels, (String) device.getProperty(SensorInfoImpl.LOCATION),
				1);
		return cachedSensorInfo;
	}

	byte[] getProbeCommand() {
		return new byte[0];
	}

	void read(ChannelData[] buffers) throws IOException {
		readFrame(buffer);
		store(buffers[0], buffer[4]);
	}
}
