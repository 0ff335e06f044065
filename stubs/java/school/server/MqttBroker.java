/*
 * Stand-in for the school platform's MQTT broker (the campus TV chat): a small MQTT 3.1/3.1.1
 * broker on a loopback port. Clients connect, subscribe to topic filters (with + and #) and
 * publish; each publish goes to every subscriber of a matching filter (delivered at QoS 0).
 * Nothing is retained or persisted.
 */
package school.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MqttBroker {

    /** One connected client and the topic filters it subscribed to. */
    private final class Client implements Runnable {
        final Socket socket;
        final OutputStream out;
        final Set<String> filters = ConcurrentHashMap.newKeySet();

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int header = in.read();
                    if (header < 0) {
                        break;
                    }
                    byte[] body = new byte[remainingLength(in)];
                    in.readFully(body);
                    if (!handle(header, body)) {
                        break;
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                clients.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        /** Answers one packet; false ends the connection. */
        private boolean handle(int header, byte[] body) throws IOException {
            switch (header >> 4) {
                case 1: // CONNECT
                    send(0x20, new byte[]{0, 0});
                    return true;
                case 3: { // PUBLISH
                    int qos = (header >> 1) & 3;
                    int topicLen = ((body[0] & 0xff) << 8) | (body[1] & 0xff);
                    String topic = new String(body, 2, topicLen, StandardCharsets.UTF_8);
                    int at = 2 + topicLen;
                    if (qos > 0) {
                        byte[] id = {body[at], body[at + 1]};
                        at += 2;
                        send(qos == 1 ? 0x40 : 0x50, id);
                    }
                    byte[] payload = new byte[body.length - at];
                    System.arraycopy(body, at, payload, 0, payload.length);
                    publish(topic, payload);
                    return true;
                }
                case 6: // PUBREL (of a QoS 2 publish)
                    send(0x70, new byte[]{body[0], body[1]});
                    return true;
                case 8: { // SUBSCRIBE
                    ByteArrayOutputStream ack = new ByteArrayOutputStream();
                    ack.write(body[0]);
                    ack.write(body[1]);
                    int at = 2;
                    while (at < body.length) {
                        int len = ((body[at] & 0xff) << 8) | (body[at + 1] & 0xff);
                        filters.add(new String(body, at + 2, len, StandardCharsets.UTF_8));
                        at += 2 + len + 1;
                        ack.write(0); // granted QoS 0
                    }
                    send(0x90, ack.toByteArray());
                    return true;
                }
                case 10: { // UNSUBSCRIBE
                    int at = 2;
                    while (at < body.length) {
                        int len = ((body[at] & 0xff) << 8) | (body[at + 1] & 0xff);
                        filters.remove(new String(body, at + 2, len, StandardCharsets.UTF_8));
                        at += 2 + len;
                    }
                    send(0xB0, new byte[]{body[0], body[1]});
                    return true;
                }
                case 12: // PINGREQ
                    send(0xD0, new byte[0]);
                    return true;
                case 14: // DISCONNECT
                    return false;
                default: // PUBACK, PUBREC, PUBCOMP from the client: nothing to do
                    return true;
            }
        }

        void send(int header, byte[] body) throws IOException {
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            packet.write(header);
            int len = body.length;
            do {
                int digit = len % 128;
                len /= 128;
                packet.write(len > 0 ? digit | 0x80 : digit);
            } while (len > 0);
            packet.write(body);
            synchronized (out) {
                out.write(packet.toByteArray());
                out.flush();
            }
        }
    }

    private static MqttBroker shared;

    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    private MqttBroker(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "mqtt-broker");
        t.setDaemon(true);
        t.start();
    }

    /**
     * The broker of this JVM, started on first use on a free loopback port; the "school.mqtt"
     * setting names it (tcp://host:port), unless that setting was given already.
     */
    public static synchronized MqttBroker startShared() {
        if (shared == null) {
            try {
                shared = new MqttBroker(Integer.getInteger("school.mqtt.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("mqtt broker did not start", e);
            }
            if (System.getProperty("school.mqtt") == null) {
                System.setProperty("school.mqtt", "tcp://127.0.0.1:" + shared.port());
            }
        }
        return shared;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Sends payload to every client subscribed to a filter matching topic. */
    public void publish(String topic, byte[] payload) {
        byte[] name = topic.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[2 + name.length + payload.length];
        body[0] = (byte) (name.length >> 8);
        body[1] = (byte) name.length;
        System.arraycopy(name, 0, body, 2, name.length);
        System.arraycopy(payload, 0, body, 2 + name.length, payload.length);
        for (Client c : clients) {
            for (String f : c.filters) {
                if (matches(f, topic)) {
                    try {
                        c.send(0x30, body);
                    } catch (IOException ignored) {
                        // the reader thread drops this client
                    }
                    break;
                }
            }
        }
    }

    /** MQTT topic filter matching: "+" is one level, a trailing "#" any rest. */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) {
                return true;
            }
            if (i >= t.length || !(f[i].equals("+") || f[i].equals(t[i]))) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Client c = new Client(server.accept());
                clients.add(c);
                Thread t = new Thread(c, "mqtt-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static int remainingLength(DataInputStream in) throws IOException {
        int value = 0;
        int multiplier = 1;
        int b;
        do {
            b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            value += (b & 0x7f) * multiplier;
            multiplier *= 128;
        } while ((b & 0x80) != 0);
        return value;
    }
}
