/*
 * Runs WebRTC peer connections over a NATS signaling channel, in one of two roles. With isServer
 * true it is the publishing side: it captures screen or camera video and remote-submix audio.
 * Otherwise it is the pulling side: it plays microphone-free playback and sends the remote video
 * to a proxy renderer. init starts NATS, start/startInternal store the media settings and either
 * create a PeerConnectionClient at once or wait for a coturnAuth message to create it. Incoming
 * NATS messages are dispatched on a single-thread executor by their "action" field, and
 * PeerConnectionEvents callbacks send local SDP and candidates back over NATS. Every peer lives in
 * peerConnectionClients under its peer name (on the publishing side the NATS reply subject),
 * guarded by lock; close removes one peer and tears down shared capture, NATS and virtual-device
 * state once the map is empty.
 */
package org.garsario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garsario.exec_cmd.ShellUtil;
import org.garsario.exec_cmd.SysProp;
import org.garsario.nats.NatsFactory;
import org.garsario.services.ServiceManager;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpParameters;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class MediaStream implements PeerConnectionClient.PeerConnectionEvents,
        VirtualDevice.VirtualEvents, NatsFactory.NatsEvents
{
    private static String TAG = "MediaStream";

    /**
     * System property read only by the server-mode constructor; a value of "1", which is also the
     * default when the property is unset, together with enableVirDev creates the VirtualDevice.
     */
    private static final String mVirDevProp = "persist.sys.virdev";

    /**
     * Used as the HMAC key in getCoturnAuth when building time-limited TURN credentials.
     */
    static private final String COTURN_KEY = "COTURN_SHARED_SECRET";

    /**
     * Static, so one worker thread is shared by every instance. NATS message handling and
     * unpublishAll jobs run one at a time in submission order, off the NATS callback thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 24 hours in seconds, added to the current epoch seconds in getCoturnAuth to form the
     * credential expiry. For example, 1000 s becomes 87400.
     */
    private static final Long TTL = 60 * 60 * 24L; // seconds

    private Context context;
    private EglBase eglBase;
    private String videoCodec;
    private int fps;
    private int bitrate;
    private int videoWidth;
    private int videoHeight;
    private int cardWidth;
    private int cardHeight;
    private int cardDensity;
    private int frameRotation;
    /**
     * Default endpoint and room, both replaced by init before NATS is started.
     */
    private String uri = "wss://203.0.113.10:55490/sig/v1/rtc";
    private String room = "0333933700222260000029";
    private String authToken;
    /**
     * These four optional values are read once, in onNatsConnected, and added to the publish
     * request only when non-empty. They must therefore be set before NATS connects.
     */
    private String logNatsUrl = "";
    private String logName = "";

    private String logFilePathName = "";

    private String logCaptureTime = "";

    /**
     * The remote* flags are sent to the other side in the publish request to say what it should
     * send and receive. The local* flags below configure this side's PeerConnectionParameters.
     */
    private boolean remoteVideoCallEnabled;
    private boolean remoteAudioCallEnabled;
    private boolean remoteVideoReceiveEnabled;
    private boolean remoteAudioReceiveEnabled;

    private boolean localVideoCallEnabled;
    private boolean localAudioCallEnabled;
    private boolean localVideoReceiveEnabled;
    private boolean localAudioReceiveEnabled;

    /**
     * When true, createVideoCapturer uses a NullVideoCapturer fed through capturerObserver by the
     * screen capturer instead of opening a camera.
     */
    private boolean screencaptureEnabled;
    /**
     * Set by onCameraOpenOrClose and read by createCameraCapturer. When false, front cameras are
     * skipped entirely.
     */
    private boolean frontFacing;

    /**
     * Passed straight into PeerConnectionParameters by startInternal, so a change affects only
     * connections created afterwards. setAudioProcess stores its argument here unchanged.
     */
    public boolean noAudioProcessing = true;
    private Activity activity;
    private Loggable loggable;

    /**
     * The activity is only checked for non-null in VideoInfo, where it gates the onVideoInfo
     * callback.
     */
    public void setActivity(Activity mContext) {
        synchronized (lock) {
            activity = mContext;
        }
    }

    public void setLogNatsUrl(String url, String name) {
        logNatsUrl = url;
        logName = name;
    }

    public void setCardLogToFile(String Path, String time){
        logFilePathName = Path;

        logCaptureTime = time;
    }

    /**
     * Remembered from startInternal so that onCoturnAuth can create a deferred peer with the same
     * initiator setting.
     */
    private boolean offer;
    /**
     * Guards peerConnectionClients and the callback fields. Java monitors are reentrant, so close
     * and getPeerConnection can be called while it is already held, as the timer and
     * onActiveCutOff do.
     */
    private final Object lock = new Object();
    private MediaStreamEvents mediaStreamEvents;
    private MediaStreamClientEvents mediaStreamClientEvents;
    private VirtualDevice mVirtualDevice;
    private NatsFactory natsFactory = new NatsFactory();
    /**
     * Rebuilt on each startInternal and shared by every peer created afterwards. onCoturnAuth
     * appends STUN/TURN entries to its iceServers list.
     */
    private SignalingParameters signalingParameters;
    /**
     * Filled by setIceServer and handed to the SignalingParameters built in startInternal, so it
     * must be set before start.
     */
    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();

    /**
     * Null means startInternal creates the peer immediately. When set, it is sent as "iceServers"
     * in the publish request, and a non-offering side waits for coturnAuth before creating its
     * peer.
     */
    private String mIceServerUri;
    private String mIceInternalIp;

    private boolean isServer = false;

    /**
     * Instance-wide flag set by setPrelinkEnable. It is sent in the publish request, gates
     * enableAudioPlayout, and on the pulling side makes new clients start with playout off. The
     * prelink arguments of start are a separate value, passed to PeerConnectionClient as
     * statEnable.
     */
    private boolean prelink;

    public void setPrelinkEnable(final boolean enable) {
        prelink = enable;
    }

    public boolean getPrelinkEnable() { return prelink; }

    /**
     * Only forwarded to the other side as "frameRotation" in the publish request.
     */
    public void setFrameRotation(final int rotation) { frameRotation = rotation; }

    /**
     * Undoes the playout mute that createAndAddPeerConnect applies on the pulling side under
     * prelink. It turns playout back on for the named peer only, and does nothing unless prelink
     * is set.
     */
    public void enableAudioPlayout(String peerName){
        Logging.d(TAG, "enableAudioPlayout");
        if(prelink){
            PeerConnectionClient peerConnectionClient = null;
            synchronized (lock) {
                if(peerConnectionClients.containsKey(peerName))
                    peerConnectionClient = getPeerConnection(peerName);
                if(peerConnectionClient == null){
                    Logging.e(TAG, "enableAudioPlayout failed, peerConnectionClient"
                            + " is null");
                    return;
                }
                peerConnectionClient.setAudioPlayout(true);
            }
        }else {
            Logging.d(TAG, "enableAudioPlayout failed, prelink is false");
        }
    }

    public void setLoggable(Loggable loggable) {
        this.loggable = loggable;
    }

    /**
     * Callbacks for the hosting layer: ICE connection, raw data-channel buffers, NATS messages
     * without an action, and publish requests.
     */
    public interface MediaStreamEvents {
        public void onIceConnected(String peerName);
        public void onChannelData(DataChannel.Buffer buffer, String peerName);
        public String onNatsData(String msg, String subject);
        public void onPublish(SignalingParameters.MediaParamters mediaParamters,
                              SignalingParameters signalingParamters);
        public void onPublish(String msg, String replyTo);
        public void onChannelConnect();
    }

    /**
     * UI-facing callbacks. Data-channel text that onChannelDataInternalProcess recognises is
     * turned into the typed calls here; anything else arrives as raw onChannelData.
     */
    public interface MediaStreamClientEvents {
        void onCameraOpen();
        void onFirstFrameRendered();
        void onFrameResolutionChanged(int videoWidth, int videWHeight, int RotationDegree);
        void onStatsDeliverd(String txt);
        void onConnectedError(String peerName, String error);
        void onIceDisconnected(String peerName);
        void onChannelData(DataChannel.Buffer buffer, String peerName);
        void onIceConnected(String peerName);
        void customMsgNotify(String pusher, String userData);
        void serverMessageNotice(String msg);
        void virtualMicrophoneCameraOccupiedNotify(boolean mic_occupied, boolean cam_occupied,
                                                   String userData);
        void onChannelConnect();
        public String onNatsData(String msg, String subject);
        void onVideoInfo(String videoframe);
        void onAuthResult(String peerName, int result, String msg);
        void onSimpleLog(String log, ClustersSurfaceView.TerminalType type);
        void onDisConnected(String type);
        void onAudioOpen();
        void onSelectedCandidatePairChanged(String localCandidateType,
                                            String remoteCandidateType, String peerName);
    }

    public void setScreencaptureEnabled(boolean screencaptureEnable) {
        this.screencaptureEnabled = screencaptureEnable;
    }

    /**
     * Scheduled only in server mode and cancelled in onDestroy.
     */
    private final Timer statusTimer = new Timer();
    private VideoFileRenderer videoFileRenderer;

    /**
     * Always in remoteSinks, so every peer connection renders into it. Its target can be swapped
     * with setRemoteTarget or startInternal without rebuilding any connection.
     */
    private ProxyVideoSink remoteProxyRenderer  = new ProxyVideoSink();
    private ProxyVideoSink localProxyVideoSink  = new ProxyVideoSink();
    /**
     * init adds remoteProxyRenderer here; close clears it when the last pulling-side peer goes
     * away, until init adds it again.
     */
    List<VideoSink> remoteSinks= new ArrayList<VideoSink>();

    /**
     * Fan-out point for screen-capture frames. Each NullVideoCapturer is added as a sink when
     * created and removed in close.
     */
    private VideoBroadcaster capturerObserver = new VideoBroadcaster();
    /**
     * Keyed by peer name. A second put under the same name replaces the earlier client without
     * closing it, which is why startInternal checks for an existing entry first.
     */
    private Map<String, PeerConnectionClient> peerConnectionClients = new HashMap<String, PeerConnectionClient>();
    private org.garsario.ClustersSurfaceView.TerminalType terminalType;
    private ServiceManager SERVICE_MANAGER = new ServiceManager();

    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    private PeerConnectionClient.DataChannelParameters dataChannelParameters;
    private VideoCapturer videoCapturer;
    private MediaProjectionManager mMediaProjectionManager;
    private MediaProjection mMediaProjection;
    public ScreenCapturer1Android screenCapturerAndroid;
    public SurfaceTextureHelper surfaceTextureHelper;
    /**
     * In server mode this optionally creates the virtual device and starts a 5-second eviction
     * timer. The timer closes peers that have stayed NEW or FAILED for at least 15000 ms of
     * runtime.
     */
    public MediaStream(boolean isServerIn, boolean enableVirDev) {
        if (isServerIn) {
            String virDevType = SysProp.get(mVirDevProp, "1");
            if (virDevType !=null && virDevType.equals("1") && enableVirDev) {
                mVirtualDevice = new VirtualDevice(this);
            }

            try {
                // Schedule statistics timer.
                statusTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            // Keys are collected first and closed afterwards because close removes
                            // map entries. Removing during the entrySet loop would throw
                            // ConcurrentModificationException.
                            List<String> PeerConnectionTimeOutKey = new ArrayList<>();
                            int peerSize = peerConnectionClients.size();
                            if (peerSize > 0) {
                                for(Map.Entry<String, PeerConnectionClient> entry: peerConnectionClients.entrySet()) {
                                    // Example: a peer created 16 s ago that is still NEW is closed
                                    // on the next tick. A stuck peer therefore lives between 15
                                    // and about 20 seconds.
                                    if (((entry.getValue().state() == PeerConnection.PeerConnectionState.NEW)
                                            || (entry.getValue().state() == PeerConnection.PeerConnectionState.FAILED))
                                            && (entry.getValue().getRuntime() >= 15000)) {
                                        PeerConnectionTimeOutKey.add(entry.getKey());
                                        Logging.e(TAG, "Remove DisConnect PeerConnection:peerConnectionClients size = " + peerSize);
                                    }
                                }
                            }
                            if (PeerConnectionTimeOutKey.size() > 0) {
                                for (int i = 0; i<PeerConnectionTimeOutKey.size(); i++) {
                                    close(PeerConnectionTimeOutKey.get(i));
                                }
                            }
                        }
                    }
                }, 0, 5000); // 5 seconds
            } catch (Exception e) {
                Logging.e(TAG, "Can not schedule statistics timer", e);
            }
            if (mVirtualDevice != null) {
                mVirtualDevice.start(context);
            } else {
                Logging.e(TAG, "enable virtual camera/microphone failed");
            }
        }
        // isServer is assigned only after the server-only block, which tests isServerIn directly.
        isServer = isServerIn;
        prelink = false;
    }

    /**
     * Returns null until startInternal has set context. getRealMetrics reports the full display
     * size, including system decoration areas.
     */
    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = null;
        if (context != null) {
            displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            defaultDisplay.getRealMetrics(displayMetrics);
        }
        return displayMetrics;
    }
    public void setMediaStreamEvents(MediaStreamEvents eventCallback) {
        mediaStreamEvents = eventCallback;
    }

    public void setClientEvents(MediaStreamClientEvents eventCallback) {
        synchronized (lock) {
            mediaStreamClientEvents = eventCallback;
        }
    }

    public void setRemoteTarget(VideoSink target) {
        // Takes effect immediately for every existing connection, since they all render into the
        // same proxy.
        remoteProxyRenderer.setTarget(target);
    }

    /**
     * Rebuilds each server from only its uri, username and password. The result is used by the
     * SignalingParameters of the next startInternal.
     */
    public void setIceServer(List<PeerConnection.IceServer> iceServers) {
        this.iceServers.clear();
        for(int i = 0; i < iceServers.size(); i++) {
            PeerConnection.IceServer ice = PeerConnection.IceServer.builder(iceServers.get(i).uri)
                    .setUsername(iceServers.get(i).username)
                    .setPassword(iceServers.get(i).password)
                    .createIceServer();
            this.iceServers.add(ice);
        }
    }

    public void setIceServerUri(String turnUri) {
        synchronized (lock) {
            mIceServerUri = turnUri;
        }
    }

    public void setIceServerUriEx(String turnUri, String internalIp) {
        synchronized (lock) {
            mIceServerUri = turnUri;
            mIceInternalIp = internalIp;
        }
    }

    /**
     * The room name picks the terminal type used to tag onSimpleLog. For example, "x.media.y"
     * gives TERMINAL_TYPE_PUSH and any other name gives AGENT. NATS then starts with this object
     * as its event sink.
     */
    public void init(String uri, String room, String authToken) {
        synchronized (lock) {
            this.uri = uri;
            this.room = room;
            if (room.contains(".media.")) { // 推流类型的手机端
                terminalType = ClustersSurfaceView.TerminalType.TERMINAL_TYPE_PUSH;
            } else { // 服务类型的设备
                terminalType = ClustersSurfaceView.TerminalType.TERMINAL_TYPE_AGENT;
            }
            if(mediaStreamClientEvents != null){
                mediaStreamClientEvents.onSimpleLog("初始化", terminalType);
            }

            remoteSinks.add(remoteProxyRenderer);
            natsFactory.start(uri, this.room, authToken, isServer, this);
        }
    }

    public void setAudioProcess(final boolean enable) {
        noAudioProcessing = enable;
    }

    /**
     * Passes "" as the peer name, so this connection is stored in peerConnectionClients under the
     * empty key.
     */
    public void start(Context context, final EglBase eglBase,
                      SurfaceViewRenderer target,
                      final String videoCodec,
                      final int fps, final int bitrate,
                      final int videoWidth, final int videoHeight,
                      final boolean videoCodecHwAcceleration,
                      final boolean localVideoCallEnabled,
                      final boolean localAudioCallEnabled,
                      final boolean localVideoReceiveEnabled,
                      final boolean localAudioReceiveEnabled,
                      final boolean remoteVideoCallEnabled,
                      final boolean remoteAudioCallEnabled,
                      final boolean remoteVideoReceiveEnabled,
                      final boolean remoteAudioReceiveEnabled,
                      final boolean offer,
                      final int cardWidth, int cardHeight,
                      final int cardDensity, String authToken, boolean prelink, boolean evernetBCM) {
        synchronized (lock) {
            startInternal(context, eglBase, target,
                    videoCodec, fps, bitrate,
                    videoWidth, videoHeight, videoCodecHwAcceleration,
                    localVideoCallEnabled, localAudioCallEnabled,
                    localVideoReceiveEnabled, localAudioReceiveEnabled,
                    remoteVideoCallEnabled, remoteAudioCallEnabled,
                    remoteVideoReceiveEnabled, remoteAudioReceiveEnabled,
                    "", offer, cardWidth, cardHeight, cardDensity, authToken, prelink, evernetBCM);
        }
    }

    /**
     * Same as the other start, but the connection is stored under the given peerName. The renderer
     * is a plain VideoSink.
     */
    public void start(Context context, final EglBase eglBase,
                      VideoSink target,
                      final String videoCodec,
                      final int fps, final int bitrate,
                      final int videoWidth, final int videoHeight,
                      final boolean videoCodecHwAcceleration,
                      final boolean localVideoCallEnabled,
                      final boolean localAudioCallEnabled,
                      final boolean localVideoReceiveEnabled,
                      final boolean localAudioReceiveEnabled,
                      final boolean remoteVideoCallEnabled,
                      final boolean remoteAudioCallEnabled,
                      final boolean remoteVideoReceiveEnabled,
                      final boolean remoteAudioReceiveEnabled,
                      String peerName, final boolean offer,
                      final int cardWidth, int cardHeight,
                      final int cardDensity, String authToken, boolean prelink, boolean evernetBCM) {
        synchronized (lock) {
            startInternal(context, eglBase, target,
                    videoCodec, fps, bitrate,
                    videoWidth, videoHeight, videoCodecHwAcceleration,
                    localVideoCallEnabled, localAudioCallEnabled,
                    localVideoReceiveEnabled, localAudioReceiveEnabled,
                    remoteVideoCallEnabled, remoteAudioCallEnabled,
                    remoteVideoReceiveEnabled, remoteAudioReceiveEnabled,
                    peerName, offer, cardWidth, cardHeight, cardDensity, authToken, prelink, evernetBCM);
        }
    }

    /**
     * Applies the card display size and density through shell commands. On API 25 and below it
     * uses wm size/density. Above that it uses gif config, merging size and dpi into one command
     * when both are given. Non-positive values skip that part, and width greater than height sets
     * persist.screen.land to "1".
     */
    public void setCardResolutionAndDensity(int cardWidth, int cardHeight, int cardDensity) {
        boolean bGifSize = cardWidth > 0 && cardHeight > 0;
        boolean bGifDpi = cardDensity > 0;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            {
                {
                    if (bGifSize) {
                        // Example: 1920x1080 gives "wm size 1920x1080" and persist.screen.land
                        // "1", since width exceeds height.
                        String cmdStr = "wm size " + cardWidth + "x" + cardHeight;
                        Logging.d(TAG, cmdStr);
                        if (cardWidth > cardHeight) {
                            SysProp.set("persist.screen.land", "1");
                        } else {
                            SysProp.set("persist.screen.land", "0");
                        }
                        ShellUtil.execCommand(cmdStr, false, false);
                    }

                    if (bGifDpi) {
                        String cmdStr = "wm density " + cardDensity;
                        Logging.d(TAG, cmdStr);
                        ShellUtil.execCommand(cmdStr, false, false);
                    }
                }
            }
        } else {
            // Both values valid: one combined command, so width, height and dpi are applied
            // together.
            if (bGifSize && bGifDpi) {
                {
                    String cmdStr = "gif config -a display.width=" + cardWidth + " -a display.height=" + cardHeight + " -a display.dpi=" + cardDensity;
                    Logging.d(TAG, cmdStr);
                    if (cardWidth > cardHeight) {
                        SysProp.set("persist.screen.land", "1");
                    } else {
                        SysProp.set("persist.screen.land", "0");
                    }
                    ShellUtil.execCommand(cmdStr, true, false);
                }
            } else {
                if (bGifSize) {
                    {
                        String cmdStr = "gif config -a display.width=" + cardWidth + " -a display.height=" + cardHeight;
                        Logging.d(TAG, cmdStr);
                        if (cardWidth > cardHeight) {
                            SysProp.set("persist.screen.land", "1");
                        } else {
                            SysProp.set("persist.screen.land", "0");
                        }
                        ShellUtil.execCommand(cmdStr, true, false);
                    }
                }
                if (bGifDpi) {
                    {
                        String cmdStr = "gif config -a display.dpi=" + cardDensity;
                        Logging.d(TAG, cmdStr);
                        ShellUtil.execCommand(cmdStr, true, false);
                    }
                }
            }
        }
    }

    /**
     * Stores the media settings, picks the render target and builds the parameters shared by peers
     * created afterwards. It runs under lock because both start overloads hold it.
     */
    private void startInternal(final Context context,
                               final EglBase eglBase,
                               final VideoSink target,
                               final String videoCodec,
                               final int fps, final int bitrate,
                               final int videoWidth, final int videoHeight,
                               final boolean videoCodecHwAcceleration,
                               final boolean localVideoCallEnabled,
                               final boolean localAudioCallEnabled,
                               final boolean localVideoReceiveEnabled,
                               final boolean localAudioReceiveEnabled,
                               final boolean remoteVideoCallEnabled,
                               final boolean remoteAudioCallEnabled,
                               final boolean remoteVideoReceiveEnabled,
                               final boolean remoteAudioReceiveEnabled,
                               final String uri, final boolean offer,
                               final int cardWidth, int cardHeight,
                               final int cardDensity, String authToken, boolean prelink, boolean evernetBCM) {
        // If a peer with this name already exists, the call only closes it and returns. A caller
        // that wants a fresh connection must call start again.
        if (getPeerConnection(uri) != null) {
            // 谨防重复调用拉流端
            Logging.e(TAG, "Repeatedly calling the pull end" + uri);
            close(uri);
            return;
        }
        if(mediaStreamClientEvents != null){
            mediaStreamClientEvents.onSimpleLog("开始拉流", terminalType);
        }

        this.context = context;
        this.videoCodec = videoCodec;
        this.eglBase = eglBase;
        this.fps = fps;
        this.bitrate = bitrate;
        this.localVideoCallEnabled = localVideoCallEnabled;
        this.localAudioCallEnabled = localAudioCallEnabled;
        this.localVideoReceiveEnabled = localVideoReceiveEnabled;
        this.localAudioReceiveEnabled = localAudioReceiveEnabled;
        this.remoteVideoCallEnabled = remoteVideoCallEnabled;
        this.remoteAudioCallEnabled = remoteAudioCallEnabled;
        this.remoteVideoReceiveEnabled = remoteVideoReceiveEnabled;
        this.remoteAudioReceiveEnabled = remoteAudioReceiveEnabled;
        this.offer = offer;
        // Clearing the low three bits rounds down to a multiple of 8. For example, 1366 becomes
        // 1360, 1080 stays 1080, and anything below 8 becomes 0.
        this.videoWidth = videoWidth & ~7;
        this.videoHeight = videoHeight & ~7;
        this.cardWidth = cardWidth & ~7;
        this.cardHeight = cardHeight & ~7;
        this.cardDensity = cardDensity;
        this.authToken = authToken;
        // An explicit target wins. Otherwise, when local video receive is on, decoded frames go to
        // the virtual device.
        if (target != null) {
            remoteProxyRenderer.setTarget(target);
        } else {
            if (localVideoReceiveEnabled && mVirtualDevice != null) {
                remoteProxyRenderer.setTarget(mVirtualDevice);
            }
        }

        dataChannelParameters = new PeerConnectionClient.DataChannelParameters(
                true, -1, -1, "", false, -1);
        peerConnectionParameters =
                new PeerConnectionClient.PeerConnectionParameters(
                        localVideoCallEnabled, localAudioCallEnabled, localVideoReceiveEnabled, localAudioReceiveEnabled, false,
                        false, this.videoWidth, this.videoHeight, fps, bitrate, videoCodec, videoCodecHwAcceleration, true, 64, "opus", noAudioProcessing, false,
                        false, false, false, false, false, false, false, dataChannelParameters, evernetBCM);
        // The initiator flag of the shared SignalingParameters equals offer. createAnswerorOffer
        // and onLocalDescription read it to choose offer or answer.
        signalingParameters = new SignalingParameters(iceServers, offer, null, null, null, null);

        // An offerer, or any side without a TURN URI, connects now. A non-offering side with a
        // TURN URI waits for onCoturnAuth to create the peer once credentials arrive.
        if (offer || mIceServerUri == null) {
            Logging.d(TAG, "createAndAddPeerConnect");
            createAndAddPeerConnect(uri, offer, this.videoWidth, this.videoHeight, authToken, prelink);
        }
    }

    // Create a new PeerConnection
    private void createAndAddPeerConnect(String uri,
                                         boolean offer, int videoWidth, int videoHeight,
                                         String authToken, boolean statEnable) {
        // Builds one peer: client, optional capturer and audio source, factory, connection,
        // playout and recording state, then an offer if needed. The client is registered in the
        // map last.
        PeerConnectionClient peerConnectionClient =
                new PeerConnectionClient(context, eglBase, peerConnectionParameters, this, uri, offer,
                        authToken, loggable, statEnable, isServer);

        // Only the publishing side captures video. The shared videoCapturer field is overwritten
        // for each new peer.
        if (peerConnectionParameters.videoCallEnabled && isServer) {
            createVideoCapturer();
        } else {
            videoCapturer = null;
        }
        if (peerConnectionParameters.audioReceiveEnabled) {
            peerConnectionClient.virtualDevice = mVirtualDevice;
        }
        if (peerConnectionParameters.audioCallEnabled) {
            if (isServer) {
                // The publishing side sends the device's own audio output (REMOTE_SUBMIX); the
                // pulling side sends its microphone.
                peerConnectionClient.setAudioSource(MediaRecorder.AudioSource.REMOTE_SUBMIX);
            } else {
                peerConnectionClient.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
        }
        if (peerConnectionParameters.videoReceiveEnabled && !isServer) {
            // Enables 1000 ms stats on a pulling side that receives video; these reports drive
            // onPeerConnectionStatsReady.
            peerConnectionClient.enableStatsEvents(true, 1000);
        }
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        options.disableNetworkMonitor = true;
        // ignore loopback adapters
        options.networkIgnoreMask = 1 << 4;
        // The factory must exist before createPeerConnection, which builds its connection from it.
        peerConnectionClient.createPeerConnectionFactory(options);
        peerConnectionClient.createPeerConnection(localProxyVideoSink, remoteSinks, videoCapturer, signalingParameters);
        // The pulling side never records audio, and starts with playout muted under prelink until
        // enableAudioPlayout. The publishing side always mutes playout until onNotifyCallback
        // reports virtual audio playback.
        if (!isServer) {
            Logging.d(TAG, "setAudioRecording false, prelink: " + prelink);
            peerConnectionClient.setAudioRecording(false);
            if (prelink) {
                peerConnectionClient.setAudioPlayout(false);
            }
        } else {
            Logging.d(TAG, "setAudioPlayout false");
            peerConnectionClient.setAudioPlayout(false);
        }

        // The offer is created before the client is put in the map.
        if (offer) {
            createAnswerorOffer(peerConnectionClient);
        }

        peerConnectionClients.put(uri, peerConnectionClient);
        Logging.d(TAG, "createAndAddPeerConnect, isServer: " + isServer + ", peerConnectionClients size: " + peerConnectionClients.size());
    }

    /**
     * The choice depends on screencaptureEnabled, then on Camera2 support. Camera selection also
     * reads frontFacing.
     */
    private void createVideoCapturer() {
        if (screencaptureEnabled) {
            videoCapturer = new NullVideoCapturer();
            capturerObserver.addSink((VideoSink) videoCapturer);
        } else if (useCamera2()) {
            Logging.d(TAG, "Creating capturer using camera2 API.");
            videoCapturer = createCameraCapturer(new Camera2Enumerator(context));
        } else {
            Logging.d(TAG, "Creating capturer using camera1 API.");
            videoCapturer = createCameraCapturer(new Camera1Enumerator(true));
        }
    }

    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(context);
    }

    /**
     * Tries front cameras first only when frontFacing is set, then any non-front camera. The first
     * capturer that is created wins, and the result is null when none can be created.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        if (frontFacing) {
            Logging.d(TAG, "Looking for front facing cameras.");
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    Logging.d(TAG, "Creating front facing camera capturer.");
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        }

        // Front facing camera not found, try something else
        Logging.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }
    // Find a PeerConnection with a specific uri
    private PeerConnectionClient getPeerConnection(String uri) {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                String key = entry.getKey();
                if (key.toString().equals(uri)) {
                    return entry.getValue();
                }
            }
        }
        return  null;
    }
    // 判断是否有拉流端请求订阅虚拟麦克风设备
    private PeerConnectionClient getVirDevSubscribePeer() {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                if (entry.getValue()!=null&&entry.getValue().getVirDevSubscribe()) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }
    public int getPeerConnectionSize() {
        synchronized (lock) {
            return peerConnectionClients.size();
        }
    }
    /**
     * Reads the initiator flag from the client's SignalingParameters. An offer and an answer both
     * end up in onLocalDescription.
     */
    private void createAnswerorOffer(PeerConnectionClient client) {
        if (client.signalingParameters().initiator) {
            Logging.d(TAG, "Creating OFFER...");
            // Create offer.
            client.createOffer();
        } else {
            Logging.d(TAG, "Creating ANSWER...");
            // Create answer. Answer SDP will be sent to offering client in
            // PeerConnectionEvents.onLocalDescription event.
            client.createAnswer();
        }
    }

    /**
     * Parsing runs on the shared executor, so the NATS thread is not blocked and messages are
     * handled strictly in arrival order.
     */
    @Override
    public void onNatsMessage(String msg, String replyTo, String subject) {
        executor.execute(() -> {
            try {
                JSONObject json = new JSONObject(msg);
                if (json.has("action")) {
                    String action = json.getString("action");
                    if (action.equals("publish")) {
                        onPublish(msg, replyTo);
                    } else if (action.equals("offer") || action.equals("answer")) {
                        if(mediaStreamClientEvents != null){
                            mediaStreamClientEvents.onSimpleLog("收到推流端协商信息", terminalType);
                        }
                        // The NATS reply subject doubles as the peer name. It must equal the key
                        // the peer was stored under for the SDP or candidate to reach it.
                        onRemoteDescription(action, replyTo, msg);
                    } else if (action.equals("candidate")) {
                        if(mediaStreamClientEvents != null){
                            mediaStreamClientEvents.onSimpleLog("收到推流端候选地址", terminalType);
                        }
                        onRemoteIceCandidate(replyTo, msg);
                    } else if (action.equals("unpublish")) {
                        onUnPublish(replyTo, msg);
                    } else if (action.equals("coturnAuth")) {
                        if(mediaStreamClientEvents != null){
                            mediaStreamClientEvents.onSimpleLog("收到打洞服务器信息", terminalType);
                        }
                        onCoturnAuth(replyTo, json);
                    } else if (action.equals(("ActiveCutOff"))) {
                        onActiveCutOff(subject, json);
                    } else if (action.equals("streamNotice")) {
                        onServerMessageNotice(subject, json);
                    } else if (action.equals("version")) {
                        // The version is sent back only when the message has a non-empty subject.
                        if (!subject.equals("")) {
                            replyTo(WebRTCVersion.kSourceTimestamp, subject);
                        }
                    } else if (action.equals("srs_publish")) {
                        new SignalingParameters.MediaParamters(json.getInt("videowidth"),
                                json.getInt("videoheight"),
                                json.getInt("videofps"),
                                json.getInt("videobitrate"),
                                json.getInt("cardwidth"),
                                json.getInt("cardheight"),
                                json.getInt("carddensity"),
                                json.getString("url"));
                        new SignalingParameters(new ArrayList<>(), true,
                                subject, null, null, null);
                    }
                } else {
                    // Messages without an action go to the application. When both listeners are
                    // set, the MediaStreamEvents result replaces the client result, and a reply is
                    // sent only if the result and subject are both non-empty.
                    String result = "";

                    if(mediaStreamClientEvents != null){
                        result = mediaStreamClientEvents.onNatsData(replyTo, msg);
                    }
                    if(mediaStreamEvents != null)
                        result = mediaStreamEvents.onNatsData(replyTo, msg);
                    if (!result.equals("") && !subject.equals(""))
                        replyTo(result, subject);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; the executor thread keeps running.
                Logging.d(TAG, e.getMessage());
            }
        });
    }

    @Override
    public void onNatsConnected(String signalingServerUrl) {
        JSONObject json = new JSONObject();
        jsonPut(json, "codec", videoCodec);
        jsonPut(json, "bitrate", bitrate);
        jsonPut(json, "width", videoWidth);
        jsonPut(json, "height", videoHeight);
        jsonPut(json, "fps", fps);
        jsonPut(json, "VideoCallEnabled", remoteVideoCallEnabled);
        jsonPut(json, "AudioCallEnabled", remoteAudioCallEnabled);
        jsonPut(json, "VideoReceiveEnabled", remoteVideoReceiveEnabled);
        jsonPut(json, "AudioReceiveEnabled", remoteAudioReceiveEnabled);
        jsonPut(json, "action", "publish");
        jsonPut(json, "cardWidth", cardWidth);
        jsonPut(json, "cardHeight", cardHeight);
        jsonPut(json, "cardDensity", cardDensity);
        jsonPut(json, "authToken", authToken);
        jsonPut(json, "frameRotation", frameRotation);
        jsonPut(json, "videoCodecHwAcceleration", peerConnectionParameters.videoCodecHwAcceleration);
        if (!logNatsUrl.equals(""))
            jsonPut(json, "LogNatsUrl", logNatsUrl);
        if (!logName.equals(""))
            jsonPut(json, "LogName", logName);
        if(!logFilePathName.equals(""))
            jsonPut(json, "logFilePathName", logFilePathName);
        if(!logCaptureTime.equals(""))
            jsonPut(json, "logCaptureTime", logCaptureTime);
        jsonPut(json, "prelink", prelink);
        synchronized (lock) {
        // A null TURN URI only logs. An empty internal IP is omitted just like a null one.
        if (mIceServerUri != null) {
            jsonPut(json, "iceServers", mIceServerUri);
        } else {
            Logging.e(TAG, "mIceServerUri is null");
        }
        if (mIceInternalIp != null) {
            if (!mIceInternalIp.isEmpty()) {
                jsonPut(json, "iceInternalIp", mIceInternalIp);
            }
        } else {
            Logging.d(TAG, "iceInternalIp is null");
        }
        Logging.d(TAG, "C->WSS: " + signalingServerUrl + " : " + json);
            if(mediaStreamClientEvents != null){
                mediaStreamClientEvents.onSimpleLog("请求推流端开始推流", terminalType);
            }
        sendToNatsServer(json.toString());
        }
    }

    @Override
    public void onNatsDisConnected(String natsUrl)
    {
        if(mediaStreamClientEvents != null)
        {
            mediaStreamClientEvents.onDisConnected(natsUrl);
        }
    }


    /**
     * The first call creates the capturer. Later calls only change the capture size and fps of the
     * running one.
     */
    public void startScreenCapture(Context context, EglBase eglBase, final int resultCode,
                            final Intent data, int captureWidth, int captureHeight,
                            int captureFps, int cardDensity) {
        if (screenCapturerAndroid == null) {
            createScreenCapture(context, eglBase, data, captureWidth,
                    captureHeight, captureFps, cardDensity);
        } else {
            screenCapturerAndroid.changeCaptureFormat(captureWidth, captureHeight, captureFps);
        }
    }
    /**
     * The helper is reused if it already exists. Frames flow from the capturer into
     * capturerObserver and from there to every registered NullVideoCapturer.
     */
    private void createScreenCapture(Context context, EglBase eglBase,
                                     final Intent data, int streamWidth, int streamHeight, int captureFps, int cardDensity) {
        screenCapturerAndroid = new ScreenCapturer1Android(context,cardDensity);
        if (surfaceTextureHelper == null) {
            surfaceTextureHelper = SurfaceTextureHelper.create("VideoCaptureThread", eglBase.getEglBaseContext());
        }

        screenCapturerAndroid.initialize(surfaceTextureHelper, context, capturerObserver);
        screenCapturerAndroid.startCapture(streamWidth, streamHeight, captureFps);
        Logging.d(TAG, "startScreenCapture size:" + streamWidth + "*" + streamHeight);
    }

    /**
     * Passes the reply subject first and the message body second to MediaStreamEvents.onPublish,
     * while holding lock.
     */
    private void startActivity(String url, String msg) {
        Logging.d(TAG, "startActivity");
        if (mediaStreamEvents != null) {
            synchronized (lock) {
                mediaStreamEvents.onPublish(url, msg);
            }
        }
    }

    /**
     * Sends to one specific NATS subject. The publishing side answers each peer on its own subject
     * this way.
     */
    private void replyTo(String msg, String subject) {
        if (natsFactory != null) {
            Logging.d(TAG, "replyTo:" + subject + " message:" + msg);
            natsFactory.sendTo(msg, subject);
        }
    }

    /**
     * Sends on the factory's own subject, which the pulling side uses for all of its signaling.
     */
    private void sendToNatsServer(String msg) {
        if (natsFactory != null)
            natsFactory.send(msg);
    }

    /**
     * Serialises one ICE server as uri, username and password.
     */
    private JSONObject toJsonIceServer(PeerConnection.IceServer ice) {
        JSONObject json = new JSONObject();
        jsonPut(json, "uri", ice.uri);
        jsonPut(json, "username", ice.username);
        jsonPut(json, "password", ice.password);
        return json;
    }


    /**
     * The action string ("offer" or "answer") becomes the SDP type through fromCanonicalForm. Only
     * a pulling side whose setRemoteDescription returned true goes on to create its own
     * description; an unknown peer is ignored, and malformed JSON is rethrown unchecked.
     */
    public void onRemoteDescription(final String type, String url, final String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            if (json.has("sdp")) {
                String sdp = json.getString("sdp");
                synchronized (lock) {
                    PeerConnectionClient client = getPeerConnection(url);
                    if (client != null) {
                        SessionDescription sessionDescription =
                                new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), sdp);
                        boolean bInit = client.setRemoteDescription(sessionDescription);
                        if (!isServer && bInit) {
                            createAnswerorOffer(client);
                            Logging.d(TAG, "createAnswerorOffer.");
                        } else {
                            Logging.w(TAG, "received Multiple Offer.");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the id, label and candidate fields that onIceCandidate writes. The candidate is built
     * even for an unknown peer, but is only applied when the client exists.
     */
    public void onRemoteIceCandidate(final String url, final String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            if (json.has("candidate")) {
                synchronized (lock) {
                    PeerConnectionClient client = getPeerConnection(url);
                    IceCandidate candidate = new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
                    if(client != null) {
                        client.addRemoteIceCandidate(candidate);
                    }
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void onPublish(String msg, String subject) {
        startActivity(subject, msg);
    }

    /**
     * The message body is only logged; the whole effect is close on that peer.
     */
    public void onUnPublish(String uri, String msg) {
            Logging.d(TAG, "onUnPublish: " + uri + ", data: " + msg);
            close(uri);
    }

    /**
     * Only an empty clientIds list acts: it acknowledges with code 0 and then closes every peer.
     * Map.copyOf takes a snapshot first because close removes entries. A non-empty list is
     * ignored.
     */
    public void onActiveCutOff(String replyTo, JSONObject json) {
        try {
            //{"action":"ActiveCutOff","clientIds":[]}
            if (json.has("clientIds")) {
                JSONArray clientIds = json.getJSONArray("clientIds"); // 得到clientId的数组
                if (clientIds.length() == 0) {
                    synchronized (lock) {
                        Logging.d(TAG, "onActiveCutOff " + replyTo);

                        JSONObject jsonMsg = new JSONObject();
                        jsonPut(jsonMsg, "type", "ActiveCutOff");
                        jsonPut(jsonMsg, "code", 0);
                        jsonPut(jsonMsg, "msg", "succeed");
                        replyTo(jsonMsg.toString(), replyTo);
                        Map<String, PeerConnectionClient> tempClients = Map.copyOf(peerConnectionClients);
                        for (Map.Entry<String, PeerConnectionClient> map: tempClients.entrySet()) {
                            close(map.getKey());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Wraps the "data" object as a ServerMsgNotice and broadcasts it on every data channel.
     * Receivers unpack it in onChannelDataInternalProcess. Without "data", nothing is sent.
     */
    public void onServerMessageNotice(String replyTo, JSONObject json) {
        try {
            JSONObject jsonData = null;
            if (json.has("data")) {
                jsonData = json.getJSONObject("data");
            }
            if (jsonData != null) {
                JSONObject jsonMsg = new JSONObject();
                jsonMsg.put("type", "ServerMsgNotice");
                jsonMsg.put("data", jsonData);
                Logging.d(TAG, "send:" + jsonMsg.toString());
                sendAll(jsonMsg.toString());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Builds a stun: and a turn: entry for the same host with the same credentials. For example,
     * "host:3478" gives "stun:host:3478" and "turn:host:3478". The contains checks avoid adding
     * them again on repeat messages, and the peer is created here if it does not exist yet.
     */
    public void onCoturnAuth(final String url, final JSONObject json) {
        try {
            if (json.has("uri") && json.has("username") && json.has("password")) {
                String uri = json.getString("uri");
                String username = json.getString("username");
                String password = json.getString("password");
                StringBuilder turnUri = new StringBuilder();

                turnUri.append("turn:" + uri);
                PeerConnection.IceServer ice = PeerConnection.IceServer.builder("stun:" + uri)
                        .setUsername(username)
                        .setPassword(password)
                        .createIceServer();
                PeerConnection.IceServer turnIce = PeerConnection.IceServer.builder(turnUri.toString())
                        .setUsername(username)
                        .setPassword(password)
                        .createIceServer();

                synchronized (lock) {
                    if (!signalingParameters.iceServers.contains(ice)) {
                        signalingParameters.iceServers.add(ice);
                    }
                    if (!signalingParameters.iceServers.contains(turnIce)) {
                        signalingParameters.iceServers.add(turnIce);
                    }
                    PeerConnectionClient client = getPeerConnection(url);
                    if (client == null) {
                        // This is where a non-offering side whose startInternal deferred creation
                        // finally builds the peer, under the reply subject as its name and with
                        // stats disabled.
                        createAndAddPeerConnect(url, offer, videoWidth, videoHeight, authToken, false);
                    }
                }
            } else {
                Logging.e(TAG, "create PeerConnect failed, json haven't uri, username and password");
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Virtual-device events: type 255 is only logged. Type 1 switches playout on every peer
     * according to whether status is above 0. Each non-255 event is then relayed as a "virDev"
     * message, but only when a virtual device exists.
     */
    @Override
    public void onNotifyCallback(final String replayTo, final int vituralTYpe,
                                 final int vituralStatus, final int val1, final int val2,
                                 final int val3) {
        if (vituralTYpe == 255) {
            // 虚拟设备崩溃
            Logging.e(TAG, "onNotifyCallback: kVirDevicesCrash, type: " + vituralStatus);
            return;
        }

        if (vituralTYpe == 1) { // 虚拟设备audio播放
            synchronized (lock) {
                for (Map.Entry<String, PeerConnectionClient> entry: peerConnectionClients.entrySet()) {
                    PeerConnectionClient value = entry.getValue();
                    if (value != null) {
                        Logging.d(TAG, "setAudioPlayout, status: " + vituralStatus);
                        value.setAudioPlayout(vituralStatus > 0);
                    }
                }
            }
        }
        try {
            JSONObject jsonMsg = new JSONObject();
            jsonMsg.put("action", "virDev");
            jsonMsg.put("virDevType", vituralTYpe);
            jsonMsg.put("status", vituralStatus);
            jsonMsg.put("val1", val1);
            jsonMsg.put("val2", val2);
            jsonMsg.put("val3", val3);
            if (mVirtualDevice != null) {
                Logging.d(TAG, "send:" + jsonMsg.toString());
                // Prefers the peer that subscribed to the virtual device. Otherwise sendEx targets
                // replayTo, or the sole peer if that name is unknown.
                PeerConnectionClient peerConnectionClient = getVirDevSubscribePeer();
                if (peerConnectionClient != null) {
                    peerConnectionClient.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(jsonMsg.toString().getBytes(Charset.forName("UTF-8"))), false));
                } else {
                    sendEx(jsonMsg.toString(), replayTo);
                }
            }
        } catch (JSONException e) {
            Logging.d(TAG, "SendData1:" + e.getMessage());
        }
    }
    /**
     * Sends the local SDP as "offer" or "answer" according to the client's initiator flag. The
     * publishing side replies on the peer's own subject; the pulling side uses the default
     * subject.
     */
    @Override
    public void onLocalDescription(SessionDescription sdp, String uri) {
        Logging.w(TAG, "onLocalDescription:" + uri);
        if(mediaStreamClientEvents != null){
            mediaStreamClientEvents.onSimpleLog("收到拉流端协商信息", terminalType);
        }
        JSONObject json = new JSONObject();
        jsonPut(json, "sdp", sdp.description.toString());
            synchronized (lock) {
                PeerConnectionClient client = getPeerConnection(uri);
                if (client != null) {
                    if (client.signalingParameters().initiator) {
                        jsonPut(json, "action", "offer");
                    } else {
                        jsonPut(json, "action", "answer");
                    }
                    if (isServer) {
                        // Called only on the publishing side, when its local description is being
                        // sent.
                        client.setPrelinkEnable();
                        replyTo(json.toString(), uri);
                    } else
                        sendToNatsServer(json.toString());
                    // Set default bitrates when SDP has been applied successfully.
                    if (client.peerConnectionParameters().videoMaxBitrate > 0) {
                        Logging.d(TAG, "Set video maximum bitrate: " + client.peerConnectionParameters().videoMaxBitrate);
                        client.setVideoMaxBitrate(client.peerConnectionParameters().videoMaxBitrate);
                        // 拉流端设置
                        if (!isServer) {
                            if (client.peerConnectionParameters().videoCallEnabled) {
                                client.setDegradationPreference(RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION);
                            }
                        }
                    }
                }
            }
    }

    /**
     * Writes label, id and candidate, the same fields onRemoteIceCandidate reads on the other
     * side, and routes them the same way as onLocalDescription.
     */
    @Override
    public void onIceCandidate(IceCandidate candidate, String url) {
        Logging.w(TAG, "onIceCandidate:" + candidate.toString());
        if(mediaStreamClientEvents != null){
            mediaStreamClientEvents.onSimpleLog("收到拉流端候选地址", terminalType);
        }
        JSONObject json = new JSONObject();
        jsonPut(json, "action" , "candidate");
        jsonPut(json, "label", candidate.sdpMLineIndex);
        jsonPut(json, "id", candidate.sdpMid);
        jsonPut(json, "candidate", candidate.sdp);
        if (isServer)
            replyTo(json.toString(), url);
        else
            sendToNatsServer(json.toString());
    }

    @Override
    public void onIceConnected(String uri) {
        if(mediaStreamClientEvents != null){
            mediaStreamClientEvents.onSimpleLog("本次拉流成功", terminalType);
        }
        Logging.d(TAG, "onIceConnected, peerName: " + uri);
        if (mediaStreamClientEvents != null )
            mediaStreamClientEvents.onIceConnected(uri);
        if(mediaStreamEvents != null)
            mediaStreamEvents.onIceConnected(uri);
        // The virtual device tracks connected peers only when local video is both sent and
        // received, the same condition close uses to remove them.
        if (mVirtualDevice != null) {
            if (this.localVideoCallEnabled && this.localVideoReceiveEnabled) {
                mVirtualDevice.addClient(uri);
                mVirtualDevice.getVirDeviceInfo();
                Logging.d(TAG, "Deadlock detection 1");
            }
        }
        // After ICE connects, the pulling side stops NATS, so further signaling for that session
        // is no longer possible.
        if (!isServer) {
            if (natsFactory != null)
                natsFactory.stop();
        }
    }

    /**
     * Closes first and notifies afterwards, so the listener sees the peer already gone from the
     * map.
     */
    @Override
    public void onIceDisconnected(String uri) {
        if(mediaStreamClientEvents != null){
            mediaStreamClientEvents.onSimpleLog("本次拉流被动断开", terminalType);
        }
        Logging.d(TAG, "onIceDisconnected, peerName: " + uri);

        close(uri);
        if (mediaStreamClientEvents != null )
            mediaStreamClientEvents.onIceDisconnected(uri);
    }

    @Override
    public void onPeerConnectionClosed() {
    }

    /**
     * For each inbound-rtp entry, pulls fps, frame size and packetsLost from its members and
     * reports them through VideoInfo. The counters are declared outside the loop, so an entry
     * lacking a member reuses the previous entry's value, or 0. The whole report string is then
     * passed on.
     */
    @Override
    public void onPeerConnectionStatsReady(final RTCStatsReport report) {
        int packets_lost = 0, frameWidth = 0, frameHeight = 0;
        Float framePerSeconds = 0.0F;
        for(Map.Entry<String, RTCStats> result: report.getStatsMap().entrySet()) {
            RTCStats value = result.getValue();

            if (value.getType().equals("inbound-rtp")) {
                for (Map.Entry<String, Object> entry : value.getMembers().entrySet()) {
                    String key_s = entry.getKey();
                    Object value_s = entry.getValue();

                    String val = value_s.toString();
                    if (key_s.equals("framesPerSecond")) {
                        framePerSeconds = Float.parseFloat(val);
                    } else if (key_s.equals("frameWidth")) {
                        frameWidth = Integer.parseInt(val);
                    } else if (key_s.equals("frameHeight")) {
                        frameHeight = Integer.parseInt(val);
                    } else if (key_s.equals("packetsLost")) {
                        packets_lost = Integer.parseInt(val);
                    }
                }
                VideoInfo(frameWidth, frameHeight, framePerSeconds, packets_lost);
            }
        }
        if ( mediaStreamClientEvents != null)
            mediaStreamClientEvents.onStatsDeliverd(report.toString());
    }

    /**
     * The publishing side drops the failing peer silently. The pulling side keeps it and tells the
     * listener.
     */
    @Override
    public void onPeerConnectionError(final String description, String url) {
        if (isServer) {
            close(url);
        } else {
            if (mediaStreamClientEvents != null) {
                mediaStreamClientEvents.onConnectedError(url, description);
            }
        }
    }

    /**
     * MediaStreamEvents sees every buffer. The client listener sees only buffers that
     * onChannelDataInternalProcess did not consume.
     */
    @Override
    public void onChannelData(DataChannel.Buffer buffer, String uri) {
        if (mediaStreamEvents != null)
            mediaStreamEvents.onChannelData(buffer, uri);
        if (!onChannelDataInternalProcess(buffer, uri)) {
            if (mediaStreamClientEvents != null)
                mediaStreamClientEvents.onChannelData(buffer, uri);
        }
    }

    /**
     * States of 0 or below are ignored. A state of 1 marks a non-front camera, and any other
     * positive state marks front facing, which affects the next createCameraCapturer.
     */
    @Override
    public void onCameraOpenOrClose(int state) {
        synchronized (lock) {
            if (state > 0) {
                if (state != 1) {
                    frontFacing = true;
                } else {
                    frontFacing = false;
                }
                if (mediaStreamClientEvents != null) {
                    mediaStreamClientEvents.onCameraOpen();
                }
            }
        }
    }

    @Override
    public void onChannelConnect() {
        if (mediaStreamClientEvents != null)
            mediaStreamClientEvents.onChannelConnect();
        if(mediaStreamEvents != null)
            mediaStreamEvents.onChannelConnect();
    }

    @Override
    public void onSelectedCandidatePairChanged(String localCandidateType, String remoteCandidateType, String peerId) {
        if (mediaStreamClientEvents != null) {
            mediaStreamClientEvents.onSelectedCandidatePairChanged(localCandidateType, remoteCandidateType, peerId);
        }
    }

    @Override
    public void onAudioOpen(int state) {
        synchronized (lock) {
            if (state > 0) {
                if (mediaStreamClientEvents != null) {
                    mediaStreamClientEvents.onAudioOpen();
                }
            }
        }
    }
    /**
     * Returns true only for text JSON with action "auths", or with type VirDevOccupied,
     * CustomMsgNotify or ServerMsgNotice. A missing key raises JSONException, which yields false.
     * Binary data, other JSON, or no client listener also yield false.
     */
    private boolean onChannelDataInternalProcess(DataChannel.Buffer buffer, String uri) {
        boolean done = true;
        if (mediaStreamClientEvents != null) {
            if (!buffer.binary) {
                // 接收文本数据
                ByteBuffer data = buffer.data.duplicate();
                byte[] bytes = new byte[data.capacity()];
                data.get(bytes);
                String strData = new String(bytes,
                        Charset.forName("UTF-8"));
                try {
                    JSONObject json = new JSONObject(strData);
                    if (json.has("action")) {
                        Logging.d(TAG, "onChannelData: " + json.toString());
                        if (json.getString("action").equals("auths")) {
                            int result = json.getInt("result");
                            String msg = json.getString("msg");
                            mediaStreamClientEvents.onAuthResult(uri, result, msg);
                        }else {
                            done = false;
                        }
                    } else if (json.has("type")) {
                        String cmdType = json.getString("type");
                        if (cmdType.equals("VirDevOccupied")) {
                            boolean camera = json.getBoolean("camera");
                            boolean microphone = json.getBoolean("microphone");
                            String userData = json.getString("userData");
                            // Microphone is passed before camera to match the interface's
                            // parameter order, which is the reverse of the JSON key order.
                            mediaStreamClientEvents.virtualMicrophoneCameraOccupiedNotify(microphone, camera, userData);
                        } else if (cmdType.equals("CustomMsgNotify")) {
                            String pusher = json.getString("pusher");
                            String userData = json.getString("userData");
                            mediaStreamClientEvents.customMsgNotify(pusher, userData);
                        } else if (cmdType.equals("ServerMsgNotice")) {
                            JSONObject jsonData = null;
                            if (json.has("data")) {
                                jsonData = json.getJSONObject("data");
                            }
                            if (jsonData != null) {
                                mediaStreamClientEvents.serverMessageNotice(jsonData.toString());
                            }
                        } else {
                            done = false;
                        }
                    } else {
                        done = false;
                    }
                } catch (JSONException e) {
                    done = false;
                }
            } else {
                done = false;
            }
        } else {
            done = false;
        }
        return done;
    }

    private  void  EnableStatsEvents(String uri, boolean enable, int periodMs)
    {
        PeerConnectionClient client = getPeerConnection(uri);
        if (client != null) {
            client.enableStatsEvents(enable, periodMs);
        }
    }

    /**
     * Safe to call for an unknown name: the shared teardown checks below still run.
     */
    public void close(String peerName) {
        Logging.d(TAG, "close 0");
        synchronized (lock) {
            Logging.d(TAG, "close 1");
            if(mediaStreamClientEvents != null){
                mediaStreamClientEvents.onSimpleLog("断开拉流", terminalType);
            }
            Logging.d(TAG, "close 2");
            PeerConnectionClient peerConnectionClient = null;
            if(peerConnectionClients.containsKey(peerName)) {
                peerConnectionClient = getPeerConnection(peerName);
                peerConnectionClients.remove(peerName);
                Logging.d(TAG, "close 3");
            }

            Logging.d(TAG, "close 4");
            if (peerConnectionClient != null) {
                // A pulling side closing a connection that is not CONNECTED tells the server
                // "unpublish" over NATS.
                if((peerConnectionClient.state() != PeerConnection.PeerConnectionState.CONNECTED)
                        && !isServer){
                    JSONObject jsonMsg = new JSONObject();
                    jsonPut(jsonMsg, "action", "unpublish");
                    Logging.d(TAG, "C->WSS: " + (jsonMsg));
                    sendToNatsServer(jsonMsg.toString());
                }
                // Detaches a NullVideoCapturer from the broadcaster so screen frames stop being
                // pushed into a closed connection.
                VideoCapturer cap = peerConnectionClient.getCapturer();
                if (cap instanceof VideoSink) {
                    Logging.d(TAG, "close 5");
                    capturerObserver.removeSink((VideoSink) cap);
                    Logging.d(TAG, "close 6");
                }
                peerConnectionClient.close();
                Logging.d(TAG, "close 7");
            }

            Logging.d(TAG, "close 8");
            // The last peer on the pulling side detaches the renderer, clears remoteSinks and
            // stops NATS.
            if (peerConnectionClients.size() == 0 && !isServer) {
                remoteProxyRenderer.setTarget(null);
                remoteSinks.clear();
                if (!isServer) {
                    if (natsFactory != null) {
                        natsFactory.stop();
                    }
                }
            }

            Logging.d(TAG, "close 9");
            // Whatever the role, the last peer leaving stops and disposes the screen capturer and
            // its texture helper. The next startScreenCapture then builds them anew.
            if (peerConnectionClients.size() == 0 ) {
                if (screenCapturerAndroid != null && surfaceTextureHelper != null) {
                    screenCapturerAndroid.stopCapture();
                    surfaceTextureHelper.dispose();
                    screenCapturerAndroid.dispose();
                    screenCapturerAndroid = null;
                    surfaceTextureHelper = null;
                    Logging.d(TAG, "close 10");
                }
            }
            Logging.d(TAG, "close 11");
            // Mirrors the addClient in onIceConnected under the same condition.
            if (mVirtualDevice != null) {
                if (this.localVideoCallEnabled && this.localVideoReceiveEnabled) {
                    mVirtualDevice.removeClient(peerName);
                    mVirtualDevice.getVirDeviceInfo();
                    Logging.d(TAG, "close 12");
                }
            }
            Logging.d(TAG, "close peerConnectionClients size = " + peerConnectionClients.size());
        }
        Logging.d(TAG, "close 13");
    }

    /**
     * Once the Timer is cancelled, the eviction task ends.
     */
    public void onDestroy() {
        synchronized (lock) {
            // iterate over a copy, close() removes entries from the map
            for (Map.Entry<String, PeerConnectionClient> entry : new HashMap<>(peerConnectionClients).entrySet()) {
                    close(entry.getKey());
            }
        }
        if (natsFactory != null)
            natsFactory.stop();
        statusTimer.cancel();
    }

    /**
     * The packet parameter carries frames per second and packetlost carries the packetsLost count.
     * Nothing is reported unless both an activity and a client listener are set.
     */
    private void VideoInfo(int width, int height, Float packet, int packetlost) {
        if (activity != null) {
            if (mediaStreamClientEvents != null) {
                mediaStreamClientEvents.onVideoInfo("宽:+" + width + " \r\n 高:" + height + " \r\n 帧率:" + packet + "\r\n 丢包率:" + packetlost + "\r\n");
            }
        }
    }

    /**
     * Turns the checked JSONException into an unchecked RuntimeException so callers can build JSON
     * inline.
     */
    private void jsonPut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Raw bytes sent to a NATS subject, bypassing the data channels.
     */
    public void sendTobyNats(byte[] data, String uri) {
        if (natsFactory != null)
            natsFactory.sendTo(data, uri);
    }

    /**
     * Lets the render target be swapped while frames are flowing. Both methods synchronise on the
     * sink, and frames are dropped while the target is null.
     */
    private static class ProxyVideoSink implements VideoSink {
        private VideoSink target;

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            if (target == null) {
                return;
            }
            target.onFrame(frame);
        }

        synchronized public void setTarget(VideoSink target) {
            this.target = target;
        }
    }

    /**
     * Orients the size: landscape puts the larger value first. For example, 720,1280 gives
     * 1280x720 in landscape and 720x1280 otherwise. A framerate of 0 keeps the current fps; a
     * non-zero value also replaces the shared fps used by later calls.
     */
    public void changeCaptureFormat(boolean orientation, String uri,
                                    int width, int height, int framerate) {
        final PeerConnectionClient peerConnectionClient = getPeerConnection(uri);
        if (peerConnectionClient == null) {
            return;
        }
        int realWidth, realHeight;
        if (orientation) {
            realWidth = Math.max(width, height);
            realHeight = Math.min(width, height);
        } else {
            realWidth = Math.min(width, height);
            realHeight = Math.max(width, height);
        }
        if(framerate != 0){
            fps = framerate;
        }
        peerConnectionClient.changeCaptureFormat(realWidth, realHeight, fps);
    }

    /**
     * Reports the resolution outcome back over the requesting peer's data channel, with an
     * explanatory msg when status is false.
     */
    public void setVideoSizeResponse(String replayTo, int cardWidth,
                                     int cardHeight, boolean status) {
        String msg = "succeed";
        try {
            JSONObject jsonMsg = new JSONObject();
            jsonMsg.put("type", "setVideoSizeRes");
            jsonMsg.put("cardWidth", cardWidth);
            jsonMsg.put("cardHeight", cardHeight);
            jsonMsg.put("succeed", status);
            if (!status) {
                msg = "The video resolution is larger than the system resolution, and the setting is invalid.";
            }
            jsonMsg.put("msg", msg);
            Logging.d(TAG, "send:" + jsonMsg.toString());
            send(jsonMsg.toString(), replayTo);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Clears the subscribe flag on every client, then sets it on the named one. At most one client
     * holds it through this method, which is what getVirDevSubscribePeer relies on.
     */
    public void setVirDevSubscribe(String url, boolean subscribe,
                                   boolean control) {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                PeerConnectionClient value = entry.getValue();
                if (value != null) {
                    value.setVirDevSubscribe(false, false);
                }
            }
        }
        PeerConnectionClient peerConnectionClient = getPeerConnection(url);
        if (peerConnectionClient != null) {
            peerConnectionClient.setVirDevSubscribe(subscribe, control);
        } else {
            Logging.e(TAG, "setVirDevSubscribe failed, peerConnectionClient is null");
        }
    }
    /**
     * Produces the VirDevOccupied message that onChannelDataInternalProcess on a pulling side
     * turns into virtualMicrophoneCameraOccupiedNotify.
     */
    public void sendVirtualMicrophoneCameraOccupiedNotify(boolean microphone, boolean camera, String userData) {
        try {
            JSONObject jsonMsg = new JSONObject();
            jsonMsg.put("type", "VirDevOccupied");
            jsonMsg.put("camera", camera);
            jsonMsg.put("microphone", microphone);
            jsonMsg.put("userData", userData);
            Logging.d(TAG, "send:" + jsonMsg.toString());
            sendAll(jsonMsg.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Broadcast to every peer; receivers map it to customMsgNotify.
     */
    public void sendCustomMessageNotify(String pusher, String userData) {
        try {
            JSONObject jsonMsg = new JSONObject();
            jsonMsg.put("type", "CustomMsgNotify");
            jsonMsg.put("pusher", pusher);
            jsonMsg.put("userData", userData);
            Logging.d(TAG, "send:" + jsonMsg.toString());
            sendAll(jsonMsg.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Unlike the other responses, the error goes over NATS to the subject, not over a data
     * channel.
     */
    public void sendErrorResponse(String replayTo, String msg) {
        try {
            JSONObject jsonMsg = new JSONObject();
            jsonMsg.put("type", "Error");
            jsonMsg.put("message", msg);
            replyTo(jsonMsg.toString(), replayTo);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Re-orients each peer's current capture size with the larger side first for landscape,
     * reusing the shared fps.
     */
    public void changeCaptureFormat(boolean isOrientationLandscape) {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                PeerConnectionClient value = entry.getValue();
                if (value != null) {
                    int captureWidth = value.getWidth();
                    int captureHeight = value.getHeight();
                    Logging.d(TAG, "getCaptureFormat: " + captureWidth + "x" + captureHeight);
                    int width, height;
                    if (isOrientationLandscape) {
                        width = Math.max(captureWidth, captureHeight);
                        height = Math.min(captureWidth, captureHeight);
                    } else {
                        width = Math.min(captureWidth, captureHeight);
                        height = Math.max(captureWidth, captureHeight);
                    }
                    value.changeCaptureFormat(width, height, fps);
                }
            }
        }
    }

    /**
     * Sends UTF-8 text on the named peer's data channel; the binary flag false marks it as text.
     */
    public void send(final String message, String replayTo) {
        final PeerConnectionClient peerConnectionClient = getPeerConnection(replayTo);
        if (peerConnectionClient != null) {
            peerConnectionClient.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(message.getBytes(Charset.forName("UTF-8"))), false));
        } else {
            Logging.e(TAG, "send failed, peerConnectionClient is null, peerName: " + replayTo);
        }
    }

    /**
     * Like send, but when the name is unknown and exactly one peer exists, the message goes to
     * that peer instead.
     */
    public void sendEx(final String message, String replayTo) {
        final PeerConnectionClient peerConnectionClient = getPeerConnection(replayTo);
        if (peerConnectionClient != null) {
            peerConnectionClient.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(message.getBytes(Charset.forName("UTF-8"))), false));
        } else {
            Logging.e(TAG, "send failed, peerConnectionClient is null, peerName: " + replayTo);
            synchronized (lock) {
                if (this.peerConnectionClients.size() == 1) {
                    PeerConnectionClient value = peerConnectionClients.values().iterator().next();
                    if (value != null) {
                        value.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(message.getBytes(Charset.forName("UTF-8"))), false));
                    }
                }
            }
        }
    }

    public void refreshFrame() {
        // Does nothing until createScreenCapture has made the helper; then it asks for at least 10
        // fps.
        if (this.surfaceTextureHelper != null) {
            this.surfaceTextureHelper.setMinFPS(10);
        }
    }

    /**
     * Mutes or unmutes both audio and video tracks of one peer.
     */
    public void setEnable(String url,boolean enable) {
        final PeerConnectionClient peerConnectionClient = getPeerConnection(url);
        if (peerConnectionClient != null) {
            Logging.d(TAG, "setEnable(" + enable + ")");
            peerConnectionClient.setAudioEnabled(enable);
            peerConnectionClient.setVideoEnabled(enable);
        }
    }
    public void setEnableAudio(String url, boolean enable) {
        final PeerConnectionClient peerConnectionClient = getPeerConnection(url);
        if (peerConnectionClient != null) {
            Logging.d(TAG, "setEnableAudio(" + enable + ")");
            peerConnectionClient.setAudioEnabled(enable);
        }
    }

    public void setAudioPlayout(boolean enable) {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                PeerConnectionClient value = entry.getValue();
                if (value != null) {
                    value.setAudioPlayout(enable);
                }
            }
        }
    }

    public void setMaxBitrate(String url, int bitrateKbps) {
        final PeerConnectionClient peerConnectionClient = getPeerConnection(url);
        if (peerConnectionClient != null) {
            peerConnectionClient.setVideoMaxBitrate(bitrateKbps);
        }
    }
    /**
     * A null url applies the range to every peer; otherwise only the named peer changes.
     */
    public void setBitrateRange(String url, int minBitrateKbps, int maxBitrateKbps) {
        if (url != null) {
            final PeerConnectionClient peerConnectionClient = getPeerConnection(url);
            if (peerConnectionClient != null) {
                peerConnectionClient.setVideoBitrate(minBitrateKbps, maxBitrateKbps);
            }
        } else {
            synchronized (lock) {
                for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                    PeerConnectionClient value = entry.getValue();
                    if (value != null) {
                        value.setVideoBitrate(minBitrateKbps, maxBitrateKbps);
                    }
                }
            }
        }
    }

    /**
     * Keys are captured now, but each unpublish is queued on the executor. It runs after lock is
     * released and after NATS messages already queued.
     */
    public void unpublishAll() {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                String URL = entry.getKey();
                executor.execute(() -> {
                    onUnPublish(URL, "");
                });
            }
        }
    }
    public void setAutoBitrateMode(String url, boolean enable, int startBitratekbps) {
        final PeerConnectionClient peerConnectionClient = getPeerConnection(url);
        if (peerConnectionClient != null) {
            peerConnectionClient.setAutoBitrateMode(enable, startBitratekbps);
        }
    }

    public void setClientInfo(String url, String sdkVer, String sdkType, String platform) {
        final  PeerConnectionClient peerConnectionClient = getPeerConnection(url);
        if (peerConnectionClient != null) {
            Logging.d(TAG, "setClientInfo sdkVersion: " + sdkVer);
            peerConnectionClient.setClientInfo(sdkVer, sdkType, platform);
        }
    }

    /**
     * Forwards to every peer except the sender. Nothing is sent if the sender is not a known peer.
     */
    public void forwardLoginMsg(String url, JSONObject data) {
        sendAllButMyself(url, data.toString());
    }

    public void sendAll(final String message) {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                PeerConnectionClient value = entry.getValue();
                if (value != null) {
                    value.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(message.getBytes(Charset.forName("UTF-8"))), false));
                }
            }
        }
    }

    /**
     * Compares clients by reference to skip the source peer.
     */
    public void sendAllButMyself(String url, final String message) {
        final PeerConnectionClient peerConnectionClientSrc = getPeerConnection(url);
        if(peerConnectionClientSrc == null){
            Logging.e(TAG, "sendAllButMyself failed");
            return;
        }
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                PeerConnectionClient value = entry.getValue();
                if (value != null && peerConnectionClientSrc != value) {
                    value.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(message.getBytes(Charset.forName("UTF-8"))), false));
                }
            }
        }
    }

    /**
     * ByteBuffer.wrap shares the caller's array instead of copying it, and limits the send to the
     * first length bytes.
     */
    public void sendBinary(byte[] message, int length, String replayTO) {
        synchronized (lock) {
            final PeerConnectionClient peerConnectionClient = getPeerConnection(replayTO);
            if (peerConnectionClient != null) {
                peerConnectionClient.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(message, 0, length), true));
            }
        }
    }

    public void sendBinaryAll(byte[] message, int length) {
        synchronized (lock) {
            for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
                PeerConnectionClient value = entry.getValue();
                if (value != null) {
                    value.onDataSend(new DataChannel.Buffer(ByteBuffer.wrap(message, 0, length), true));
                }
            }
        }
    }

    /**
     * HMAC-SHA1 over the UTF-8 text, keyed with the UTF-8 key bytes, giving a 20-byte MAC.
     */
    private byte[] HmacSHA1Encrypt(String encryptText, String key) throws Exception {
        byte[] keyBuff = key.getBytes("UTF-8");
        SecretKeySpec secretKey = new SecretKeySpec(keyBuff, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secretKey);
        byte[] text = encryptText.getBytes("UTF-8");
        return mac.doFinal(text);
    }

    /**
     * Builds a time-limited TURN credential: the username is the expiry in epoch seconds and the
     * password is the Base64 HMAC of that username. For example, startMs 5,000,000 gives username
     * "91400". On failure the password is null while the username is still returned.
     */
    public AbstractMap.SimpleEntry<String, String> getCoturnAuth() {
        long startMs = System.currentTimeMillis();
        String expired = Long.toString((startMs/1000) + TTL);
        String encrypt = null;

        try {
            byte[] data = HmacSHA1Encrypt(expired, MediaStream.COTURN_KEY);
            // java.util.Base64 exists only from API 26. Older versions use android.util.Base64
            // with NO_WRAP, which also produces an unwrapped string.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                encrypt = Base64.getEncoder().encodeToString(data);
            } else {
                encrypt = android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
            }
        } catch (Exception e) {
            Logging.d(TAG, e.getMessage());
        }
        long timeElapsedMs = System.currentTimeMillis() - startMs;
        Logging.d(TAG, "coturnUserName: " + expired +
                ", timeElapsedMs: " + timeElapsedMs);

        return new AbstractMap.SimpleEntry<String, String>(expired, encrypt);
    }

    /**
     * Sends the coturnAuth message that onCoturnAuth on the receiving side parses to build its
     * STUN/TURN entries.
     */
    public void sendCoturnAuth(String subject, String uri, String username, String password) {
        JSONObject json = new JSONObject();

        jsonPut(json, "action", "coturnAuth");
        jsonPut(json, "uri", uri);
        jsonPut(json, "username", username);
        jsonPut(json, "password", password);
        synchronized (lock) {
            replyTo(json.toString(), subject);
        }
    }

    public void setMediaPushEnable(String peerName, boolean enable) {
        PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
        if (peerConnectionClient != null) {
            Logging.d(TAG, "onMessage: setMediaPushEnable");
            peerConnectionClient.setMediaPushEnable(enable);
        }
    }

    /**
     * Returns false for an unknown peer.
     */
    public boolean getPrelinkEnable(String peerName) {
        PeerConnectionClient peerConnectionClient = getPeerConnection(peerName);
        if (peerConnectionClient != null) {
            Logging.d(TAG, "onMessage: setMediaPushEnable");
            return  peerConnectionClient.getPrelinkEnable();
        }
        return false;
    }
    /**
     * Creates a fresh capturer and hands it to the first client in map iteration order. Returns
     * false when no client exists.
     */
    public boolean clientInvokeOpenCamera() {
        createVideoCapturer();
        for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
            PeerConnectionClient value = entry.getValue();
            if (value != null) {
                Logging.d(TAG, "clientInvokeOpenCamera ");
                value.invokeOpenCamera(videoCapturer);
                return true;
            }
        }
        return false;
    }
    /**
     * Opens the microphone on the first client in map iteration order only.
     */
    public boolean clientInvokeOpenMicrophone() {
        for (Map.Entry<String, PeerConnectionClient> entry : peerConnectionClients.entrySet()) {
            PeerConnectionClient value = entry.getValue();
            if (value != null) {
                Logging.d(TAG, "clientInvokeOpenMicrophone ");
                value.invokeOpenMicrophone();
                return true;
            }
        }
        return false;
    }

    /**
     * No-op handlers for these connection events; peer and NATS state changes are handled in the
     * other callbacks.
     */
    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
    }
}
