/*
 * Checks, without the device, the rules the sensor jobs rely on: the sensor's state changes,
 * reading push conditions, finding which push URL a met condition belongs to, and the bounds of
 * BitArray.
 */
package com.nokia.phone.ri.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.LimitCondition;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest {
    @Test
    public void sensorStateChangesOnlyAlongItsLifecycle() {
        final Thermometer sensor = new Thermometer();
        // The states 2, 1 and 8 leave the state read as 4; from there 4 then 8 is allowed, and a
        // later 1 is refused with the closed-to-opened message.
        sensor.setState(2);
        sensor.setState(1);
        sensor.setState(8);
        assertEquals(4, sensor.getState());
        sensor.setState(4);
        sensor.setState(8);
        refusedState(sensor, 1, "illegal state change from closed to opened");
    }

    @Test
    public void pushConditionsAreReadOrRefused() {
        // In "limit=25&op=ge" the '&' is at index 8, so the limit is the text "25" after "limit="
        // and the operator is "ge" after "op=".
        final LimitCondition limit = (LimitCondition) ChannelImpl.parseCondition("limit=25&op=ge");
        assertEquals(25, limit.getLimit(), 0);
        assertEquals("ge", limit.getOperator());
        // A limit that is not a number and an unknown operator both raise
        // IllegalArgumentException, which becomes null; reversed order and a missing '&' fail the
        // prefix checks.
        assertNull(ChannelImpl.parseCondition("limit=x&op=ge"));
        assertNull(ChannelImpl.parseCondition("limit=25&op=zz"));
        assertNull(ChannelImpl.parseCondition("op=ge&limit=25"));
        assertNull(ChannelImpl.parseCondition("limit=25"));

        // Two limit-and-operator pairs are read; the second, below 30, is met by 29.
        final Vector two = SensorManagerImpl.conditionsOf("limit=20&op=gt&limit=30&op=lt");
        assertEquals(2, two.size());
        assertTrue(((LimitCondition) two.elementAt(1)).isMet(29));
        try {
            // Unlike parseCondition, conditionsOf throws on a malformed condition.
            SensorManagerImpl.conditionsOf("limit=20&op=zz");
            fail("malformed condition read");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void metConditionFindsTheUrlOfItsChannel() {
        final ChannelInfo temperature = Thermometer.createSensorInfo().getChannelInfos()[0];
        final Vector urls = new Vector();
        final String humid = "sensor:humidity?channel:humidity=limit=25&op=ge";
        final String warm = "sensor:temperature?channel:temperature=limit=20&op=lt"
                + "&channel:temperature=limit=25&op=ge";
        UrlConditionRegistry.insert(urls, humid);
        UrlConditionRegistry.insert(urls, warm);
        UrlConditionRegistry.insert(urls, warm);
        assertEquals(2, urls.size());
        // Only warm's second temperature part, 25 ge, describes like the met condition; a gt
        // condition matches no part.
        assertEquals(warm, UrlConditionRegistry.getMetUrl(urls, temperature,
                new LimitCondition(25, "ge")));
        assertNull(UrlConditionRegistry.getMetUrl(urls, temperature,
                new LimitCondition(25, "gt")));
    }

    @Test
    public void bitArrayKeepsBitsWithinItsSize() {
        final BitArray bits = new BitArray(40);
        bits.set(39);
        assertTrue(bits.get(39));
        assertFalse(bits.get(38));
        bits.clear(39);
        assertFalse(bits.get(39));
        try {
            // Index 39 is the last bit of a 40-bit array; 40 is refused by both set and get.
            bits.set(40);
            fail("bit beyond the size set");
        } catch (IndexOutOfBoundsException expected) {
            assertEquals("bit index out of range: 40", expected.getMessage());
        }
        try {
            bits.get(40);
            fail("bit beyond the size read");
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    private static void refusedState(Thermometer sensor, int state, String message) {
        try {
            sensor.setState(state);
            fail("state " + state + " allowed");
        } catch (IllegalStateException expected) {
            assertEquals(message, expected.getMessage());
        }
    }
}
