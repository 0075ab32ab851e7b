/*
 * Stand-in for the Mobile Sensor API (javax.microedition.sensor), which no
 * registry serves: only the members that this project calls.
 */
package javax.microedition.sensor;

public interface Channel {
    void addCondition(ConditionListener listener, Condition condition);
}
