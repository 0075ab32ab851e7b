package com.nokia.phone.ri.sensor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.SocketConnection;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.SensorInfo;

/**
 * An abstract sensor that uses InputStream/OutputStream
 * for data connection.
 * 
 */
abstract class SensorStreamConnection extends AbstractSensor {
	
	private static Vector connections;
	private static Vector inputStreams;
	private static Vector outputStreams;
	private static Vector connectionNames;
	
    private static String[] strings = new String[]{
    	decodeString("z5J\u000e{z.M\u000fpW;I\u0005".toCharArray()),
    	decodeString("}?R\t}|zG\u000fpw?G\u0014wv4\u0004\u0013jp6H@wwzQ\u0013{".toCharArray()),
    	decodeString("{#A".toCharArray()),
    };

    public void close() throws IOException{
    	// 0xc covers the closing (8) and closed (4) states
    	if((getState()&0xc)>0) return;
    	try {
	    	if(connection instanceof SocketConnection) {
	    		this.output.write(strings[2].getBytes());
	    		this.output.flush();
	    	}
    	}catch (Exception e) {
			//ignored
		}
    	
    	SensorManagerImpl.disconnect(getSensorInfo());
    	
    	setState(8);
    	if(isUnregistered()) {
        	try {
				closeStreams();
			} catch (Exception e) {
				//ignored
			}				
			unregister((String)sensorInfo.getProperty(strings[0]));
    	}
    	setState(STATE_CLOSED);
	}
	
	void start() {
		String connectionName = (String)sensorInfo.getProperty(strings[0]);
		if(inputStreams!=null && findInputStream(connectionName)!=null) {
			this.input = findInputStream(connectionName);
			this.output = findOutputStream(connectionName);
			this.connection = findConnection(connectionName);
			
	    	new Thread(this).start();
	    	return;
		}
		if(inputStreams==null) {
			inputStreams = new Vector();
			outputStreams = new Vector();
			connections = new Vector();
			connectionNames = new Vector();
		}
    	connect();
    	register(connectionName);
	}
	
	synchronized Object getLock() {
		InputStream is = findInputStream(
				(String)sensorInfo.getProperty(strings[0]));
		if(is==null)
			return super.getLock();
		return is;
	}
	
	private synchronized  void register(String connectionName) {
		connections.addElement(connection);
		inputStreams.addElement(input);
		outputStreams.addElement(output);
		connectionNames.addElement(connectionName);		
	}
	
	private synchronized  InputStream findInputStream(String connectionName) {
		int idx = connectionNames.indexOf(connectionName);
		if (idx == -1) return null;
		return (InputStream)inputStreams.elementAt(idx);
	}	
	
	private synchronized  OutputStream findOutputStream(String connectionName) {
		int idx = connectionNames.indexOf(connectionName);
		if (idx == -1) return null;
		return (OutputStream)outputStreams.elementAt(idx);
	}		
	
	private synchronized  StreamConnection findConnection(String connectionName) {
		int idx = connectionNames.indexOf(connectionName);
		if (idx == -1) return null;
		return (StreamConnection)connections.elementAt(idx);
	}		
	
	private boolean isUnregistered() {
		SensorInfo[] infos = SensorManagerImpl.connectedSensors();
		if(infos==null || infos.length==0) {
			return true;
		}
		String ownName = (String)this.sensorInfo.getProperty(strings[0]);
		for(int i=0; i<infos.length; i++) {
			String name = (String)infos[i].getProperty(strings[0]);
			if(name.equals(ownName)) {
				if(SensorManagerImpl.debug) System.out.println(strings[1]);
				return false;
			}
			if(ChannelInfoImpl.stopFlag) break;
		}
		return true;
	}
	
	/**
	 * Reads one frame of the device. A device on a socket or a serial port
	 * streams frames: the newest whole one is read, older ones are dropped.
	 */
	void readFrame(byte[] frame) throws IOException {
		if (!(connection instanceof FileConnection)) {
			int avail = input.available();
			for (int tries = 0; avail < frame.length; avail = input.available()) {
				if (++tries > 100)
					throw new IOException("no frame from the device");
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
			}
			input.skip(avail - frame.length);
		}
		if (input.read(frame) != frame.length)
			throw new IOException("partial frame from the device");
	}

	/** Keeps a value of the sensor's channel, and tells the channel's listeners of a valid one. */
	void store(ChannelData data, double value) {
		ChannelInfo channel = data.getChannelInfo();
		boolean valid = isInRange(channel, value);
		data.setValue(value, valid);
		if (valid) {
			((ChannelImpl) getChannel(channel)).notifyListeners(this, value);
		}
	}

	private synchronized   void unregister(String connectionName) {
		int idx = connectionNames.indexOf(connectionName);
		connections.removeElementAt(idx);
		inputStreams.removeElementAt(idx);
		outputStreams.removeElementAt(idx);
		connectionNames.removeElementAt(idx);
	}
	
		private static String decodeString(char[] buf) {
			// XORs each character with a rotating five-value key
			int bias[]={25,90,36,96,30};
			int lo,sh;
			int dcleng=buf.length;
			int cnt = 0; 
			do 
			{ 
				lo = cnt % 5; 
				sh = buf[cnt] ^ bias[lo];
				buf[cnt] = (char) sh; 
				cnt += 1;
			} 
			while (cnt < dcleng);
			return new String(buf).intern();
		}
}
