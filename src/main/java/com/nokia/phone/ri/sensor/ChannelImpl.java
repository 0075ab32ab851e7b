package com.nokia.phone.ri.sensor;

import java.util.Vector;

import javax.microedition.sensor.Channel;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Condition;
import javax.microedition.sensor.ConditionListener;
import javax.microedition.sensor.LimitCondition;
import javax.microedition.sensor.SensorConnection;

/**
 * A sensor's channel: its conditions and the listener of each.
 * 
 */
final class ChannelImpl implements Channel {
	private static final String LIMIT = "limit=";

	private static final String OPERATOR = "op=";

	private final AbstractSensor sensor;

	private final ChannelInfo channelInfo;

	/**
	 * Both vectors change together under this object's lock, so index i of one always pairs with
	 * index i of the other.
	 */
	private final Vector conditions = new Vector();

	// the listener of each condition; null for the channel's listener
	private final Vector conditionListeners = new Vector();

	private ConditionListener listener;

	ChannelImpl(AbstractSensor sensor, ChannelInfo channelInfo) {
		this.sensor = sensor;
		this.channelInfo = channelInfo;
	}

	/**
	 * Adds a condition, or hands the listener the condition that was met
	 * while a push URL of the sensor waited.
	 */
	public void addCondition(ConditionListener listener, Condition condition) {
		if (listener == null || condition == null)
			throw new NullPointerException();
		// When the manager hands the listener a condition that was already met, the new condition
		// is not kept.
		if (SensorManagerImpl.dispatchCondition(sensor, listener))
			return;
		add(listener, condition);
	}

	/** Adds a condition that the channel's listener is told of. */
	void addCondition(Condition condition) {
		add(null, condition);
	}

	private void add(ConditionListener listener, Condition condition) {
		synchronized (this) {
			conditions.addElement(condition);
			conditionListeners.addElement(listener);
		}
		sensor.setPending(true);
	}

	/** @return the channel's conditions */
	synchronized Condition[] getData() {
		final Condition[] data = new Condition[conditions.size()];
		conditions.copyInto(data);
		return data;
	}

	synchronized void setListener(ConditionListener listener) {
		this.listener = listener;
	}

	synchronized ConditionListener getListener() {
		return listener;
	}

	synchronized boolean isActive() {
		return !conditions.isEmpty();
	}

	/** Drops all conditions. */
	synchronized void stop() {
		conditions.removeAllElements();
		conditionListeners.removeAllElements();
	}

	/** Drops the channel's listener and lets the sensor rest. */
	void release() {
		setListener(null);
		sensor.setPending(false);
	}

	/** Tells the listeners of the conditions that the value meets, once: a met condition is removed. */
	void notifyListeners(SensorConnection connection, double value) {
		final Vector met = new Vector();
		final Vector metListeners = new Vector();
		synchronized (this) {
			// Walking back to front means removeElementAt(i) shifts only entries already visited.
			// As a result, listeners are told in reverse order of adding.
			for (int i = conditions.size() - 1; i >= 0; i--) {
				final Condition condition = (Condition) conditions.elementAt(i);
				ConditionListener l = (ConditionListener) conditionListeners.elementAt(i);
				// A condition added without a listener goes to the channel's listener as it is
				// now. With neither listener, the condition stays and waits.
				if (l == null)
					l = listener;
				if (l == null || !condition.isMet(value))
					continue;
				conditions.removeElementAt(i);
				conditionListeners.removeElementAt(i);
				met.addElement(condition);
				metListeners.addElement(l);
			}
		}
		// Listeners are called after the lock is released, so none of them runs while holding it.
		if (met.isEmpty())
			return;
		final ChannelData data = new ChannelData(channelInfo);
		data.setValue(value, true);
		for (int i = 0; i < met.size(); i++) {
			((ConditionListener) metListeners.elementAt(i)).conditionMet(
					connection, data, (Condition) met.elementAt(i));
		}
		sensor.setPending(false);
	}

	/**
	 * Reads one condition of a push URL, as "limit=25&op=ge".
	 *
	 * @return the condition, or null if it cannot be read
	 */
	static Condition parseCondition(String text) {
		// For "limit=25&op=ge", and is 8, the limit is "25" and the operator is "ge".
		final int and = text.indexOf('&');
		if (and < 0 || !text.startsWith(LIMIT) || !text.startsWith(OPERATOR, and + 1))
			return null;
		// A NumberFormatException is an IllegalArgumentException, so a bad number and an operator
		// that LimitCondition refuses both give null.
		try {
			return new LimitCondition(Double.parseDouble(text.substring(LIMIT.length(), and)),
					text.substring(and + 1 + OPERATOR.length()));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * This gives text for comparing conditions that were read at different times: a limit of 25
	 * with "ge" gives "value ge 25.0".
	 */
	static String describeCondition(Condition condition) {
		if (!(condition instanceof LimitCondition))
			return String.valueOf(condition);
		final LimitCondition limit = (LimitCondition) condition;
		return "value " + limit.getOperator() + " " + limit.getLimit();
	}
}
