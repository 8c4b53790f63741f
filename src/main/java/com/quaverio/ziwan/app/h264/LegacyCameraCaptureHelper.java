package com.quaverio.ziwan.app.h264;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceView;

/**
 * 摄像头推流（旧版 Camera API）：预览帧 (NV21) 转为 NV12 交给 H264Encoder 编码，
 * 编码结果经 H264TcpClient 发往云机。
 */
@SuppressWarnings("deprecation")
public class LegacyCameraCaptureHelper {
    private static final String TAG = "LegacyCameraCapture";

    private final Activity mActivity;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private SurfaceView mPreviewView;
    private H264TcpClient mTcpClient;
    private int mWidth = 1280;
    private int mHeight = 720;
    private int mBitRate = 2000000;

    private Camera mCamera;
    private H264Encoder mEncoder;
    private byte[] mNv12;
    private volatile boolean mCapturing = false;

    public LegacyCameraCaptureHelper(Activity activity) {
        mActivity = activity;
    }

    public void setCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    public void setPreviewSurfaceView(SurfaceView view) {
        mPreviewView = view;
    }

    public void setTcpClient(H264TcpClient client) {
        mTcpClient = client;
    }

    public void setVideoParams(int width, int height, int bitRate) {
        mWidth = width;
        mHeight = height;
        mBitRate = bitRate;
    }

    public boolean isCapturing() {
        return mCapturing;
    }

    /** Opens the camera and the encoder; encoded data goes to the TCP client. */
    public void start() {
        if (mCapturing) return;
        mEncoder = new H264Encoder();
        if (!mEncoder.init(mWidth, mHeight, mBitRate, 0)) {
            throw new IllegalStateException("H264 encoder init failed");
        }
        mEncoder.setCallback((data, offset, size, isKeyFrame) -> {
            if (mTcpClient != null) mTcpClient.send(data, offset, size, isKeyFrame);
        });
        mEncoder.start();
        mNv12 = new byte[mWidth * mHeight * 3 / 2];
        openCamera();
        mCapturing = true;
    }

    public void stop() {
        mCapturing = false;
        closeCamera();
        if (mEncoder != null) {
            mEncoder.release();
            mEncoder = null;
        }
        if (mTcpClient != null) mTcpClient.disconnect();
    }

    /** Reopens the preview on another camera; the encoder and the connection stay. */
    public void switchCamera(int cameraId) {
        mCameraId = cameraId;
        if (!mCapturing) return;
        closeCamera();
        openCamera();
    }

    private void openCamera() {
        mCamera = Camera.open(mCameraId);
        Camera.Parameters p = mCamera.getParameters();
        p.setPreviewSize(mWidth, mHeight);
        p.setPreviewFormat(ImageFormat.NV21);
        mCamera.setParameters(p);
        try {
            if (mPreviewView != null) mCamera.setPreviewDisplay(mPreviewView.getHolder());
        } catch (Exception e) {
            Log.e(TAG, "preview display", e);
        }
        mCamera.setPreviewCallback((data, camera) -> {
            H264Encoder encoder = mEncoder;
            if (!mCapturing || encoder == null || data == null) return;
            int n = Math.min(data.length, mNv12.length);
            nv21ToNv12(data, mNv12, n);
            encoder.inputYuvData(mNv12, 0, n);
        });
        mCamera.startPreview();
    }

    private void closeCamera() {
        if (mCamera == null) return;
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    /** NV21 (Y, then V/U pairs) to NV12 (Y, then U/V pairs), as the encoder's semi-planar input. */
    private void nv21ToNv12(byte[] nv21, byte[] nv12, int len) {
        int ySize = Math.min(mWidth * mHeight, len);
        System.arraycopy(nv21, 0, nv12, 0, ySize);
        for (int i = ySize; i + 1 < len; i += 2) {
            nv12[i] = nv21[i + 1];
            nv12[i + 1] = nv21[i];
        }
    }
}
