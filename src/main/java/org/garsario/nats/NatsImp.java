/*
 * Wraps one NATS connection that runs in either a server role or a client role. start, send,
 * sendTo, stop and dispatcher creation all queue their work on one static single-thread executor
 * shared by every instance, so those tasks run one at a time in call order. The connection
 * listener runs on the NATS library's own thread and stores the latest event in status. Publishing
 * is skipped unless status is a connected-type event. In server mode the instance subscribes to
 * room and takes the sender from each incoming subject; in client mode it subscribes to its own
 * client subject and publishes to room.client.
 */
package org.garsario.nats;

import android.os.Build;

import io.nats.client.Connection;
import io.nats.client.ConnectionListener;
import io.nats.client.Dispatcher;
import io.nats.client.Nats;
import io.nats.client.Options;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.garsario.exec_cmd.SysProp;
import org.webrtc.Logging;

public class NatsImp implements NatsInterface {
    private static String TAG = NatsImp.class.getSimpleName();
    private Connection nc;
    private boolean isServer;
    /**
     * Last connection event seen by the listener; send and sendTo read it to decide whether to
     * publish, and it stays null until the first event arrives.
     */
    private ConnectionListener.Events status;
    private NatsFactory.NatsEvents natsEvents;
    /**
     * Static, so all instances share one worker thread and their queued tasks never run at the
     * same time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Dispatcher dispatcher;
    private String room;
    private String client;
    /**
     * System property set to "1" in server mode each time the connection is established or
     * re-established.
     */
    private String completedKey="mp.completed.stream";

    @Override
    public void start(String uri,String room, String client, boolean isServer, NatsFactory.NatsEvents natsEvents) {
        this.natsEvents = natsEvents;
        this.isServer = isServer;
        this.room=room;
        this.client=client;
        //开启线程时设置
        executor.execute(() -> {
            Options.Builder builder=null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Reconnects without limit (maxReconnects -1) every 2 seconds, pings every 10
                    // seconds, and gives up a single connect attempt after 10 seconds.
                    builder=new Options.Builder()
                            .server(uri)
                            .connectionListener((conn, event) -> {
                                Logging.d(TAG, "getStatus:" + event);
                                this.status = event;
                                // On RECONNECTED a dispatcher usually already exists, and the null
                                // check in createDispatcher stops a second one from being created.
                                if (event == ConnectionListener.Events.CONNECTED || event ==ConnectionListener.Events.RECONNECTED){
                                    createDispatcher(client);
                                }
                                if ((!isServer && event == ConnectionListener.Events.CONNECTED)){
                                    if(null!=natsEvents) {
                                        natsEvents.onNatsConnected(client);
                                    }
                                }else if((!isServer && event == ConnectionListener.Events.DISCONNECTED)){
                                    if(null!=natsEvents) {
                                        natsEvents.onNatsDisConnected(client);
                                        Logging.d(TAG, "getStatus1:" + event);
                                    }
                                }else if((!isServer && event ==ConnectionListener.Events.CLOSED)){
                                    // A closed client connection releases its dispatcher and
                                    // connection through stop; a closed server connection ends the
                                    // whole process instead.
                                    stop();
                                }else if(isServer && event ==ConnectionListener.Events.CLOSED){
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                                if(isServer && (event == ConnectionListener.Events.CONNECTED || event ==ConnectionListener.Events.RECONNECTED)){
                                    SysProp.set(completedKey,"1");
                                }
                            })
                            .connectionTimeout(Duration.ofSeconds(10))
                            .pingInterval(Duration.ofSeconds(10))
                            .reconnectWait(Duration.ofSeconds(2))
                            .maxReconnects(-1//-1为无限重连
                            )
                            .traceConnection();
                }
                // Server mode uses connectReconnectOnConnect, which keeps retrying when the server
                // cannot be reached at startup; client mode uses connect, whose failure lands in
                // the IOException logged below and leaves nc null.
                if(isServer) {
                    nc = Nats.connectReconnectOnConnect(builder.build());
                }else{
                    nc = Nats.connect(builder.build());
                }
            } catch (IOException | InterruptedException e) {
                Logging.d(TAG, e.getMessage());
            }
        });
    }

    @Override
    public void send(String message) {
        executor.execute(() -> {
            // Messages sent before the first CONNECTED event or after a disconnect are dropped
            // without notice rather than queued.
            if ((ConnectionListener.Events.CONNECTED == status || ConnectionListener.Events.RESUBSCRIBED== status || ConnectionListener.Events.RECONNECTED == status||ConnectionListener.Events.DISCOVERED_SERVERS == status)&&null != nc) {
                Logging.d(TAG, "send:" + (isServer?client:room + "." + client) + " message:" + message);
                // In client mode the subject is room + "." + client, e.g. room "r1" and client
                // "c7" give "r1.c7". In server mode it is client, which the dispatcher overwrites
                // with the last sender, so a send goes to whoever spoke last.
                nc.publish(isServer?client:room + "." + client, message.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    @Override
    public void sendTo(String message, String client) {
        executor.execute(() -> {
            // Publishes to the exact subject given, whatever the role, and leaves the client field
            // unchanged.
            if (ConnectionListener.Events.CONNECTED == status || ConnectionListener.Events.RESUBSCRIBED== status || ConnectionListener.Events.RECONNECTED == status||ConnectionListener.Events.DISCOVERED_SERVERS == status) {
                if(null!=nc){
                    nc.publish(client, message.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        });
    }

    @Override
    public void sendTo(byte[] message, String client) {
        // Raw-byte variant; the array is published as it is, with no charset conversion.
        executor.execute(() -> {
            if (ConnectionListener.Events.CONNECTED == status || ConnectionListener.Events.RESUBSCRIBED== status || ConnectionListener.Events.RECONNECTED == status||ConnectionListener.Events.DISCOVERED_SERVERS == status) {
                if(null!=nc){
                    nc.publish(client, message);
                }
            }
        });
    }

    @Override
    public void stop() {
        executor.execute(()-> {
            try {
                // The dispatcher is closed before the connection and both fields are cleared, so a
                // CONNECTED event after a new start can create a fresh dispatcher.
                if(null!=dispatcher){
                    nc.closeDispatcher(dispatcher);
                    dispatcher=null;
                }
                if (null != nc) {
                    nc.close();
                    nc=null;
                }
            } catch (InterruptedException e) {
                Logging.d(TAG, e.getMessage());
            }
        });
    }

    /**
     * Subscribes once per connection; the dispatcher guard turns repeat calls after RECONNECTED
     * into no-ops, and the subscription made on the first connect is kept.
     */
    private void createDispatcher(String clientSubject){
        executor.execute(()->{
            //创建Dispatcher对象
            if(null==dispatcher && nc != null) {
                dispatcher = nc.createDispatcher((msg) -> {
                    String body = new String(msg.getData(), StandardCharsets.UTF_8);
                    Logging.d(TAG, "Received message " + new String(msg.getData(), StandardCharsets.UTF_8) + "on subject " + msg.getSubject() + " ReplyTo:" + msg.getReplyTo());
                    String subjectName = msg.getSubject();
                    // In server mode the client field is overwritten with the last dot-separated
                    // token of the subject, e.g. "r1.c7" becomes "c7"; a subject without a dot
                    // leaves it unchanged.
                    if (subjectName.contains(".") && isServer) {
                        String[] dates = subjectName.split("\\.");
                        client = subjectName.split("\\.")[dates.length - 1];
                        Logging.d(TAG, "subjectName:" + client);
                    }
                    if (natsEvents != null) {
                        // The reply-to subject is passed on unchanged and may be null when the
                        // sender set none.
                        natsEvents.onNatsMessage(body, client, msg.getReplyTo());
                    }
                });
                Logging.d(TAG, "subscribe:" + (isServer ? room : clientSubject));
                // The server listens on room; the client listens on its own subject as passed to
                // start.
                dispatcher.subscribe(isServer ? room : clientSubject);
            }
        });
    }
}
