package com.nokia.phone.ri.sensor;

import com.nokia.phone.sdk.concept.midlet.MIDletSuite;
import com.nokia.phone.sdk.concept.midlet.Scheduler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Condition;
import javax.microedition.sensor.ConditionListener;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorListener;

public class SensorManagerImpl implements Runnable, SensorListener, ConditionListener {
    // marks a slot whose sensor is currently not connected
    private static final Object notConnected = new Object();
    static boolean debug = System.getProperty(toXorChars(decodeString("\u007fq{D\"~:qR/ys")))
            != null;

    private static SensorManagerImpl instance;
    private static final SensorInfoImpl[] emptyInfos = new SensorInfoImpl[0];
    private static final String[] permissions = new String[] {
        toXorChars(decodeString("fucV5\"y|T?cqq^9e{{\u0019>izfX?\"DgX9iwaR)_q{D\"~")),
        toXorChars(decodeString("fucV5\"y|T?cqq^9e{{\u0019>izfX?\"Dg^;m`pd(bgzE"))};
    private static final char[] separators = new char[] { ' ', ':', '=', '&', ',' };

    private static Vector infoLists;
    private static Vector connectionLists;
    private static Vector pendingUrls;
    private static Vector listeners;
    private static Hashtable connections;
    private static Hashtable conditions;
    private static Hashtable conditionData;

    private static String[] strings;

    public static boolean active;

    private static final int sleepMillis = System.getProperty(toXorChars(decodeString("\u007fq{D\"~:xX#e`zEc\u007fxpR=")))
            == null ? 0 : Integer.parseInt(System.getProperty(toXorChars(decodeString("\u007fq{D\"~:xX#e`zEc\u007fxpR="))));

    private SensorManagerImpl() {
        new Thread(this).start();
    }

    static {
        strings = new String[] { toXorChars(decodeString("yz~Y\"{z5D(bgzE")),
                toXorChars(decodeString("x|p\u0017!egaR#if5V!~qtS4,x|D9izf\u00179c4a_$\u007f4eB>d4fR#\u007f{g")),
                toXorChars(decodeString("\u007fq{D\"~4|Y+c4|Dmbay[")),
                toXorChars(decodeString("`}fC(bqg\u0017$\u007f4{B!`")),
                toXorChars(decodeString("`}fC(bqg\u0017,`fpV)u4gR*egaR?ip")),
                toXorChars(decodeString("auyQ\"~ypSmo{{S$x}zYmez5G8\u007f|5b\u001f@")),
                toXorChars(decodeString("o{{S$x}zYw,")),
                toXorChars(decodeString("|qgZ$\u007fg|X#@qcR!")),
                toXorChars(decodeString("a{{^9cf/\u0017.dqv\\$bs5D(bgzE>")),
                toXorChars(decodeString("\u007fq{D\"~4`Y,zu|[,nxp\rm")),
                toXorChars(decodeString("\u007fq{D\"~4tA,extU!i.5")),
                toXorChars(decodeString("exyR*mx5T%mftT9if5^#,wzY9ila\u00179udp\rm")),
                toXorChars(decodeString("j{`Y),")),
                toXorChars(decodeString("m4fR#\u007f{g\u0017\u0018^X5C\",r|Y),ytNmb{a\u0017%cxq\u0017.czq^9e{{D")),
                toXorChars(decodeString("`{vV9e{{")),
                toXorChars(decodeString(",gpY>cff")),
                toXorChars(decodeString("o{{C(t`5C4|q/\u0017")),
                toXorChars(decodeString("exyR*mx5T%mftT9if5^#,e`V#x}aNw,")),
                toXorChars(decodeString("a{qR!1")),
                toXorChars(decodeString("o{{C(t`AN=i)")),
                toXorChars(decodeString("\u007fq{D\"~.")),
                toXorChars(decodeString("`{vV9e{{\n")),
                toXorChars(decodeString("b{5F8mza^9u4|YmYFY")),
                toXorChars(decodeString("|af_\u0018~xf")),
                toXorChars(decodeString("|af_mYFY\u0017=izq^#k")),
                toXorChars(decodeString("|af_mo{{S$x}zY>,gpC")),
                toXorChars(decodeString("o{{Y(o`pSw,")),
                toXorChars(decodeString("\u007f`tE9ezr\u0017>izfX?")),
                toXorChars(decodeString("oxtD>BuxR")),
                toXorChars(decodeString("b{5G(~y|D>e{{\u00179c4zG(b4a_(,gpY>cf")),
                toXorChars(decodeString("`{tS$bs5D(bgzEmoxtD>,")),
                toXorChars(decodeString("\u007fq{D\"~4fC,~`pS")),
                toXorChars(decodeString("ou{Y\"x4yX,h4a_(,gpY>cf5T!mgf")),
                toXorChars(decodeString("|af_mo{{S$x}zYmaqa\rm")),
                toXorChars(decodeString("b{5T\"bp|C$czf\u0017$b4eB>d4@e\u0001")),
                toXorChars(decodeString("o|tY#ix/")),
                toXorChars(decodeString("~qr^>xqg^#k4eB>d4@e\u0001,")),
                toXorChars(decodeString("|af_mYFY\u0017$\u007f4{B!`")),
                toXorChars(decodeString("dax^)e`l")),
                toXorChars(decodeString("xqxG(~uaB?i")),
                toXorChars(decodeString("dqtS$bs")),
                toXorChars(decodeString("myw^(b`")),
                toXorChars(decodeString("yz~Y\"{z5T\"b`pO9,`lG(64")),
                toXorChars(decodeString("hqc^.i")),
                toXorChars(decodeString("ygpE")) };
        
        infoLists = new Vector();
        connectionLists = new Vector();
        pendingUrls = new Vector();
        listeners = new Vector();
        connections = null;
        conditions = null;
        conditionData = null;
    }

    private static final int keyLength = strings[35].length();

    public static SensorManagerImpl getInstance() {
        if (instance == null) instance = new SensorManagerImpl();
        return instance;
    }
    public synchronized void addSensorListener(SensorListener listener,
            SensorInfo info) {
        final boolean once = ChannelInfoImpl.once;
        if (listener == null) throw new NullPointerException(strings[3]);
        if (info == null) throw new NullPointerException(strings[2]);
        int i;
        Vector v = null;
        boolean hasProp = hasUrlProperty(info);
        final SensorInfo[] infos = findSensors(info.getQuantity(),
                info.getContextType());
        int count = infos.length;
        if (count == 0)
            throw new IllegalArgumentException(strings[0]);
        for (i = 0; i < count && infos[i] != info;) {
            ++i;
            if (once) break;
        }

        if (i == count) throw new IllegalArgumentException(strings[0]);

        int infoIndex = -1;
        if ((infoIndex = getListeners().indexOf(listener)) > -1) {
            try {
                v = (Vector) infoLists.elementAt(infoIndex);
            } catch (Exception ex) {
                if (debug) ex.printStackTrace();
            }
            if (v.contains(info)) {
                if (hasProp) {
                    if (debug)
                        System.out.println(strings[4]);
                    throw new RuntimeException(strings[1]);
                }
                return;
            }
        } else {
            listeners.addElement(listener);
            infoIndex = listeners.size() - 1;
        }

        addInfo(info, infoIndex);

        Object ref = notConnected;

        final boolean available = info.isAvailable();
        if (available) {
            ref = connectSensor(info);
        }
        addConnection(ref, infoIndex);

        if (available) {
            listener.sensorAvailable(info);
            if (once)
                listener.sensorUnavailable(info);
        } else {
            listener.sensorUnavailable(info);
        }
        notifyAll();
    }

    public void addSensorListener(SensorListener listener,
            String quantity) {
        if (listener == null) throw new NullPointerException();
        if (quantity == null) throw new NullPointerException();

        final SensorInfo[] infos = findSensors(quantity, null);
        for (int i = 0, count = infos.length; i < count; ++i) {
            addSensorListener(listener, infos[i]);
            if (ChannelInfoImpl.once) break;
        }
    }

    public synchronized void blockUntilPushable(String url) {
        while (!isPending(url)) {
            try {
                waitForWork();
            } catch (Exception ex) {
                ex.printStackTrace();
                if (ChannelInfoImpl.once) break;
            }
        }
    }

    public void conditionMet(SensorConnection connection, Data data,
            Condition condition) {
        Vector urls = (Vector) connection.getSensorInfo().getProperty(strings[23]);
        String url = UrlConditionRegistry.getMetUrl(urls, data.getChannelInfo(),
                condition);
        if (url == null) return;
        if (conditions == null) conditions = new Hashtable();
        if (conditionData == null) conditionData = new Hashtable();
        conditions.put(connection, condition);
        conditionData.put(connection, data);

        removeUrl(url);
        if (debug)
            System.out.println(strings[33] + url);
        addPendingUrl(url);
    }

    public static SensorInfo[] findSensors(String quantity,
            String contextType) {
        boolean once = ChannelInfoImpl.once;
        if (contextType != null
                && !contextType.equals(strings[41])
                && !contextType.equals(strings[44])
                && !contextType.equals(strings[43]))
            throw new IllegalArgumentException(strings[42] + contextType);

        final SensorInfo[] s = sensorsFor(quantity);
        if (contextType == null) return s;

        final Vector vQuantity = new Vector();
        for (int i = 0, count = s.length; i < count; ++i) {
            if (s[i].getContextType().equals(contextType)) {
                vQuantity.addElement(s[i]);
            }
            if (once) break;
        }
        final int size = vQuantity.size();
        if (size == 0) return emptyInfos;

        final SensorInfoImpl[] sensors = new SensorInfoImpl[size];
        int i = 0;
        for (final Enumeration e = vQuantity.elements(); e.hasMoreElements(); ++i) {
            sensors[i] = (SensorInfoImpl) e.nextElement();
            if (once) break;
        }
        return sensors;
    }

    public static SensorInfo[] findSensors(String url) {
        boolean once = ChannelInfoImpl.once;
        if (url == null) throw new NullPointerException();
        if (url.startsWith(strings[20])) {
            url = url.substring(strings[20].length());
        }
        if (url.indexOf("?") >
                -1) {
            throw new IllegalArgumentException(strings[13]);
        }

        int length = url.length();

        boolean lastUrlPart = false;
        int r, s = 0;
        r = url.indexOf(";", s);
        if (r < 0) r = url.indexOf("?", s);
        if (r < 0) {
            r = length;
            lastUrlPart = true;
        }

        final String quantity = url.substring(s, r);
        for (int i = 0, count = separators.length; i < count; ++i) {
            if (quantity.indexOf(separators[i]) > -1) {
                throw new IllegalArgumentException(strings[17] + separators[i]);
            }
            if (once) break;
        }
        if (quantity == null) throw new IllegalArgumentException(strings[22]);

        if (lastUrlPart) {
            return findSensors(quantity, /*contextType*/null);
        }

        String text = null;
        if (url.indexOf(strings[19]) > 0) {
            s = url.indexOf(strings[19]) + strings[19].length();
            r = url.indexOf(";", s);
            if (r < 0) r = url.indexOf("?", s);
            if (r < 0) r = url.length();
            text = url.substring(s, r);

            for (int i = 0, count = separators.length; i < count; ++i) {
                if (text.indexOf(separators[i]) > -1) {
                    throw new IllegalArgumentException(strings[11] +
                            separators[i]);
                }
                if (once) break;
            }
            if (debug)
                System.out.println(strings[16] + text);
        }

        final SensorInfo[] list = findSensors(quantity, text);
        if (debug)
            System.out.println(strings[12]
                    + list.length + strings[15]);
        if (list.length < 1) return emptyInfos;
        if (r == url.length()) return list;

        String model = null;
        if (url.indexOf(strings[18]) > 0) {
            s = url.indexOf(strings[18])
                    + strings[18].length();
            r = url.indexOf(";", s);
            if (r < 0) r = url.indexOf("?", s);
            if (r < 0) r = url.length();
            model = url.substring(s, r);
        }

        String vendor = null;
        if (url.indexOf(strings[21]) > 0) {
            s = url.indexOf(strings[21])
                    + strings[21].length();
            r = url.indexOf(";", s);
            if (r < 0) r = url.indexOf("?", s);
            if (r < 0) r = url.length();
            if (s > 0 && r > 0)
                vendor = url.substring(s, r);
        }

        if (model == null && vendor == null) return list;

        SensorInfo[] sensors = list;

        if (model != null) {
            final Vector vModel = new Vector();

            for (int i = 0, count = sensors.length; i < count; ++i) {
                final String m = sensors[i].getModel();
                if (m.equals(model))
                    vModel.addElement(sensors[i]);
                if (once) break;
            }

            final int size = vModel.size();
            if (size < 1) return emptyInfos;

            final SensorInfoImpl[] sizedList = new SensorInfoImpl[size];

            int index = 0;
            final Enumeration e = vModel.elements();
            while (e.hasMoreElements()) {
                sizedList[index++] = (SensorInfoImpl) e.nextElement();
                if (once) break;
            }

            if (vendor == null) return sizedList;
            if (sizedList.length < 1) return emptyInfos;

            sensors = sizedList;
        }

        final Vector vVendor = new Vector();
        for (int i = 0, count = sensors.length; i < count; ++i) {
            final String v = (String) sensors[i].getProperty(strings[14]);
            if (v.equals(vendor))
                vVendor.addElement(sensors[i]);
            if (once) break;
        }
        if (vVendor.size() < 1) return emptyInfos;
        final SensorInfoImpl[] sizedList = new SensorInfoImpl[vVendor.size()];

        int index = 0;
        for (final Enumeration e2 = vVendor.elements(); e2.hasMoreElements(); ++index) {
            sizedList[index] = (SensorInfoImpl) e2.nextElement();
            if (once) break;
        }

        return sizedList;
    }

    public static SensorConnection getSensor(SensorInfo info) {
        if (!checkPermission(info))
            throw new SecurityException(strings[29]);
        SensorConnection connection = null;

        if (connections == null) {
            connections = new Hashtable();
            if (ChannelInfoImpl.once) connection = (SensorConnection) connections.get(info);
        } else {
            connection = (SensorConnection) connections.get(info);
        }

        if (connection != null) return connection;
        final String className = (String) info.getProperty(strings[28]);
        if (debug)
            System.out.println(strings[30] + className);
        try {
            final Class clazz = Class.forName(className);
            connection = (SensorConnection) clazz.newInstance();
        } catch (Exception ex) {
            if (debug) {
                ex.printStackTrace();
                System.out.println(strings[32]);
            }
            return null;
        }

        if (debug)
            System.out.println(strings[27]);

        ((AbstractSensor) connection).start();

        if (debug)
            System.out.println(strings[31]);

        connections.put(info, connection);

        return connection;
    }

    public synchronized boolean registerUrl(String url) {
        boolean once = ChannelInfoImpl.once;

        if (url == null) throw new NullPointerException(strings[37]);

        final int query = url.indexOf("?");

        final String quantity = query < 0 ? url : url.substring(0, query);

        final SensorInfo[] infos = findSensors(quantity);
        if (debug)
            System.out.println(strings[36] + url);
        if (infos == null) return false;

        int length = infos.length;
        if (length < 1) return false;

        int count = 0;
        for (int i = 0; i < length; ++i) {
            Vector v = null;

            try {
                v = (Vector)infos[i].getProperty(strings[23]);
            } catch (Exception ex) {
                v = new Vector();
            }

            try {
                UrlConditionRegistry.insert(v, url);
            } catch (Exception ex) { }
            
            ((SensorInfoImpl) infos[i]).setProperty(strings[23], v);

            try {
                addSensorListener(instance, infos[i]);
                ++count;
            } catch (Exception ex) {
                if (debug)
                    ex.printStackTrace();
            }
            if (once) break;
        }

        return count > 0;
    }

    public synchronized void removeSensorListener(SensorListener listener) {
        if (listener == null) throw new NullPointerException();
        int index = -1;
        synchronized (listeners) {
            if ((index = listeners.indexOf(listener)) > -1) {
                listeners.removeElementAt(index);
                connectionLists.removeElementAt(index);
                infoLists.removeElementAt(index);
            }
        }
    }

    public void run() {
        boolean once = ChannelInfoImpl.once;

        while (true) {
            try {
                Thread.sleep(sleepMillis);
            } catch (Exception ex) { }
            try {
                int i;

                // checks and waits under the lock of addSensorListener's notifyAll: no wake-up is lost
                synchronized (this) {
                    for (i = 0; getListeners().size() < 1;) {
                        ++i;
                        try {
                            waitForWork();
                        } catch (Exception ex) {
                            if (debug)
                                ex.printStackTrace();
                            if (once) break;
                        }
                    }
                }

                if (debug)
                    System.out.println(strings[8]);

                i = 0;    
                // the pass goes over the lists as they stood at its start, while other threads add and remove
                final Vector passListeners, passConnections, passInfos;
                synchronized (this) {
                    passListeners = (Vector) getListeners().clone();
                    passConnections = (Vector) getConnections().clone();
                    passInfos = (Vector) getInfos().clone();
                }
                for (Enumeration e = passListeners.elements(); e.hasMoreElements(); ++i) {
                    final SensorListener listener = (SensorListener) e.nextElement();
                    final Vector connections = (Vector) passConnections.elementAt(i);

                    int s = 0;
                    for (final Enumeration c = connections.elements(); c.hasMoreElements(); ++s) {
                        SensorConnection connection = null;
                        Object obj = c.nextElement();
                        if (obj == notConnected) {
                            final SensorInfo info = getSensorInfo(passInfos, i, s);
                            if ((connection = connectSensor(info))
                                    != null) {
                                connections.setElementAt(connection, s);
                                if (debug)
                                    System.out.println(strings[10] + info.getUrl());
                                listener.sensorAvailable(info);
                            }
                        } else {
                            try {
                                connection = (SensorConnection) obj;
                            } catch (Exception ex) {
                                if (debug)
                                    ex.printStackTrace();
                                connections.setElementAt(notConnected, s);
                                if (!once) continue;
                            }
                            try {
                                if (((AbstractSensor) connection).validateData() && !once) continue;
                            } catch (Exception ex) {
                                if (debug)
                                    ex.printStackTrace();
                            }

                            final SensorInfo info = getSensorInfo(passInfos, i, s);
                            if (debug)
                                System.out.println(strings[9]
                                        + info.getUrl());
                            listener.sensorUnavailable(info);
                            connections.setElementAt(notConnected, s);
                            try {
                                connection.close();
                            } catch (Exception ex) {
                                if (debug) ex.printStackTrace();
                            }
                        }
                        if (once) break;
                    }
                    if (once) break;
                }
            } catch (Throwable t) { }
        }
    }

    public void sensorAvailable(SensorInfo info) {
        final String url = (String) ((Vector) info.getProperty(strings[23]))
                .elementAt(0);

        int index = -1;
        if ((index = url.indexOf("?")) == -1) {
            removeUrl(url);
            addPendingUrl(url);
            return;
        }

        final AbstractSensor sensor = (AbstractSensor) getSensor(info);

        String conditions = index < 0 ? null
                : url.substring(index + 1);

        if (conditions == null) return;
        try {
            addConditions(info, url);
        } catch (IllegalArgumentException ex) {
            if (debug)
                ex.printStackTrace();
            closeChannels(info);
        }
        final ChannelInfo[] channelInfos = info.getChannelInfos();
        for (int i = 0, count = channelInfos.length; i < count; ++i) {
            if (((ChannelImpl) sensor.getChannel(channelInfos[i])).getData().length
                    > 0)
                    ((ChannelImpl) sensor.getChannel(channelInfos[i])).setListener(instance);
            if (ChannelInfoImpl.once) break;
        }
        if (debug)
            System.out.println(strings[25]);
        connections.put(info, sensor);
    }

    public void sensorUnavailable(SensorInfo info) {
    }

    public void unregisterUrl(String url) {
        pendingUrls.removeElement(url);
        removeUrl(url);
    }

    static synchronized SensorInfo[] connectedSensors() {
        if (connections == null) return emptyInfos;
        final int size = connections.size();
        if (size < 1) return emptyInfos;

        final SensorInfoImpl[] sensors = new SensorInfoImpl[size];
        int count = 0;
        for (final Enumeration e = connections.keys(); e.hasMoreElements(); ++count) {
            sensors[count] = (SensorInfoImpl) e.nextElement();
            if (ChannelInfoImpl.once) break;
        }
        return sensors;
    }

    static synchronized void disconnect(SensorInfo info) {
        SensorConnection conn = null;
        if (connections != null && connections.containsKey(info)) {
            try {
                conn = getSensor(info);
            } catch (Exception ex) { }
            connections.remove(info);
            if (conditions != null)
                conditions.remove(conn);
            if (conditionData != null)
                conditionData.remove(conn);
        }
    }

    static synchronized boolean dispatchCondition(SensorConnection connection,
            ConditionListener listener) {
        if (conditions == null || !conditions.containsKey(connection)) return false;
        if (!conditionData.containsKey(connection)) return false;
        listener.conditionMet(connection, (Data) conditionData.get(connection),
                (Condition) conditions.get(connection));
        conditions.remove(connection);
        conditionData.remove(connection);
        return true;
    }

    private static synchronized void addConnection(Object connection,
            int index) {
        final boolean once = ChannelInfoImpl.once;
        final Object o = getConnections().size() <= index ? null : getConnections().elementAt(index);
        Vector v = null;
        if (o == null) {
            v = new Vector();
            if (once) v = (Vector) o;
        } else {
            v = (Vector) o;
        }
        v.addElement(connection);
        if (o == null) {
            getConnections().addElement(v);
            if (once) getConnections().setElementAt(v, index);
        } else {
            getConnections().setElementAt(v, index);    
        }
    }

    private static synchronized void addInfo(SensorInfo info, int index) {
        boolean once = ChannelInfoImpl.once;
        final Object o = getInfos().size() <= index ? null : getInfos().elementAt(index);
        Vector v = null;
        if (o == null) {
            v = new Vector();
            if (once) v = (Vector) o;
        } else {
            v = (Vector) o;
        }
        v.addElement(info);
        if (o == null) {
            getInfos().addElement(v);
            if (once) getInfos().setElementAt(v, index);
        } else {
            getInfos().setElementAt(v, index);
        }
    }

    private static void addConditions(SensorInfo info, String url) {
        final boolean once = ChannelInfoImpl.once;
        int r = url.indexOf(strings[35]), s = -1;
        if (r < 0) throw new IllegalArgumentException(strings[34]);
        for (; r >= 0; r = url.indexOf(strings[35], r + 1)) {
            s = url.indexOf(strings[35], r + 1);
            final String uriCondition = s < 0 ? url.substring(r) : url.substring(r, s - 1);
            addCondition(info, uriCondition);
            if (once) break;
        }
    }

    private static void addCondition(SensorInfo info, String conditionString) {
        final boolean once = ChannelInfoImpl.once;
        final int eq = conditionString.indexOf("=");

        if (eq < keyLength)
            return;
        final String channelID = conditionString.substring(keyLength, eq);
        final ChannelInfo channelInfo = ((SensorInfoImpl) info).getChannelInfo(channelID);

        final Vector conditions = parseConditionList(conditionString.substring(eq + 1));

        SensorConnection connection = null;
        try {
            connection = getSensor(info);
        } catch (Exception ex) { }

        try {
            for (int i = 0, count = conditions.size(); i < count; ++i) {
                ((ChannelImpl) connection.getChannel(channelInfo)).addCondition((Condition) conditions.elementAt(i));
                if (once) break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private synchronized void addPendingUrl(String url) {
        if (!pendingUrls.contains(url)) {
            if (debug)
                System.out.println(strings[24]);
            pendingUrls.addElement(url);
        }
        notifyAll();
    }

    private synchronized void waitForWork() {
        try {
            wait();
        } catch (Exception ex) {
            if (debug)
                ex.printStackTrace();
        }
    }

    private static SensorInfo[] sensorsFor(String quantity)
            throws SecurityException {
        if (quantity != null) return sensorsByName(quantity);
        return new SensorInfo[] { Compass.createSensorInfo(),
                Thermometer.createSensorInfo(),
                Humiditymeter.createSensorInfo() };

    }

    private SensorConnection connectSensor(SensorInfo info) {
        SensorConnection sensor = null;
        try {
            sensor = getSensor(info);
            if (debug) System.out.println(strings[26] + sensor);
        } catch (Exception ex) {
            if (debug) ex.printStackTrace();
            return null;
        }

        try {
            if (((AbstractSensor) sensor).validateData()) return sensor;
        } catch (Exception ex) {
            if (debug) ex.printStackTrace();
        }

        if (sensor != null) {
            try {
                sensor.close();
            } catch (Exception ex) {
                if (debug) ex.printStackTrace();
            }
        }

        return null;
    }

    private static Vector parseConditionList(String conditionList) {
        final boolean once = ChannelInfoImpl.once;
        int s, e, s2, e2;
        s = e = s2 = e2 = -1;
        String substr = null;
        Vector conditions = new Vector();

        for (s = 0; (e = conditionList.indexOf("&", s + 1)) >= 0;) {
            e2 = conditionList.indexOf("&", e + 1);
            substr = e2 < 0 ? conditionList.substring(s)
                    : conditionList.substring(s, e2);
            s = e2 < 0 ? e : e2;
            final Condition condition = ChannelImpl
                    .parseCondition(substr);
            if (condition == null) {
                throw new IllegalArgumentException(strings[5]);
            }
            if (debug)
                System.out.println(strings[6]
                        + ChannelImpl.describeCondition(condition));
            s += 1;
            conditions.addElement(condition);
            if (once) break;
        }

        return conditions;
    }

    private static synchronized Vector getConnections() {
        return connectionLists;
    }

    private static synchronized Vector getInfos() {
        return infoLists;
    }

    private static SensorInfo[] sensorsByName(String quantity) {
        SensorInfo info = null;
        if (quantity.equals(strings[40]))
            info = Compass.createSensorInfo();
        if (quantity.equals(strings[39]))
            info = Thermometer.createSensorInfo();
        if (quantity.equals(strings[38]))
            info = Humiditymeter.createSensorInfo();
        return info != null ? new SensorInfo[] { info } : emptyInfos;
    }

    private synchronized SensorInfo getSensorInfo(Vector infos, int listenerIndex,
            int connectionIndex) {
        final Object o = infos.size() <= listenerIndex ? null : infos.elementAt(listenerIndex);
        if (o == null) return null;
        final Vector v = (Vector) o;
        if (v.size() < 1) return null;
        final Object o2 = v.size() <= connectionIndex ? null : v.elementAt(connectionIndex);
        if (o2 == null) return null;
        return (SensorInfo) o2;
    }

    private static synchronized Vector getListeners() {
        return listeners;
    }

    private static boolean checkPermission(SensorInfo info) {
        final boolean once = ChannelInfoImpl.once;
        String levelName;
        try {
            levelName = (String) info.getProperty(strings[7]);
        } catch (Exception ex) {
            return true;
        }
        int level = 0;
        try {
            level = Integer.parseInt(levelName);
        } catch (Exception ex) {
            return true;
        }
        if (level == 1) {
            return true;
        }
        final MIDletSuite midletSuite = Scheduler.getScheduler()
                .getMIDletSuite();
        try {
            for (int i = 0, count = permissions.length; i < count; ++i) {
                if (midletSuite.checkPermission(permissions[i]) != 0) {
                    return true;
                }
                if (once) break;
            }
        } catch (SecurityException ex) {
            if (debug)
                ex.printStackTrace();
            return false;
        }
        return false;
    }

    private static synchronized boolean isPending(String url) {
        return pendingUrls.contains(url);
    }

    private static boolean hasUrlProperty(final SensorInfo info) {
        try {
            ((SensorInfoImpl) info).getProperty(strings[23]);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private synchronized void closeChannels(SensorInfo info) {
        final boolean once = ChannelInfoImpl.once;
        final AbstractSensor sensor = (AbstractSensor) getSensor(info);
        final ChannelInfo[] channelInfos = info.getChannelInfos();
        for (int i = 0, count = channelInfos.length; i < count; ++i) {
            final ChannelImpl channel = ((ChannelImpl) sensor.getChannel(channelInfos[i]));
            channel.stop();
            channel.release();
            if (once) break;
        }
    }

    private synchronized void removeUrl(String url) {
        final boolean once = ChannelInfoImpl.once;
        Vector v, urlProps;

        int listenerIndex = listeners.indexOf(this);
        if (listenerIndex == -1) return;

        try {
            v = (Vector) infoLists.elementAt(listenerIndex);
            SensorInfoImpl info = null;
            for (final Enumeration e = ((Vector) v.clone()).elements(); e.hasMoreElements();) {
                info = (SensorInfoImpl) e.nextElement();

                urlProps = (Vector) info.getProperty(strings[23]);

                if (urlProps == null) continue;

                if (urlProps.contains(url)) {
                    if (url.indexOf("?") > -1)
                        closeChannels(info);
                    ((Vector) connectionLists.elementAt(listenerIndex)).removeElementAt(v.indexOf(info));
                    v.removeElement(info);
                    if (once) break;
                }
            }
            if (v.size() < 1)
                removeSensorListener(this);
        } catch (Exception ex) {
            if (debug) ex.printStackTrace();
        }
    }

    static int getKeyLength() {
        return keyLength;
    }

    static Vector conditionsOf(String conditions) {
        return parseConditionList(conditions);
    }

    // first decoding step: a single-character string gets its only character masked
    private static char[] decodeString(java.lang.String str) {
        final char[] chars = str.toCharArray();
        final char key = 'M';
        if (chars.length == 1)
            chars[0] ^= key;
        return chars;
    }

    // second decoding step: every character is masked with a rotating five-character key
    private static java.lang.String toXorChars(char[] cs) {
        final char[] key = new char[] { '\f', '\u0014', '\u0015', '7', 'M' };
        for (int i = 0, csSize = cs.length; i < csSize; ++i)
            cs[i] ^= key[i % key.length];
        return new String(cs).intern();
    }
}
