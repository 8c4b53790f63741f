/*
 * Drives a MediaStream for one agent and relays its events to an owner-supplied
 * AgentMediaStreamEvents. The constructor installs an inner adapter on the stream and then
 * initializes it with a STUN server and the agent name plus a suffix. When the stream reports
 * onPublish with a JSON payload, the adapter reads an auth token and an ICE host, sends coturn
 * credentials to the peer, and replaces the ICE server list with STUN and TURN entries. It then
 * starts the stream with fixed video settings. sendData, sendBinary and stop forward to the
 * stream, while setData and getData store and read strings through a content provider.
 */
package org.garsario;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;

public class AgentMedisStream {
    /**
     * Appended to the agent name passed to init; for example "agent1" becomes "agent1.file.*".
     */
    private final String SUFFIX = ".file.*";


    private static final String TAG = "AgentMedisStream";
    private static final String AUTHORITY = "org.garsario.contentprovider_KVContentProvider";
    private static final String SCHEME = "content://";
    private static final String PATH_STRING = "kvdata/string";
    private static final String URL = "url";
    private static final String SN = "sn";


    /**
     * Owner callbacks; the adapter checks m_events for null before each call, so passing null only
     * drops the events.
     */
    public interface AgentMediaStreamEvents
    {
        void onIceConnected(final String name);

        String onNatsData(final String authToken,String data);

        void onChannelData(final DataChannel.Buffer buffer,final String name);
    }

    private Context m_context;
    private AgentMedisStream.AgentMediaStreamEvents m_events;
    private MediaStream mediaStream = new MediaStream(true, false);
    /**
     * Installed on mediaStream in the constructor; it translates MediaStream events into
     * AgentMediaStreamEvents calls.
     */
    private MediaStream.MediaStreamEvents mediaStreamEvents = new MediaStream.MediaStreamEvents() {

        @Override
        public void onPublish(final SignalingParameters.MediaParamters param, final SignalingParameters signal) {
        }

        // Passes its two arguments to the owner in the same order and returns the owner's string,
        // or "" when no owner is set.
        @Override
        public String onNatsData(final String peerName,final String authToken) {
            Logging.d(TAG, "peerName:" + peerName + " message:" + authToken);
            String url = "";
            if (m_events != null) {
                url = m_events.onNatsData(peerName,authToken);
            }
            return url;
        }

        @Override
        public void onChannelData(final DataChannel.Buffer buffer,final String peerName) {
            Logging.d(TAG, "peerName:" + peerName + " onChannelData");
            if (m_events != null) {
                m_events.onChannelData(buffer,peerName);
            }
        }

        @Override
        public void onPublish(String name,String sdp) {
            Logging.d(TAG, "onPublish");
            String media = "";

            // The sdp argument is parsed as a JSON object. Malformed JSON is only logged, and
            // start still runs afterwards with media left as "" unless authToken was read first.
            try {
                JSONObject paramter = new JSONObject(sdp);
                if (paramter.has("authToken")) {
                    media = paramter.getString("authToken");
                }
                if (paramter.has("iceServers")) {
                    // A single host string becomes both URLs. For example, "host:3478" gives
                    // "stun:host:3478" and "turn:host:3478".
                    String iceServer = paramter.getString("iceServers");
                    AbstractMap.SimpleEntry<String, String> coturnAuth = mediaStream.getCoturnAuth();
                    // The named peer is sent the same coturn key and value that the two local
                    // entries use as username and password.
                    mediaStream.sendCoturnAuth(name,iceServer, coturnAuth.getKey(), coturnAuth.getValue());
                    String stunaddr = "stun:" + iceServer;
                    String turnaddr = "turn:" + iceServer;
                    String user = coturnAuth.getKey();
				    Logging.d(TAG,stunaddr + " " + turnaddr + " " + user);
                    PeerConnection.IceServer stunServer =
                            PeerConnection.IceServer.builder(stunaddr)
                                    .setUsername(coturnAuth.getKey())
                                    .setPassword(coturnAuth.getValue())
                                    .createIceServer();
                    PeerConnection.IceServer turnServer =
                            PeerConnection.IceServer.builder(turnaddr)
                                    .setUsername(coturnAuth.getKey())
                                    .setPassword(coturnAuth.getValue())
                                    .createIceServer();
                    List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
                    iceServers.add(stunServer);
                    iceServers.add(turnServer);
                    // Replaces the stream's ICE list only when iceServers is present; otherwise
                    // the stream keeps its earlier servers.
                    mediaStream.setIceServer(iceServers);
                }
            } catch (JSONException e) {
                Logging.d(TAG, "startActivity JSONException:" + e.getMessage());
            }
            // Fixed capture settings: 1280x720 at 30 fps, bitrate 2048 and H264 Baseline, with
            // every optional feature flag false.
            int VIDEO_FPS = 30;
            int VIDEO_BITRATE = 2048;
            int VIDEO_WIDTH = 1280;
            int VIDEO_HEIGHT = 720;
            String VIDEO_CODEC = "H264 Baseline";
            boolean captureToTexture = false;

            boolean videoCapturerFrontFacing = false;
            boolean startThermalComplete = false;
            boolean gpsBasedSelection = false;
            boolean clockBasedSelection = false;
            boolean regionBasedSelection = false;
            boolean enableCSDS = false;
            boolean enableFEC = false;
            boolean enablePRALL = false;
            // Starts with the peer name and the authToken value (media). m_context must already be
            // set, which the constructor does before any event can be registered.
            mediaStream.start(m_context,null,null,VIDEO_CODEC,VIDEO_FPS,VIDEO_BITRATE, VIDEO_WIDTH, VIDEO_HEIGHT, captureToTexture,
                    videoCapturerFrontFacing, startThermalComplete,
                    gpsBasedSelection,clockBasedSelection,regionBasedSelection,
                    enableCSDS , enableFEC, enablePRALL, name,true,
                    0,0,0,
                    media,
                    false,
                    false);
        }

        @Override
        public void onIceConnected(final String peerName) {
            if (m_events != null) {
                m_events.onIceConnected(peerName);
            }
        }

        @Override
        public void onChannelConnect() {
            
        }
    };

    /**
     * Stores the events and context before registering the adapter, and registers the adapter
     * before init.
     */
    public AgentMedisStream(final Context context,
                            final String stunserver,final String self,final AgentMediaStreamEvents events)
    {
        m_events = events;
        m_context = context;
        mediaStream.setMediaStreamEvents(mediaStreamEvents);
        mediaStream.init(stunserver, self + SUFFIX, "");
    }

    public void stop() {
        mediaStream.onDestroy();
    }

    private void setData(Context context,String url,String sn){
        try {
            ContentValues values = new ContentValues(1);
            values.put("string", sn);
            context.getContentResolver().insert(Uri.parse(SCHEME + AUTHORITY + '/' + PATH_STRING + '/' + url), values);
        } catch (Exception e) {
        }
    }

    /**
     * Passes url as the selection on kvdata/string. It returns the "string" column of the first
     * row, or "" for a null or empty cursor or any exception.
     */
    private String getData(Context context,String url){
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    Uri.parse(SCHEME + AUTHORITY + '/' + PATH_STRING),
                    null,
                    url,
                    null,
                    null);

            if (cursor != null && cursor.getCount() > 0) {
                // A fresh cursor sits before the first row, so this step lands on row 0.
                cursor.moveToNext();
                String result = cursor.getString(cursor.getColumnIndex("string"));
                cursor.close();
                return result;
            }
        } catch (Exception e) {
        } finally {
            // Closes the cursor on every path, including the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Sends text to the peer with the given name.
     */
    public void sendData(final String name,final String data) {
        if (mediaStream != null) {
            mediaStream.send(name,data);
        }
    }

    /**
     * Sends the first size bytes of buffer to the named peer.
     */
    public void sendBinary(byte[] buffer, int size,final String name) {
        if (mediaStream != null) {
            mediaStream.sendBinary(buffer, size, name);
        }
    }
}
