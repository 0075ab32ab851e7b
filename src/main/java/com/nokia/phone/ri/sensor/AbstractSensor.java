package com.nokia.phone.ri.sensor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.microedition.io.CommConnection;
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.sensor.Channel;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;

abstract class AbstractSensor implements SensorConnection, Runnable {

    private Hashtable channelMap = new Hashtable();

    private DataListener dataListener = null;

    SensorInfo sensorInfo;

    StreamConnection connection = null;

    ChannelData[] buffers = null;

    InputStream input;

    OutputStream output;

    private boolean dataReady = false;

    private boolean pending = false;

    private int errorCount = 0;

    private Object lock = new Object();

    private ChannelPool bufferFactory;

    private ChannelSettings request = defaultRequest;

    private static boolean debug = SensorManagerImpl.debug;

    // 1 = opened, 2 = listening, 4 = closed, 8 = closing
    private int state = STATE_OPENED;

    private long requestTime = -1;

    static final int bufferMode = System.getProperty(decodeString(toXorChars("\u0005\u0017p?v\u0004\\|9\u007f\u0010\u0017l?"))) == null ? 0
            : Integer.parseInt(System.getProperty(decodeString(toXorChars("\u0005\u0017p?v\u0004\\|9\u007f\u0010\u0017l?"))));

    private static final ChannelSettings defaultRequest = new ChannelSettings(1, 0, false, false, false);

    private static final Data[] emptyData = new ChannelData[0];

    public void close() throws IOException {
        if (getState() == STATE_CLOSED) {
            return;
        }
        if (getState() == 8) {
            setState(STATE_CLOSED);
            return;
        }
        try {
            setState(8);
            SensorManagerImpl.disconnect(getSensorInfo());
            try {
                if (connection instanceof SocketConnection) {
                    output.write(strings[26].getBytes());
                    output.flush();
                }
            } catch (IOException ie) {
            }
            closeStreams();
            setState(STATE_CLOSED);
        } catch (Throwable t) {
            if (t instanceof Exception) {
                t.printStackTrace();
            }
        }
    }

    public Channel getChannel(ChannelInfo channelInfo) {
        if (channelInfo == null) {
            throw new NullPointerException(strings[14]);
        }
        ChannelInfo list[] = getSensorInfo().getChannelInfos();
        for (int i = 0, c = list.length; i < c && channelInfo != list[i]; i++) {
            if (i == c - 1) {
                throw new IllegalArgumentException(strings[13]);
            }
            if (ChannelInfoImpl.breakLoops) {
                break;
            }
        }
        if (channelMap.containsKey(channelInfo)) {
            return (Channel) channelMap.get(channelInfo);
        }
        ChannelImpl impl = new ChannelImpl(this, channelInfo);
        channelMap.put(channelInfo, impl);
        return impl;
    }

    public Data[] getData(int bufferSize) throws IOException {
        while (true) {
            Data[] data = pollData(bufferSize);
            if (data.length != 0) {
                return data;
            }
        }
    }

    public Data[] getData(int bufferSize, long timeoutValue,
            boolean timestampIncluded, boolean uncertaintyIncluded,
            boolean validityIncluded) throws IOException {
        if ((getState() & 0xc) > 0) {
            throw new IOException();
        }
        if (getState() != STATE_OPENED) {
            throw new IllegalStateException();
        }
        if (bufferSize < 1 && timeoutValue < 1) {
            throw new IllegalArgumentException(strings[1]);
        }
        if (bufferSize > getSensorInfo().getMaxBufferSize()) {
            throw new IllegalArgumentException((strings[2]) + bufferSize);
        }
        setRequest(bufferSize, timeoutValue, timestampIncluded,
                uncertaintyIncluded, validityIncluded);
        setDataReady(true);
        while (isDataReady()) {
            try {
                synchronized (this) {
                    wait(20);
                }
            } catch (Exception e) {
                if (ChannelInfoImpl.breakLoops) {
                    break;
                }
            }
        }
        Data[] data;
        synchronized (getLock()) {
            if (debug) {
                System.out.println(strings[3]);
            }
            if (getErrorCount() > 0) {
                resetErrors();
                throw new IOException();
            }
            if ((getState() & 0xc) > 0) {
                throw new IOException();
            }
            data = getAvailableData();
        }
        return data;
    }

    public SensorInfo getSensorInfo() {
        return sensorInfo;
    }

    public synchronized int getState() {
        if (state == 8) {
            return STATE_CLOSED;
        }
        return state;
    }

    public synchronized void removeDataListener() {
        if ((getState() & 0xc) > 0) {
            throw new IllegalStateException();
        }
        dataListener = null;
        setState(STATE_OPENED);
        setDataReady(false);
    }

    public void run() {
        boolean breakLoops = ChannelInfoImpl.breakLoops;
        while ((getState() & 0xc) <= 0) {
            try {
                while (!hasWork()) {
                    try {
                        synchronized (this) {
                            wait(20);
                        }
                    } catch (Exception e) {
                        if (breakLoops) {
                            break;
                        }
                    }
                }

                if ((getState() & 0xc) > 0 && !breakLoops) {
                    return;
                }
                synchronized (getLock()) {
                    readLoop();
                    if (debug) {
                        System.out.println(strings[28]);
                    }
                    setDataReady(false);
                }
                if (getDataListener() != null) {
                    if (getErrorCount() < 1) {
                        getDataListener().dataReceived(
                                this, getAvailableData(), false);
                    }
                }
            } catch (Exception ie) {
                if (breakLoops) {
                    break;
                }
            }
        }
    }

    public synchronized void setDataListener(DataListener dataListener,
            int bufferSize) {
        if (dataListener == null) {
            throw new NullPointerException();
        }
        if (bufferSize < 1) {
            throw new IllegalArgumentException(strings[29]);
        }
        if (bufferSize > getSensorInfo().getMaxBufferSize()) {
            throw new IllegalArgumentException(strings[16] + bufferSize);
        }
        setDataListener(dataListener, bufferSize, -1, false, false, false);
    }

    public synchronized void setDataListener(DataListener listener,
            int maxBufferSize, long timeoutValue, boolean timestampIncluded,
            boolean uncertaintyIncluded, boolean validityIncluded) {
        if (listener == null) {
            throw new NullPointerException();
        }
        if (maxBufferSize < 1 && timeoutValue < 1) {
            throw new IllegalArgumentException(strings[15]);
        }
        if (maxBufferSize > getSensorInfo().getMaxBufferSize()) {
            throw new IllegalArgumentException(strings[16] + maxBufferSize);
        }
        dataListener = listener;
        setState(STATE_LISTENING);
        setRequest(maxBufferSize, timeoutValue, timestampIncluded,
                uncertaintyIncluded, validityIncluded);
        notify();
    }

    void start() {
        connect();
    }

    void connect() {
        if (connection != null) {
            return;
        }
        int cnt = 0;
        boolean connected = false;
        int max = 10;
        String descriptor = (String) sensorInfo.getProperty(strings[5]);
        do {
            try {
                connection = (StreamConnection) Connector.open(descriptor);
                connected = true;
            } catch (Exception e) {
                cnt++;
                if (debug) {
                    e.printStackTrace();
                }
            }
        } while (!connected && cnt <= max);

        if (!connected) {
            throw new RuntimeException(strings[4]);
        }
        if (this instanceof Thermometer || this instanceof Humiditymeter) {
            if (connection instanceof CommConnection) {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
            }
            if (connection instanceof SocketConnection) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
            }
        }
        try {
            input = connection.openInputStream();
            output = connection.openOutputStream();
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            try {
                connection.close();
            } catch (IOException ie) {
            }
            connection = null;
            throw new RuntimeException(strings[6]);
        }
        new Thread(this).start();
    }

    synchronized void closeStreams() {
        boolean ok = false;
        int cnt = 0;
        do {
            cnt++;
            try {
                input.close();
                output.close();
                connection.close();
                ok = true;
            } catch (Exception ioe) {
                if (debug) {
                    ioe.printStackTrace();
                }
            }
        } while (!ok && cnt < 10);
    }

    abstract byte[] getProbeCommand();

    Object getLock() {
        return lock;
    }

    void initBufferFactory() {
        bufferFactory = new ChannelPool(getSensorInfo(), bufferMode);
    }

    boolean probe() {
        if (connection instanceof FileConnection) {
            return ((FileConnection) connection).canRead();
        }
        if (connection instanceof SocketConnection) {
            return true;
        }

        if (this instanceof Compass) {
            try {
                return input.available() > 0;
            } catch (Exception e) {
                return false;
            }
        }
        try {
            output.write(getProbeCommand());
            output.flush();
            int available = 0;
            if ((available = input.available()) <= 0) {
                return false;
            }
            byte[] buf = new byte[available];
            input.read(buf);
            if (debug) {
                System.out.println(strings[30]);
            }
            return true;
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            return false;
        }
    }

    boolean validateData() {
        boolean breakLoops = ChannelInfoImpl.breakLoops;
        if ((getState() & 0xc) > 0) {
            return false;
        }
        for (int i = 0; i < 5; i++) {
            if (!probe()) {
                if (i > 3) {
                    if (debug) {
                        System.out.println(strings[22]);
                    }
                    return false;
                }
            } else {
                break;
            }
            if (breakLoops) {
                break;
            }
        }

        int len = 10;
        int toleranceLimit = 3;
        Data[] data = emptyData;
        try {
            data = getData(len, -1, false, false, true);
        } catch (Exception e) {
            if (debug) {
                System.out.println((strings[20]) + this + (strings[21]));
                e.printStackTrace();
            }
            return false;
        }
        if (data.length == 0) {
            return false;
        }
        for (int i = 0, c = data.length; i < c; i++) {
            int invalid = 0;
            if (data[i].getChannelInfo().getDataType() == ChannelInfo.TYPE_DOUBLE) {
                double[] buffer = data[i].getDoubleValues();
                try {
                    for (int j = 0; j < len; j++) {
                        if (debug) {
                            System.out.println(strings[19] + this + (strings[25]) + j
                                           + (strings[17]) + buffer[j] + " " + data[i].isValid(j));
                        }
                        invalid += data[i].isValid(j) ? 0 : 1;
                        if (invalid > toleranceLimit) {
                            if (debug) {
                                System.out.println(strings[24]);
                            }
                            return false;
                        }
                        if (breakLoops) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    if (debug) {
                        e.printStackTrace();
                    }
                    if (breakLoops) {
                        break;
                    }
                }
            }
            if (data[i].getChannelInfo().getDataType() == ChannelInfo.TYPE_INT) {
                int[] buffer0 = data[i].getIntValues();
                for (int k = 0; k < len; k++) {
                    if (debug) {
                        System.out.println(strings[23] + k
                                           + (strings[17]) + buffer0[k]
                                           + (strings[18]) + data[i].isValid(k));
                    }
                    invalid += data[i].isValid(k) ? 0 : 1;
                    if (invalid > toleranceLimit) {
                        return false;
                    }
                    if (breakLoops) {
                        break;
                    }
                }
            }
            if (data[i].getChannelInfo().getDataType() == ChannelInfo.TYPE_OBJECT) {
                Object[] buffer1 = data[i].getObjectValues();
                for (int l = 0; l < len; l++) {
                    if (debug) {
                        System.out.println(strings[23] + l
                                           + (strings[17]) + buffer1[l]
                                           + (strings[18]) + data[i].isValid(l));
                    }
                    invalid += data[i].isValid(l) ? 0 : 1;
                    if (invalid > toleranceLimit) {
                        return false;
                    }
                    if (breakLoops) {
                        break;
                    }
                }
            }
            if (breakLoops) {
                break;
            }
        }
        return true;
    }

    boolean isInRange(ChannelInfo info, double v) {
        MeasurementRange[] r = info.getMeasurementRanges();
        for (int i = 0; i < r.length; i++) {
            if (v < r[i].getSmallestValue()) {
                continue;
            }
            if (v > r[i].getLargestValue()) {
                continue;
            }
            return true;
        }
        return r.length == 0;
    }

    void readLoop() {
        boolean breakLoops = ChannelInfoImpl.breakLoops;
        int readBuffers = 0;
        resetErrors();
        long old = 0;
        long now = 0;

        // repeats while a new request arrived during the previous read
        while ((now = getRequestTime()) != old) {
            old = now;
            int bufferSize = computeBufferSize();
            prepareBuffers(bufferSize);
            long timeout = request.getInterval();
            if (timeout > 0) {
                long time = System.currentTimeMillis();
                readBuffers = 0;
                try {
                    while (readBuffers < bufferSize
                            && (getState() & 0xc) < 1
                            && System.currentTimeMillis() - time < timeout
                            && old == getRequestTime()) {
                        read(buffers);
                        readBuffers++;
                        if (breakLoops) {
                            break;
                        }
                    }
                } catch (IOException ioe) {
                    if (debug) {
                        ioe.printStackTrace();
                    }
                    incrementErrors();
                } catch (Exception e) {
                    if (debug) {
                        e.printStackTrace();
                    }
                }
                if (readBuffers >= bufferSize - 1) {
                    continue;
                }
                for (int i = 0, c = buffers.length; i < c; i++) {
                    buffers[i].reset();
                    if (breakLoops) {
                        break;
                    }
                }
                continue;
            }
            if (debug) {
                System.out.println((strings[31]) + bufferSize);
            }
            try {
                readBuffers = 0;
                while (readBuffers < bufferSize
                        && (getState() & 0xc) < 1
                        && old == getRequestTime()) {
                    read(buffers);
                    readBuffers++;
                    if (breakLoops) {
                        break;
                    }
                }
            } catch (IOException ioe) {
                if (debug) {
                    ioe.printStackTrace();
                }
                incrementErrors();
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
                if (breakLoops) {
                    break;
                }
            }
        }
    }

    abstract void read(ChannelData[] buffers) throws IOException;

    synchronized void setPending(boolean pending) {
        if (pending) {
            this.pending = pending;
            notify();
        } else {
            ChannelInfo[] channelInfos = getSensorInfo().getChannelInfos();
            for (int i = 0, c = channelInfos.length; i < c; i++) {
                ChannelImpl channel = (ChannelImpl) getChannel(channelInfos[i]);
                if (channel.isActive()) {
                    return;
                }
                if (channel.getListener() != null) {
                    return;
                }
                if (ChannelInfoImpl.breakLoops) {
                    break;
                }
            }
            this.pending = pending;
        }
    }

    synchronized void setState(int newState) throws IllegalStateException {
        int oldState = getState();
        if (newState == oldState) {
            return;
        }
        switch (oldState) {
        default  :
            break;
        case STATE_OPENED:
            switch (newState) {
            case STATE_LISTENING:
            case 8:
            case STATE_CLOSED:
                state = newState;
                break;
            default  :
                throw new IllegalStateException(describeState(oldState, newState));
            }
            break;
        case STATE_LISTENING:
            switch (newState) {
            case STATE_OPENED:
            case 8:
            case STATE_CLOSED:
                state = newState;
                break;
            default  :
                throw new IllegalStateException(describeState(oldState, newState));
            }
            break;
        case 8:
            if (newState == STATE_CLOSED) {
                state = newState;
                break;
            } else {
                throw new IllegalStateException(describeState(oldState, newState));
            }
        case STATE_CLOSED:
            if (newState == 8) {
                return;
            }
            if (newState == STATE_CLOSED) {
                return;
            }
            throw new IllegalStateException(describeState(oldState, newState));
        }
    }

    private synchronized void incrementErrors() {
        errorCount++;
    }

    private long getRequestTimeout() {
        return request.getInterval();
    }

    private Data[] pollData(int bufferSize) throws IOException {
        if (bufferSize < 1) {
            throw new IllegalArgumentException(strings[27]);
        }
        if (bufferSize > getSensorInfo().getMaxBufferSize()) {
            throw new IllegalArgumentException((strings[2]) + bufferSize);
        }
        return getData(bufferSize, -1, false, false, false);
    }

    private ChannelData[] createBuffers(int bufferSize) {
        ChannelInfo channelInfo[] = getSensorInfo().getChannelInfos();
        ChannelData[] buffers = new ChannelData[channelInfo.length];
        for (int i = 0, c = channelInfo.length; i < c; i++) {
            try {
                buffers[i] = new ChannelData(channelInfo[i], bufferSize,
                                             isTimestampIncluded(), isUncertaintyIncluded(),
                                             isValidityIncluded());
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
            if (ChannelInfoImpl.breakLoops) {
                break;
            }
        }
        return buffers;
    }

    private synchronized DataListener getDataListener() {
        return dataListener;
    }

    private synchronized int getErrorCount() {
        return errorCount;
    }

    private String describeState(int fromState, int toState) {
        return strings[8] + stateName(fromState)
               + (strings[7]) + stateName(toState);
    }

    private Data[] getAvailableData() {
        if (buffers == null) {
            return emptyData;
        }
        if (buffers.length > 0) {
            return buffers;
        }
        return emptyData;
    }

    private synchronized int computeBufferSize() {
        int bufferSize = getRequestSize();
        long timeout = getRequestTimeout();
        float sampleRate = ((Float) getSensorInfo().getProperty(strings[0]))
                            .floatValue();
        if (bufferSize < 1) {
            bufferSize = (int) (timeout * sampleRate / 1000);
        }
        int maxBufferSize = getSensorInfo().getMaxBufferSize();
        bufferSize = bufferSize > maxBufferSize ? maxBufferSize : bufferSize;
        return bufferSize;
    }

    private synchronized long getRequestTime() {
        return requestTime;
    }

    private String stateName(int state) {
        switch (state) {
        case STATE_OPENED:
            return strings[9];

        case 8:
            return strings[10];

        case STATE_LISTENING:
            return strings[11];

        case STATE_CLOSED:
            return strings[12];

        default:
            return "";
        }
    }

    private synchronized boolean isDataReady() {
        return dataReady;
    }

    private synchronized boolean isPending() {
        return pending;
    }

    private synchronized void resetErrors() {
        errorCount = 0;
    }

    private synchronized boolean hasWork() {
        if (getDataListener() != null) {
            return true;
        }
        if (isPending()) {
            return true;
        }
        return isDataReady();
    }

    private int getRequestSize() {
        return request.getBufferSize();
    }

    private boolean isTimestampIncluded() {
        return request.isTimestampIncluded();
    }

    private boolean isUncertaintyIncluded() {
        return request.isUncertaintyIncluded();
    }

    private boolean isValidityIncluded() {
        return request.isValidityIncluded();
    }

    private synchronized void prepareBuffers(int bufferSize) {
        if (bufferMode > 0) {
            buffers = bufferFactory.nextSample(bufferSize, isTimestampIncluded(),
                                               isUncertaintyIncluded(), isValidityIncluded());
        } else {
            buffers = createBuffers(bufferSize);
        }
    }

    private synchronized void setRequest(int maxBufferSize, long timeoutValue,
                                         boolean timestampIncluded, boolean uncertaintyIncluded,
                                         boolean validityIncluded) {
        updateTimestamp();
        if (request.matches(
                maxBufferSize, timeoutValue, timestampIncluded,
                uncertaintyIncluded, validityIncluded)) {
            return;
        }
        if (maxBufferSize == 1 && timeoutValue == 0 && !timestampIncluded
                && !uncertaintyIncluded && !validityIncluded) {
            request = defaultRequest;
            return;
        }
        request = new ChannelSettings(maxBufferSize,
                                      timeoutValue, timestampIncluded,
                                      uncertaintyIncluded, validityIncluded);
    }

    private synchronized void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
        notify();
    }

    private synchronized void updateTimestamp() {
        requestTime = System.currentTimeMillis();
    }

    // strings of at least two characters pass unchanged; a single one gets its own mask
    private static char[] toXorChars(final String s2) {
        final char[] data = s2.toCharArray();
        if (data.length >= 2) {
            return data;
        }
        while (data.length == 0) {
        }
        data[0] ^= (char) 25;
        return data;
    }

    // XORs each character with a key cycling through five values
    private static String decodeString(final char[] values) {
        int i = 0;
        do {
            int n = 0;
            switch (i % 5) {
            case 0: {
                n = 118;
                break;
            }
            case 1: {
                n = 114;
                break;
            }
            case 2: {
                n = 30;
                break;
            }
            case 3: {
                n = 76;
                break;
            }
            default: {
                n = 25;
                break;
            }
            }

            values[i] ^= (char) n;
            i++;
        } while (i < values.length);

        return new String(values).intern();
    }

    private static String[] strings = {decodeString(toXorChars("\u0005\u0013s<u\u001f\u001cy\u001ex\u0002\u0017")),
                               decodeString(toXorChars("\u0014\u0007x*|\u0004Rm%c\u0013R\u007f\"}V\u0006w!|\u0019\u0007jl{\u0019\u0006vl{\u0013\u001eq;9G")),
                               decodeString(toXorChars("\u0014\u0007x*|\u0004Rm%c\u0013R|)`\u0019\u001czlm\u001e\u0017>!x\u000e\u001bs9tLR")),
                               decodeString(toXorChars("\u0012\u0013j-9\u0004\u0017\u007f(`")),
                               decodeString(toXorChars("\u0015\u0013p\"v\u0002Rq<|\u0018Rj$|V\u0016{:p\u0015\u0017>/v\u0018\u001c{/m\u001f\u001dp")),
                               decodeString(toXorChars("\u0015\u001dp\"|\u0015\u0006w#w#\u0000r")),
                               decodeString(toXorChars("\u0015\u0013p\"v\u0002Rq<|\u0018Rj$|V\u0016{:p\u0015\u0017>?m\u0004\u0017\u007f!j")),
                               decodeString(toXorChars("V\u0006ql")),
                               decodeString(toXorChars("\u001f\u001er)~\u0017\u001e>?m\u0017\u0006{lz\u001e\u0013p+|V\u0014l#tV")),
                               decodeString(toXorChars("\u0019\u0002{\"|\u0012")),
                               decodeString(toXorChars("\u0015\u001eq?p\u0018\u0015")),
                               decodeString(toXorChars("\u001a\u001bm8|\u0018\u001bp+")),
                               decodeString(toXorChars("\u0015\u001eq?|\u0012")),
                               decodeString(toXorChars("\u0015\u001a\u007f\"w\u0013\u001e>\"v\u0002Rq*9\u0002\u001aw?9\u0005\u0017p?v\u0004")),
                               decodeString(toXorChars("\u0015\u001a\u007f\"w\u0013\u001e>%w\u0010\u001d>%jV\u001ck u")),
                               decodeString(toXorChars("\u001a\u001bm8|\u0018\u0017ll{\u0003\u0014x)kV\u0001w6|V\u0013p(9\u0002\u001bs)v\u0003\u0006>.v\u0002\u001a>.|\u001a\u001dil(")),
                               decodeString(toXorChars("\u001a\u001bm8|\u0018\u0017ll{\u0003\u0014x)kV\u0001w6|V\u0010{5v\u0018\u0016>8q\u0013Rs-a\u001f\u001fk!#V")),
                               decodeString(toXorChars("V\u0004\u007f l\u0013R")),
                               decodeString(toXorChars("V\u0004\u007f p\u0012R")),
                               decodeString(toXorChars("\u0005\u0017p?v\u0004R")),
                               decodeString(toXorChars("\u0004\u0017\u007f(p\u0018\u0015>")),
                               decodeString(toXorChars("V\u0014\u007f%u\u0013\u0016")),
                               decodeString(toXorChars("\u0012\u0017h%z\u0013Rz%}V\u001cq89\u0017\u001cm;|\u0004Rj$|V\u0002l#{\u0013")),
                               decodeString(toXorChars("\u0005\u0013s<u\u0013R")),
                               decodeString(toXorChars("\u0002\u001dqlt\u0017\u001cglp\u0018\u0004\u007f p\u0012Rm-t\u0006\u001e{?")),
                               decodeString(toXorChars("LRm-t\u0006\u001e{l")),
                               decodeString(toXorChars("\u0014\u000b{")),
                               decodeString(toXorChars("\u0014\u0007x*|\u0004Rm%c\u0013R|)u\u0019\u0005>}")),
                               decodeString(toXorChars("\u0004\u0017\u007f(9\u001a\u001dq<9\u0012\u001dp)")),
                               decodeString(toXorChars("\u001a\u001bm8|\u0018\u0017ll{\u0003\u0014x)kV\u0001w6|V\u0010{ v\u0001R/")),
                               decodeString(toXorChars("\u0012\u0017h%z\u0013R\u007f\"j\u0001\u0017l)}V\u0006v)9\u0006\u0000q.|")),
                               decodeString(toXorChars("\u0004\u0017\u007f(p\u0018\u0015>?x\u001b\u0002r)jLR"))
    };

}
