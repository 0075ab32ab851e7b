/*
 * Stand-in for the Mobile Sensor API (javax.microedition.sensor), which no
 * registry serves: only the members that this project calls.
 */
package javax.microedition.sensor;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface SensorConnection extends Connection {
    int STATE_OPENED = 1;
    int STATE_LISTENING = 2;
    int STATE_CLOSED = 4;

    Channel getChannel(ChannelInfo channelInfo);

    Data[] getData(int bufferSize) throws IOException;

    SensorInfo getSensorInfo();

    int getState();

    void removeDataListener();

    void setDataListener(DataListener listener, int bufferSize);
}
