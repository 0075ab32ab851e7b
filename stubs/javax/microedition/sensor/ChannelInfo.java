/*
 * Stand-in for the Mobile Sensor API (javax.microedition.sensor), which no
 * registry serves: only the members that this project calls.
 */
package javax.microedition.sensor;

public interface ChannelInfo {
    int TYPE_DOUBLE = 1;
    int TYPE_INT = 2;
    int TYPE_OBJECT = 4;

    String getName();

    Unit getUnit();

    int getDataType();

    MeasurementRange[] getMeasurementRanges();
}
