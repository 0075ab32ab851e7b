package com.nokia.phone.ri.sensor;

import java.io.IOException;

import javax.microedition.io.CommConnection;
import javax.microedition.io.SocketConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.Unit;

/**
 * A thermometer read over a stream connection.
 * 
 */
final class Thermometer extends SensorStreamConnection{
	private static boolean debug = SensorManagerImpl.debug;

	private static final byte[] emptyBytes = new byte[] {
	};

	private static ChannelInfoImpl[] channels;

	private static byte[] buffer = new byte[7];

	private static SensorInfoImpl cachedSensorInfo = null;
	
    private static final int sleepMillis = System.getProperty(
            decodeString(toXorChars("\u001a\r[2(\u001bFS(+\u000cFF-\"\u000c\u0018"))) == null ? 0 : Integer.parseInt(System
            .getProperty(decodeString(toXorChars("\u001a\r[2(\u001bFS(+\u000cFF-\"\u000c\u0018"))));

    private static String[] strings = new String[] {
    	decodeString(toXorChars("\n\u0004\\,&\u001d\r")),
    	decodeString(toXorChars("\u001a\u0007V*\"\u001dR\u001an+\u0006\u000bT-/\u0006\u001bA{qX^\u0004")),
    	decodeString(toXorChars("\n\u0007Xo)\u0006\u0003\\ i\u0019\u0000Z/\"G\u001a\\o4\u000c\u0006F.5G<]$5\u0004\u0007X$3\u000c\u001a")),
    	decodeString(toXorChars("m")),
        decodeString(toXorChars("\u001a\r[2(\u001bFQ$1\u0000\u000bPo2\u001b\u0004")),
    	decodeString(toXorChars("=\rX1\"\u001b\tA45\u000cHZ'g\u001d\u0000Pa&\u0000\u001a")),
    	decodeString(toXorChars("\u000c\u0010A$5\u0007\tY")),
    	decodeString(toXorChars("=%\u0018p")),
    	decodeString(toXorChars("\u001d\rX1\"\u001b\tA45\u000c")),
    	decodeString(toXorChars("\u0008\u0005W(\"\u0007\u001c")),
    	decodeString(toXorChars("\u0007\u0007\u00156/\u0006\u0004Pa!\u001b\tX$g\u000f\u001aZ,g\u001d\u0000Pa#\u000c\u001e\\\"\"")),
    	decodeString(toXorChars("\u001d\rX1\"\u001b\tA45\u000cR\u0015")),
    	decodeString(toXorChars("\u001b\rT%.\u0007\u000f\u00155/\u000cHQ$1\u0000\u000bPa!\u0008\u0001Y$#")),
    	decodeString(toXorChars("\n\t[/(\u001dHE.+\u0005HA)\"I\u000cP7.\n\r")),
		decodeString(toXorChars("\n\t[/(\u001dHG$&\rHTa!\u001b\tX$")),
		decodeString(toXorChars("\u001b\rT%.\u0007\u000f\u0015 g\u000f\u001aT,\"I\u000eT(+\u000c\u000c")),
	};

	Thermometer() {
		super();
		sensorInfo = createSensorInfo();
		if(bufferMode>0)
			initBufferFactory(); 
	}

	/**
	 * Creates the sensor info once and caches it.
	 *
	 * @return SensorInfoImpl	the sensor info, or null if it could not be created
	 */
	static SensorInfoImpl createSensorInfo() {
		if(cachedSensorInfo!=null) {
			return cachedSensorInfo;
		}	
		
		Unit unit = Unit.getUnit(strings[3]);
		MeasurementRange[] range = new MeasurementRange[] {
				new MeasurementRange(-100, 100, 0.1)};
		int frequency = 200;      
		String connectionUrl = System.getProperty(strings[4]) != null ? System.getProperty(strings[4]) : strings[1];
		String connectionName = strings[0];
		channels = new ChannelInfoImpl[1];		
		channels[0] = new ChannelInfoImpl(
				strings[8],
				0, unit, 0.04f, ChannelInfo.TYPE_DOUBLE, range);
		try {
			cachedSensorInfo = new SensorInfoImpl(
					strings[2],
					connectionUrl,
					strings[8],
					connectionName,
					8,
					strings[7],
					strings[9],
					strings[5],
					frequency,
					channels, strings[6],
					1);	
			return cachedSensorInfo;
		} catch (Exception e) {
			if (debug)
				e.printStackTrace();
			return null;
		}
	}
	
	byte[] getProbeCommand() {
		return emptyBytes;
	}
	
	 void read(ChannelData[] buffers) throws IOException {
		boolean valid = true;
				
		int avail = 7;		
		
		if(connection instanceof CommConnection 
				|| connection instanceof SocketConnection) {
			try {
				output.write(emptyBytes);
				output.flush();
				Thread.sleep(10);

				int tries = 0;
				avail = input.available();
				while (avail != 7 && tries < 100) {
					Thread.sleep(50);
					avail = input.available();
					if (avail == 7)
						break;
					else if (avail > 0) {
						input.read(new byte[avail]);
					}

					if (tries > 10) {
						Thread.sleep(500);
						output.write(emptyBytes);
						output.flush();
					}

					tries++;
					if(ChannelInfoImpl.stopFlag) 
						break;
				}
			} catch (IOException e) {
				if (debug)
					System.out.println(strings[13]);
			} catch (Exception e) {
				if (debug)
					e.printStackTrace();
				throw new RuntimeException(strings[12]);
			}
			
			if (avail == 0 | avail % 7 != 0) {
				throw new IOException(strings[10]);
			}
		}

		try {
	      if (input.read(buffer) != buffer.length)
	        throw new IOException();
	    } catch (IOException ioe) {
	      if (debug)
		System.out.println(strings[14]);
	      throw ioe;
	    } catch (Exception e) {
	      if (debug)
		e.printStackTrace();
	      throw new RuntimeException(strings[15]);
	    }

		double temperature = buffer[3]/2.0;	
		if(debug)
			System.out.println(strings[11]+temperature);
		valid = isInRange(channels[0], temperature);		
		buffers[0].setValue(temperature, valid);
		if (valid) {
			((ChannelImpl)getChannel(channels[0])).notifyListeners(this, temperature);
		}
		if(connection instanceof FileConnection) {
			try { //Sleep if it is a file connection
				Thread.sleep(sleepMillis);
			}catch(Exception e){} //Ignored
		}			
	}

	 private static char[] toXorChars(String orig){
			char[] xor=orig.toCharArray();
			// single-character strings get an extra XOR on their first character
			if(xor.length<2){
				xor[0]^=0x47;
			}
			return xor;
		}
	
		private static String decodeString(char[] buf) {
			// XORs each character with a rotating five-value key
			int bias[]={0x69,'h','5','A','G'};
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
