/*
 * Runs each job of the package against a SensorDevice serving the readings file on a free port.
 * The jobs are finding sensors by quantity, context type and URL, reading buffers, data and
 * condition listeners, the availability monitor, push URLs, the permission check and sharing one
 * device connection. One device and one manager serve the whole class, so each test closes what it
 * opens, and client counts are measured relative to their value at the test's start.
 */
package com.nokia.phone.ri.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import javax.microedition.sensor.Condition;
import javax.microedition.sensor.ConditionListener;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.LimitCondition;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorListener;

import org.junit.BeforeClass;
import org.junit.Test;

import device.SensorDevice;

/** Each job of the package, against the device stand-in on a free port. */
public class SensorJobsTest {
    /**
     * Each line holds space-separated readings: column 0 for the thermometer, 1 for the humidity
     * meter and 2 for the compass, as the calls to assertReadings show.
     */
    private static final String READINGS = "stubs/device/readings.txt";
    private static final String PERMISSIONS = "MIDlet-Permissions";
    private static final String TEMPERATURE = "sensor:temperature;contextType=ambient";

    private static SensorDevice device;
    private static SensorManagerImpl manager;
    private static SensorInfo thermometer, humiditymeter, compass;

    @BeforeClass
    public static void startDevice() throws Exception {
        // Port 0 lets the device pick a free port, read back by getPort; the property is set
        // before the manager is created.
        device = new SensorDevice(0, READINGS);
        new Thread(device).start();
        System.setProperty("sensor.device.url", "socket://localhost:" + device.getPort());
        manager = SensorManagerImpl.getInstance();
        thermometer = SensorManagerImpl.findSensors("temperature", null)[0];
        humiditymeter = SensorManagerImpl.findSensors("humidity", null)[0];
        compass = SensorManagerImpl.findSensors("heading", null)[0];
    }

    @Test
    public void findsSensorsByQuantityAndContextType() {
        assertEquals(3, SensorManagerImpl.findSensors(null, null).length);
        assertEquals("temperature", thermometer.getQuantity());
        final SensorInfo[] ambient = SensorManagerImpl.findSensors(null, "ambient");
        // The thermometer and the humidity meter are ambient; the compass's context type is
        // device.
        assertEquals(2, ambient.length);
        assertEquals(0, SensorManagerImpl.findSensors("heading", "ambient").length);
        assertSame(compass, SensorManagerImpl.findSensors("heading", "device")[0]);
        // An unknown context type is an error, not an empty result.
        refused(null, "weather");
    }

    @Test
    public void findsSensorsByUrl() {
        assertSame(thermometer, SensorManagerImpl.findSensors(TEMPERATURE)[0]);
        assertSame(compass, SensorManagerImpl.findSensors(compass.getUrl())[0]);
        // An unmatched model or location gives an empty array, while a bad context type, a space
        // in it or a condition query is refused.
        assertEquals(0, SensorManagerImpl.findSensors(TEMPERATURE + ";model=XX-9").length);
        assertEquals(0, SensorManagerImpl.findSensors(TEMPERATURE + ";location=garden").length);
        refused("sensor:temperature;contextType=weather", null);
        refused("sensor:temperature;contextType=am bient", null);
        refused(TEMPERATURE + "?channel:temperature=limit=25&op=ge", null);
    }

    @Test
    public void readsDataThatFollowsTheFrames() throws Exception {
        final SensorConnection sensor = SensorManagerImpl.getSensor(thermometer);
        try {
            assertReadings(sensor.getData(5)[0], 0);
            // Sizes outside 1 to getMaxBufferSize are refused.
            refusedSize(sensor, 0);
            refusedSize(sensor, thermometer.getMaxBufferSize() + 1);
        } finally {
            sensor.close();
        }
    }

    @Test
    public void dataListenerReceivesReadingsUntilRemoved() throws Exception {
        final SensorConnection sensor = SensorManagerImpl.getSensor(humiditymeter);
        final Vector received = new Vector();
        try {
            // The listener asks for buffers of two samples and keeps each delivery's first Data.
            sensor.setDataListener(new DataListener() {
                public void dataReceived(SensorConnection s, Data[] data, boolean lost) {
                    received.addElement(data[0]);
                }
            }, 2);
            waitFor(received, 2);
            sensor.removeDataListener();
            // Three paces let a delivery under way finish before the count is taken; none may
            // arrive in the five paces after.
            Thread.sleep(SensorDevice.PACE * 3);
            final int count = received.size();
            assertReadings((Data) received.elementAt(0), 1);
            Thread.sleep(SensorDevice.PACE * 5);
            assertEquals(count, received.size());
        } finally {
            sensor.close();
        }
    }

    @Test
    public void conditionIsReportedOnceWithTheValueThatMetIt() throws Exception {
        final SensorConnection sensor = SensorManagerImpl.getSensor(thermometer);
        final Vector met = new Vector();
        final Condition condition = new LimitCondition(25, Condition.OP_GREATER_THAN_OR_EQUALS);
        try {
            sensor.getChannel(thermometer.getChannelInfos()[0]).addCondition(
                    new Recorder(met), condition);
            waitFor(met, 1);
            // Twenty more paces show the condition is reported only once, since a met condition is
            // removed from its channel.
            Thread.sleep(SensorDevice.PACE * 20);
            assertEquals(1, met.size());
            assertMet((Object[]) met.elementAt(0), sensor, condition);
        } finally {
            sensor.close();
        }
    }

    @Test
    public void sensorListenerIsToldByTheMonitorUntilRemoved() throws Exception {
        final Vector events = new Vector();
        final SensorListener listener = new SensorListener() {
            public void sensorAvailable(SensorInfo info) {
                events.addElement("available");
            }

            public void sensorUnavailable(SensorInfo info) {
                events.addElement("unavailable");
            }
        };
        manager.addSensorListener(listener, humiditymeter);
        try {
            waitFor(events, 2);
            // The monitor reports unavailable before available, and afterwards isAvailable is
            // true.
            assertEquals("unavailable", events.elementAt(0));
            assertEquals("available", events.elementAt(1));
            assertTrue(humiditymeter.isAvailable());
        } finally {
            manager.removeSensorListener(listener);
        }
        // the monitor's pass that was under way ends; then losing the sensor is not told
        Thread.sleep(2000);
        final int told = events.size();
        // Opening and closing the sensor after the listener is removed must produce no event.
        SensorManagerImpl.getSensor(humiditymeter).close();
        Thread.sleep(2000);
        assertEquals(told, events.size());
    }

    @Test(timeout = 30000)
    public void pushUrlWaitsUntilItsConditionIsMet() throws Exception {
        final String url = TEMPERATURE + "?channel:temperature=limit=25&op=ge";
        final String plain = "sensor:humidity;contextType=ambient";
        // the plain URL is pushed first; the other URL's sensor and its waiter are still served
        assertTrue(manager.registerUrl(plain));
        assertTrue(manager.registerUrl(url));
        final Thread waiter = new Thread() {
            public void run() {
                manager.blockUntilPushable(url);
            }
        };
        waiter.start();
        // Spinning until the waiter is WAITING ensures it blocks on the conditional URL before the
        // plain URL is awaited.
        while (waiter.getState() != Thread.State.WAITING)
            Thread.sleep(5);
        manager.blockUntilPushable(plain);
        manager.unregisterUrl(plain);
        waiter.join();
        manager.unregisterUrl(url);

        final SensorConnection sensor = SensorManagerImpl.getSensor(thermometer);
        final Vector met = new Vector();
        final Condition condition = new LimitCondition(25, Condition.OP_GREATER_THAN_OR_EQUALS);
        try {
            // The condition met during the push wait is handed over inside addCondition, so the
            // record exists at once. Because it is a different object from this one, it is
            // compared by description.
            sensor.getChannel(thermometer.getChannelInfos()[0]).addCondition(
                    new Recorder(met), condition);
            assertEquals(1, met.size());
            final Object[] call = (Object[]) met.elementAt(0);
            assertEquals(ChannelImpl.describeCondition(condition),
                    ChannelImpl.describeCondition((Condition) call[2]));
            assertTrue(((Data) call[1]).getDoubleValues()[0] >= 25);
        } finally {
            sensor.close();
        }
        SensorManagerImpl.getSensor(humiditymeter).close();
    }

    @Test
    public void protectedSensorNeedsAGrantedPermission() throws Exception {
        // Only the socket permission is granted, so opening the compass, whose permission level is
        // 2, throws SecurityException.
        System.setProperty(PERMISSIONS, "javax.microedition.io.Connector.socket");
        try {
            SensorManagerImpl.getSensor(compass);
            fail("opened without a permission");
        } catch (SecurityException expected) {
        }
        System.setProperty(PERMISSIONS, "javax.microedition.io.Connector.socket, javax.microedition.sensor.ProtectedSensor");
        try {
            final SensorConnection sensor = SensorManagerImpl.getSensor(compass);
            assertReadings(sensor.getData(5)[0], 2);
            sensor.close();
        } finally {
            // Clearing the property keeps the grant from reaching later tests.
            System.clearProperty(PERMISSIONS);
        }
    }

    @Test
    public void closingReleasesTheSharedConnectionWithTheLastSensor() throws Exception {
        Thread.sleep(SensorDevice.PACE * 2); // the device has seen earlier clients go
        final int before = device.getClients();
        final SensorConnection t = SensorManagerImpl.getSensor(thermometer);
        final SensorConnection h = SensorManagerImpl.getSensor(humiditymeter);
        // Both sensors share the thermometer's device connection, so the device sees one new
        // client.
        assertEquals(before + 1, device.getClients());
        t.close();
        assertEquals(SensorConnection.STATE_CLOSED, t.getState());
        // The humidity meter still reads over the same connection after the thermometer is closed.
        assertReadings(h.getData(3)[0], 1);
        assertEquals(before + 1, device.getClients());
        h.close();
        assertEquals(SensorConnection.STATE_CLOSED, h.getState());
        // Two paces let the device notice the closed connection.
        Thread.sleep(SensorDevice.PACE * 2);
        assertEquals(before, device.getClients());
    }

    /** Asserts that every value is a reading of the column in the readings file. */
    private static void assertReadings(Data data, int column) throws Exception {
        final double[] values = data.getDoubleValues();
        // The readings file is read from the working directory on each call and split into lines.
        final String[] lines = new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(READINGS))).split("\n");
        for (int i = 0; i < values.length; i++) {
            boolean found = false;
            // A value counts as a reading if it equals the column's number on any line; each value
            // must also be marked valid.
            for (int j = 0; j < lines.length; j++)
                found |= Double.parseDouble(lines[j].split(" ")[column]) == values[i];
            assertTrue("not a reading: " + values[i], found && data.isValid(i));
        }
    }

    private static void assertMet(Object[] call, SensorConnection sensor, Condition condition) {
        assertSame(sensor, call[0]);
        assertSame(condition, call[2]);
        // The first value of the delivered data must itself meet the condition.
        assertTrue(condition.isMet(((Data) call[1]).getDoubleValues()[0]));
    }

    /**
     * Polls up to 300 times at 20 ms, about six seconds, then fails reporting the size reached.
     */
    private static void waitFor(Vector v, int size) throws InterruptedException {
        for (int i = 0; i < 300 && v.size() < size; i++)
            Thread.sleep(20);
        assertTrue("waited for " + size + ", got " + v.size(), v.size() >= size);
    }

    /**
     * A non-null URL tests findSensors(String); otherwise the context type is tested with a null
     * quantity.
     */
    private static void refused(String url, String contextType) {
        try {
            if (url != null) SensorManagerImpl.findSensors(url);
            else SensorManagerImpl.findSensors(null, contextType);
            fail("not refused: " + url + contextType);
        } catch (IllegalArgumentException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    private static void refusedSize(SensorConnection sensor, int size) throws Exception {
        try {
            sensor.getData(size);
            fail("buffer size " + size + " not refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Records each call as an array of sensor, data and condition; Vector's synchronized methods
     * let the listener's thread add while the test reads.
     */
    private static class Recorder implements ConditionListener {
        private final Vector calls;

        Recorder(Vector calls) {
            this.calls = calls;
        }

        public void conditionMet(SensorConnection sensor, Data data, Condition condition) {
            calls.addElement(new Object[] { sensor, data, condition });
        }
    }
}
