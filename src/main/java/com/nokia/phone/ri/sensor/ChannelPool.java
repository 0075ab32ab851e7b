/*
 * Preallocates a fixed ring of sample rows, each holding one ChannelData per channel of the
 * sensor, and hands the rows out in turn instead of creating new ones per sample. A row is reset
 * and handed out again once every other row has been taken.
 */
package com.nokia.phone.ri.sensor;

import java.util.Vector;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.SensorInfo;

/**
 * A channel pool that maintains a two dimensional buffer.
 * 
 */
final class ChannelPool {
	private static boolean debug = SensorManagerImpl.debug;

	private int next;

	private Vector rows;

	ChannelPool(SensorInfo sensorInfo, int size) {
		rows = new Vector(size);
		ChannelInfo[] cis = sensorInfo.getChannelInfos();
		int channelNumber = cis.length;

		for (int i = 0; i < size; i++) {
			ChannelData[] row = new ChannelData[channelNumber];
			for (int j = 0, m = row.length; j < m; j++) {
				row[j] = new ChannelData(cis[j]);
				if(ChannelInfoImpl.stopFlag) break;
			}
			rows.addElement(row);
			if(ChannelInfoImpl.stopFlag) break;
		}
		next = 0;
	}

	/**
	 * Gets next available sample.
	 * 
	 * @return the next row of channel data
	 */
	synchronized ChannelData[] nextSample(int bufferSize,
			boolean timestampIncluded, boolean uncertaintyIncluded,
			boolean validityIncluded) {
		int size = rows.size();
		// With three rows, calls return rows 0, 1, 2, then 0 again; with zero rows this modulo
		// throws before the try.
		int offset = (next) % size;
		next++;

		ChannelData[] row = null;
		try {
			row = (ChannelData[]) rows.elementAt(offset);
			for (int i = 0, n = row.length; i < n; i++) {
				row[i].reset(bufferSize, timestampIncluded,
						uncertaintyIncluded, validityIncluded);
				row[i].setStatus(0);
				if(ChannelInfoImpl.stopFlag) break;
			}
		} catch (Exception e) {
			if (debug)
				e.printStackTrace();
		}
		return row;
	}
}
