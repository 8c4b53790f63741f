/*
 * NatsFactory holds one implementation, calls start right after creating it, routes each send
 * through it, and calls stop before dropping it.
 */
package org.garsario.nats;

/** One signalling connection over NATS. */
public interface NatsInterface {
    void start(String uri, String room, String client, boolean isServer, NatsFactory.NatsEvents natsEvents);

    void send(String message);

    void sendTo(String message, String client);

    void sendTo(byte[] message, String client);

    void stop();
}
