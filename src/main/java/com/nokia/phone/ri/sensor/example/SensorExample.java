/*
 * Runs the package end to end from main. It prints every sensor found, finds the thermometer by
 * quantity and then again by its URL, and reads five samples. It then waits up to 30 seconds for a
 * temperature of at least 25, and finally closes the connection and exits. The wait pairs with
 * conditionMet, which stores the data and the condition and wakes the waiting main thread.
 */
package com.nokia.phone.ri.sensor.example;

import javax.microedition.sensor.Condition;
import javax.microedition.sensor.ConditionListener;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.LimitCondition;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;

import com.nokia.phone.ri.sensor.SensorManagerImpl;

/**
 * Does what the platform does with the package: lists the sensors, reads the
 * thermometer, waits for a temperature of 25 or more, and closes it.
 */
public class SensorExample implements ConditionListener {
    private Data metData;

    private Condition metCondition;

    public static void main(String[] args) throws Exception {
        SensorManagerImpl.getInstance();
        final SensorInfo[] infos = SensorManagerImpl.findSensors(null, null);
        for (int i = 0; i < infos.length; i++) {
            System.out.println(infos[i].getQuantity() + " (" + infos[i].getContextType()
                    + "): " + infos[i].getDescription() + ", " + infos[i].getUrl());
        }

        final String url = SensorManagerImpl.findSensors("temperature", null)[0].getUrl();
        // Finding the sensor by the URL that getUrl built checks that this URL leads back to a
        // sensor.
        final SensorInfo thermometer = SensorManagerImpl.findSensors(url)[0];
        final SensorConnection sensor = SensorManagerImpl.getSensor(thermometer);
        System.out.println("opened " + url);
        final double[] values = sensor.getData(5)[0].getDoubleValues();
        for (int i = 0; i < values.length; i++) {
            System.out.println("temperature " + values[i] + " "
                    + thermometer.getChannelInfos()[0].getUnit());
        }

        final SensorExample listener = new SensorExample();
        // The lock is held from adding the condition until wait releases it. A conditionMet call
        // from another thread therefore blocks until main is waiting, so its notify cannot be
        // lost.
        synchronized (listener) {
            sensor.getChannel(thermometer.getChannelInfos()[0]).addCondition(listener,
                    new LimitCondition(25, Condition.OP_GREATER_THAN_OR_EQUALS));
            System.out.println("waiting for a temperature of 25 or more");
            listener.wait(30000);
        }
        // wait also returns when the 30000 ms run out, so a null condition means none was
        // reported.
        if (listener.metCondition == null) {
            System.out.println("the condition was not met in 30 s");
        } else {
            final LimitCondition limit = (LimitCondition) listener.metCondition;
            System.out.println("condition met: temperature " + listener.metData.getDoubleValues()[0]
                    + " " + limit.getOperator() + " " + limit.getLimit());
        }
        sensor.close();
        System.out.println("closed, state " + sensor.getState());
        // exit ends the JVM even if other non-daemon threads still run.
        System.exit(0);
    }

    public synchronized void conditionMet(SensorConnection sensor, Data data, Condition condition) {
        metData = data;
        metCondition = condition;
        notify();
    }
}
