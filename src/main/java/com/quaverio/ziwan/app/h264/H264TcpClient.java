package com.quaverio.ziwan.app.h264;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP 推流客户端：把 H264Encoder 输出的 Annex-B 数据发到云机的 tcpPort。
 * 只发原始 payload 时按字节流直接写出；否则每帧前加 [4 字节长度(大端)][1 字节关键帧标记]。
 */
public class H264TcpClient {
    private static final String TAG = "H264TcpClient";
    private static final int CONNECT_TIMEOUT_MS = 5000;

    /** Called on the client's own thread. */
    public interface ConnectionCallback {
        void onConnected();

        void onConnectionFailed(String error);

        void onDisconnected();
    }

    private final String mHost;
    private final int mPort;
    private boolean mSendRawPayloadOnly = false;
    private ConnectionCallback mCallback;
    private final Object mLock = new Object();
    private Socket mSocket;
    private OutputStream mOut;
    /** Set by disconnect(): a closed socket is then not reported as a lost connection. */
    private volatile boolean mClosedByUser = false;

    public H264TcpClient(String host, int port) {
        mHost = host;
        mPort = port;
    }

    public void setSendRawPayloadOnly(boolean rawOnly) {
        mSendRawPayloadOnly = rawOnly;
    }

    public void setCallback(ConnectionCallback callback) {
        mCallback = callback;
    }

    /** Connects on a new thread and reports the result through the callback. */
    public void connect() {
        mClosedByUser = false;
        new Thread(() -> {
            Socket s = new Socket();
            try {
                s.setTcpNoDelay(true);
                s.connect(new InetSocketAddress(mHost, mPort), CONNECT_TIMEOUT_MS);
                synchronized (mLock) {
                    if (mClosedByUser) {
                        try {
                            s.close();
                        } catch (IOException ignored) {
                        }
                        return;
                    }
                    mSocket = s;
                    mOut = s.getOutputStream();
                }
                Log.i(TAG, "connected to " + mHost + ":" + mPort);
                if (mCallback != null) mCallback.onConnected();
            } catch (IOException e) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
                Log.e(TAG, "connect " + mHost + ":" + mPort + " failed", e);
                if (!mClosedByUser && mCallback != null) mCallback.onConnectionFailed(String.valueOf(e.getMessage()));
            }
        }, TAG).start();
    }

    public boolean isConnected() {
        synchronized (mLock) {
            return mOut != null;
        }
    }

    /** Sends one encoded unit; a write error closes the connection and reports onDisconnected. */
    public void send(byte[] data, int offset, int size, boolean isKeyFrame) {
        synchronized (mLock) {
            if (mOut == null) return;
            try {
                if (!mSendRawPayloadOnly) {
                    mOut.write(new byte[]{(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size,
                            (byte) (isKeyFrame ? 1 : 0)});
                }
                mOut.write(data, offset, size);
                mOut.flush();
                return;
            } catch (IOException e) {
                Log.e(TAG, "send failed", e);
                closeLocked();
            }
        }
        if (!mClosedByUser && mCallback != null) mCallback.onDisconnected();
    }

    public void disconnect() {
        mClosedByUser = true;
        synchronized (mLock) {
            closeLocked();
        }
    }

    private void closeLocked() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
        mSocket = null;
        mOut = null;
    }
}
