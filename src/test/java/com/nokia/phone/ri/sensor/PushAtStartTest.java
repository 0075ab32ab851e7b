package com.nokia.phone.ri.sensor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import device.SensorDevice;

/** A push URL registered as the manager starts, in a JVM of its own: the monitor must see it. */
public class PushAtStartTest {
    @Test(timeout = 20000)
    public void pushUrlRegisteredAtStartIsServed() throws Exception {
        // Port 0 lets the test device take a free port, which is read back with getPort.
        final SensorDevice device = new SensorDevice(0, "stubs/device/readings.txt");
        new Thread(device).start();
        System.setProperty("sensor.device.url", "socket://localhost:" + device.getPort());
        final String url = "sensor:humidity;contextType=ambient";
        final SensorManagerImpl manager = SensorManagerImpl.getInstance();
        assertTrue(manager.registerUrl(url));
        // The URL has no conditions. This call returns once the URL is pushable, or the 20 s
        // timeout fails the test.
        manager.blockUntilPushable(url);
        manager.unregisterUrl(url);
        device.close();
    }
}
