package org.garsario;

import java.util.List;

import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/** What signalling settled for one peer connection: the ICE servers and which side offers. */
public class SignalingParameters {
    public final List<PeerConnection.IceServer> iceServers;
    public final boolean initiator;
    public final String clientId;
    public final String wssUrl;
    public final String wssPostUrl;
    public final SessionDescription offerSdp;

    public SignalingParameters(List<PeerConnection.IceServer> iceServers, boolean initiator, String clientId,
                               String wssUrl, String wssPostUrl, SessionDescription offerSdp) {
        this.iceServers = iceServers;
        this.initiator = initiator;
        this.clientId = clientId;
        this.wssUrl = wssUrl;
        this.wssPostUrl = wssPostUrl;
        this.offerSdp = offerSdp;
    }

    /** A publish request to an SRS server: the stream's size, rate and bitrate, the card's, and the URL. */
    public static class MediaParamters {
        public final int videoWidth, videoHeight, videoFps, videoBitrate;
        public final int cardWidth, cardHeight, cardDensity;
        public final String url;

        public MediaParamters(int videoWidth, int videoHeight, int videoFps, int videoBitrate,
                              int cardWidth, int cardHeight, int cardDensity, String url) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoBitrate = videoBitrate;
            this.cardWidth = cardWidth;
            this.cardHeight = cardHeight;
            this.cardDensity = cardDensity;
            this.url = url;
        }
    }
}
