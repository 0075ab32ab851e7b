/*
 * Stand-in for the sensor device that is wired to the phone: a TCP server on
 * this machine that streams the device's 7-byte frames to each client, one
 * every PACE milliseconds, made from a readings file, one reading a line:
 * temperature in degrees Celsius, relative humidity in %, heading in degrees.
 * Byte 3 of a frame is the temperature x 2, byte 4 the humidity, bytes 5-6
 * the heading, high byte first. It cycles through the readings, reads and
 * ignores what a client writes, and serves a client until its stream ends.
 *
 * Usage: java device.SensorDevice PORT READINGS-FILE
 */
package device;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.StringTokenizer;
import java.util.Vector;

public class SensorDevice implements Runnable {
    public static final int PACE = 100;

    private final ServerSocket server;
    private final Vector frames = new Vector();
    private int clients;

    /** Listens on the port of localhost (0: a free one) with the readings of the file. */
    public SensorDevice(int port, String readingsFile) throws IOException {
        final BufferedReader reader = new BufferedReader(new FileReader(readingsFile));
        try {
            for (String line; (line = reader.readLine()) != null;) {
                final StringTokenizer t = new StringTokenizer(line);
                if (t.countTokens() < 3) continue;
                final byte[] frame = new byte[7];
                frame[3] = (byte) Math.round(Double.parseDouble(t.nextToken()) * 2);
                frame[4] = (byte) Integer.parseInt(t.nextToken());
                final int heading = Integer.parseInt(t.nextToken());
                frame[5] = (byte) (heading >> 8);
                frame[6] = (byte) heading;
                frames.addElement(frame);
            }
        } finally {
            reader.close();
        }
        if (frames.isEmpty()) throw new IOException("no readings in " + readingsFile);
        server = new ServerSocket(port, 50, InetAddress.getByName("localhost"));
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** How many clients are served now. */
    public synchronized int getClients() {
        return clients;
    }

    public void close() throws IOException {
        server.close();
    }

    public void run() {
        try {
            while (true) serve(server.accept());
        } catch (IOException closed) {
        }
    }

    private void serve(final Socket client) throws IOException {
        final InputStream in = client.getInputStream();
        final OutputStream out = client.getOutputStream();
        synchronized (this) {
            clients++;
        }
        start(new Runnable() {
            public void run() {
                try {
                    for (int i = 0; !client.isClosed(); i = (i + 1) % frames.size()) {
                        out.write((byte[]) frames.elementAt(i));
                        out.flush();
                        Thread.sleep(PACE);
                    }
                } catch (Exception gone) {
                }
            }
        });
        start(new Runnable() {
            public void run() {
                try {
                    while (in.read() >= 0) {
                    }
                    client.close();
                } catch (IOException gone) {
                }
                synchronized (SensorDevice.this) {
                    clients--;
                }
            }
        });
    }

    private static void start(Runnable task) {
        final Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) throws IOException {
        final SensorDevice device = new SensorDevice(Integer.parseInt(args[0]), args[1]);
        System.out.println("sensor device on localhost:" + device.getPort());
        device.run();
    }
}
