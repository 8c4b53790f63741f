package org.garsario.nats;

/**
 * The signalling connection MediaStream uses: a NATS connection (NatsImp) made on start. A client
 * listens on its own subject (client) and publishes to room.client; a device listens on room.
 */
public class NatsFactory {
    public interface NatsEvents {
        void onNatsMessage(String body, String peer, String natsReplyTo);

        void onNatsConnected(String client);

        void onNatsDisConnected(String client);
    }

    private NatsInterface nats;

    public synchronized void start(String uri, String room, String client, boolean isServer, NatsEvents natsEvents) {
        if (nats != null) nats.stop();
        nats = new NatsImp();
        nats.start(uri, room, client, isServer, natsEvents);
    }

    public synchronized void send(String message) {
        if (nats != null) nats.send(message);
    }

    public synchronized void sendTo(String message, String client) {
        if (nats != null) nats.sendTo(message, client);
    }

    public synchronized void sendTo(byte[] message, String client) {
        if (nats != null) nats.sendTo(message, client);
    }

    public synchronized void stop() {
        if (nats != null) {
            nats.stop();
            nats = null;
        }
    }
}
