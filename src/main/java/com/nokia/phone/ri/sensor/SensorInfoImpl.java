package com.nokia.phone.ri.sensor;

import java.util.Hashtable;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.SensorInfo;

/**
 * The description of a sensor and the properties that the package reads by key.
 * 
 */
final class SensorInfoImpl implements SensorInfo {
	static final String SAMPLING_RATE = "samplingRate";

	static final String CONNECTION_URL = "connectionUrl";

	static final String CONNECTION_NAME = "connectionName";

	static final String PERMISSION_LEVEL = "permissionLevel";

	static final String LOCATION = "location";

	static final String CLASS_NAME = "className";

	private static final int MAX_BUFFER_SIZE = 256;

	private final String quantity;

	private final String contextType;

	private final String model;

	private final String description;

	private final ChannelInfo[] channelInfos;

	private final Hashtable properties = new Hashtable();

	/**
	 * @param className		the sensor's class, a SensorConnection
	 * @param connectionUrl	what Connector.open opens to reach the device
	 * @param connectionName	the name under which sensors share one device connection
	 * @param connectionType	a SensorInfo.CONN_ type, not used: all sensors here are wired
	 * @param samplingRate	samples a second
	 * @param permissionLevel	1 when open to all, else the MIDlet suite must be granted a permission
	 */
	SensorInfoImpl(String className, String connectionUrl, String quantity,
			String connectionName, int connectionType, String model,
			String contextType, String description, int samplingRate,
			ChannelInfo[] channelInfos, String location, int permissionLevel) {
		this.quantity = quantity;
		this.contextType = contextType;
		this.model = model;
		this.description = description;
		this.channelInfos = channelInfos;
		// Hashtable refuses null, so each of these values must be non-null or the constructor
		// throws NullPointerException.
		properties.put(CLASS_NAME, className);
		properties.put(CONNECTION_URL, connectionUrl);
		properties.put(CONNECTION_NAME, connectionName);
		// The rate is kept as a Float, so getProperty(SAMPLING_RATE) gives 200.0 for 200.
		properties.put(SAMPLING_RATE, new Float(samplingRate));
		properties.put(LOCATION, location);
		// The level is kept as text: 1 becomes "1".
		properties.put(PERMISSION_LEVEL, String.valueOf(permissionLevel));
	}

	public Object getProperty(String name) {
		final Object value = properties.get(name);
		// An unknown name is refused with IllegalArgumentException rather than answered with null.
		if (value == null)
			throw new IllegalArgumentException(name);
		return value;
	}

	void setProperty(String name, Object value) {
		// A null value throws NullPointerException from Hashtable.
		properties.put(name, value);
	}

	ChannelInfo getChannelInfo(String name) {
		for (int i = 0; i < channelInfos.length; i++) {
			// The first channel whose name matches exactly wins; the result is null when none
			// does.
			if (channelInfos[i].getName().equals(name))
				return channelInfos[i];
		}
		return null;
	}

	/** Available while SensorManagerImpl holds a connection to the sensor. */
	public boolean isAvailable() {
		final SensorInfo[] connected = SensorManagerImpl.connectedSensors();
		for (int i = 0; i < connected.length; i++) {
			// The check compares by identity, so only the very object that the sensor's cache
			// handed out counts.
			if (connected[i] == this)
				return true;
		}
		return false;
	}

	public String getUrl() {
		// For the compass this gives "sensor:heading;contextType=device;model=CP-1;location="
		// followed by the thermometer's location.
		return "sensor:" + quantity + ";contextType=" + contextType + ";model="
				+ model + ";location=" + properties.get(LOCATION);
	}

	public String getQuantity() {
		return quantity;
	}

	public String getContextType() {
		return contextType;
	}

	public String getModel() {
		return model;
	}

	public String getDescription() {
		return description;
	}

	public int getMaxBufferSize() {
		// Every sensor reports the same 256.
		return MAX_BUFFER_SIZE;
	}

	public ChannelInfo[] getChannelInfos() {
		return channelInfos;
	}
}
