/*
 * Publishes the screen plus remote-submix audio to a media server over WebRTC, using a single HTTP
 * POST for signalling. start builds the capturer, factory and peer connection in that order, then
 * creates an offer. The local description arrives in onLocalDescription and is posted as
 * application/sdp to the URL given to start. The response body of a successful request is then
 * applied as the answer. The candidate callbacks are empty, so this class sends no ICE candidates
 * apart from the posted SDP.
 */
package org.garsario.srs;

import android.content.Context;
import android.media.MediaRecorder;

import java.util.ArrayList;
import java.util.List;

import org.garsario.PeerConnectionClient;
import org.garsario.ScreenCapturer1Android;
import org.garsario.SignalingParameters;
import org.garsario.util.AsyncHttpURLConnection;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsReport;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class SrsPublish implements PeerConnectionClient.PeerConnectionEvents, AsyncHttpURLConnection.AsyncHttpEvents {
    private PeerConnectionClient peerConnectionClient;
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    private static String TAG= SrsPublish.class.getSimpleName();
    private SignalingParameters.MediaParamters mediaParamters;
    private Context context;
    private SignalingParameters signalingParameters;
    private EglBase eglBase;
    private String url;
    private AsyncHttpURLConnection asyncHttpURLConnection;
    private VideoCapturer videoCapturer;
    /**
     * Forwards frames to a target that can be set later; while no target is set, frames are
     * dropped.
     */
    private ProxyVideoSink remoteProxyRenderer = new ProxyVideoSink();
    private ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();
    /**
     * Left empty; it is passed to createPeerConnection as the list of remote sinks.
     */
    private List<VideoSink> remoteSinks = new ArrayList<>();

    public SrsPublish(Context context,SignalingParameters.MediaParamters mediaParamters,SignalingParameters signalingParameters) {
        this.mediaParamters=mediaParamters;
        this.context=context;
        this.signalingParameters= signalingParameters;
        // Resolution, frame rate and bitrate come from mediaParamters; the other flags and the
        // codec names are passed as fixed values.
        this.peerConnectionParameters=new PeerConnectionClient.PeerConnectionParameters(
                true,
                true,
                false,
                false,
                false,
                false,
                mediaParamters.videoWidth,
                mediaParamters.videoHeight,
                mediaParamters.videoFps,
                mediaParamters.videoBitrate,
                "H264 Hight",
                true,
                false,
                16,
                "opus",
                true,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                false
        );
    }


    /**
     * Must run before stop or any callback, since peerConnectionClient is created here. The
     * factory must exist before createPeerConnection, and the connection must exist before
     * createOffer.
     */
    public void start(String url) {
        this.url=url;
        videoCapturer=new ScreenCapturer1Android(this.context,0);
        // eglBase is never assigned in this class, so each start creates a new EglBase.
        peerConnectionClient = new PeerConnectionClient(this.context,eglBase==null? EglBase.create():eglBase , peerConnectionParameters, this,"",true,"garsario",null,true,false);
        // Audio comes from REMOTE_SUBMIX, the device's own playback mix, rather than from the
        // microphone.
        peerConnectionClient.setAudioSource(MediaRecorder.AudioSource.REMOTE_SUBMIX);
        PeerConnectionFactory.Options options=new PeerConnectionFactory.Options();
        // The factory does not watch for network changes, and it is given a fixed adapter ignore
        // mask.
        options.disableNetworkMonitor=true;
        options.networkIgnoreMask=16;
        peerConnectionClient.createPeerConnectionFactory(options);
        peerConnectionClient.createPeerConnection(localProxyVideoSink,remoteSinks,videoCapturer, signalingParameters);
        Logging.d(TAG, "Creating OFFER...");
        peerConnectionClient.createOffer();
        peerConnectionClient.startVideoSource();
    }

    /**
     * Requires start to have run first; capture is stopped before the connection is closed.
     */
    public void stop() {
        peerConnectionClient.stopVideoSource();
        peerConnectionClient.close();
    }

    @Override
    public void onLocalDescription(SessionDescription sdp, String streamId) {
        Logging.d(TAG, "onLocalDescription");
        // A new HTTP connection object is created for each offer, and the SDP text is the request
        // body.
        asyncHttpURLConnection = new AsyncHttpURLConnection(
                "POST", url, sdp.description, this);
        asyncHttpURLConnection.setContentType("application/sdp");
        asyncHttpURLConnection.send();
    }

    /**
     * This and the other empty callbacks do nothing; the publisher reacts only to the local
     * description and to the HTTP result.
     */
    @Override
    public void onIceCandidate(IceCandidate candidate, String socketId) {

    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {

    }

    @Override
    public void onIceDisconnected(String socketId) {

    }

    @Override
    public void onPeerConnectionClosed() {

    }

    @Override
    public void onPeerConnectionStatsReady(RTCStatsReport reports) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onChannelConnect() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onIceConnected(String socketId) {

    }

    @Override
    public void onSelectedCandidatePairChanged(String socketId, String localCandidate, String remoteCandidate) {

    }

    @Override
    public void onPeerConnectionError(String description, String socketId) {

    }

    @Override
    public void onHttpError(String error) {
        // The failure is only logged; the peer connection keeps its offer and never gets a remote
        // description.
        Logging.d(TAG, "onHttpError:"+error);
    }

    @Override
    public void onHttpComplete(String response) {
        Logging.d(TAG, "onHttpComplete:"+response);
        // The whole response body is taken as the answer SDP, with no validation here.
        SessionDescription answerSdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm("answer"),response);
        peerConnectionClient.setRemoteDescription(answerSdp);
    }

    @Override
    public void onCameraOpenOrClose(int state) {

    }

    @Override
    public void onAudioOpen(int state) {

    }

    @Override
    public void onChannelData(DataChannel.Buffer buffer, String channel) {

    }

    /**
     * Synchronized so that a frame is never forwarded while setTarget is replacing the target.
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

}
