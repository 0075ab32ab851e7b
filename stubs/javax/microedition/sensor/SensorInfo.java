/*
 * Stand-in for the Mobile Sensor API (javax.microedition.sensor), which no
 * registry serves: only the members that this project calls.
 */
package javax.microedition.sensor;

public interface SensorInfo {
    ChannelInfo[] getChannelInfos();

    String getContextType();

    String getDescription();

    int getMaxBufferSize();

    String getModel();

    Object getProperty(String name);

    String getQuantity();

    String getUrl();

    boolean isAvailable();
}
