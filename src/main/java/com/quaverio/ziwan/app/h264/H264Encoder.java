/*
 * Wraps an Android MediaCodec H.264 encoder that takes YUV420 semi-planar frames pushed by the
 * caller and delivers Annex-B encoded output through H264DataCallback. The call order is: init
 * configures a codec, start starts it and spawns a thread running EncodeRunnable to drain output,
 * inputYuvData queues frames from the caller's thread, stop ends the drain thread, and release
 * tears the codec down. mLock guards the codec reference and the running and released flags shared
 * by both threads. mSpsPpsLock guards the cached SPS/PPS, which are sent when the output format
 * first appears and again before every key frame. All output is normalised by convertToAnnexB
 * before it reaches the callback.
 */
package com.quaverio.ziwan.app.h264;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * H264 编码器
 * 使用 MediaCodec 硬件编码器，将 YUV 数据编码为 H264
 */
public class H264Encoder {
    private static final String TAG = "H264Encoder";
    private static final String MIME_TYPE = "video/avc";
    private static final int FRAME_RATE = 30;
    /**
     * The interval is in seconds, so with FRAME_RATE 30 the encoder is asked for a key frame
     * roughly every 30 frames.
     */
    private static final int I_FRAME_INTERVAL = 1; // 关键帧间隔（秒）
    /**
     * 100 ms bounds every dequeue call, so the drain thread rechecks mIsRunning at least this
     * often and stop's one-second join normally succeeds.
     */
    private static final long TIMEOUT_US = 100000; // 100ms

    /**
     * Replaced by init and nulled by release; other threads read it under mLock and then use a
     * local snapshot.
     */
    private MediaCodec mEncoder;
    private int mWidth = 720;
    private int mHeight = 1280;
    /**
     * Kept when init receives a bitRate of zero or less, so the two-argument init reuses whatever
     * rate was last set.
     */
    private int mBitRate = 2000000; // 默认 2Mbps
    private int mRotation = 0; // 旋转角度

    private H264DataCallback mCallback;
    /**
     * Set by start and cleared by stop, release, or the drain thread when the codec throws; the
     * drain loop exits once it sees false.
     */
    private boolean mIsRunning = false;
    /**
     * No shown code clears this flag, so once release has run, start and inputYuvData refuse to
     * work on this instance.
     */
    private boolean mIsReleased = false; // 标记是否已释放
    /**
     * Tracks whether MediaCodec.start was already called on the current codec, so a start after
     * stop only respawns the drain thread.
     */
    private boolean mCodecStarted = false;
    private Thread mEncodeThread;
    private final Object mLock = new Object();

    // 时间戳相关
    private long mPresentationTimeUs = 0;
    /**
     * Monotonic microsecond base taken in start; a frame queued 33,333 µs later gets presentation
     * time 33333.
     */
    private long mStartTime = 0;

    // 帧计数（用于调试）
    private int mInputFrameCount = 0;

    // SPS/PPS 缓存
    // 每次关键帧时都会重新发送 SPS/PPS，而不仅仅是第一次
    private byte[] mSpsAnnexB = null; // Annex-B 格式的 SPS（带起始码 0x00000001）
    /**
     * Both caches are filled on INFO_OUTPUT_FORMAT_CHANGED and emptied by release.
     */
    private byte[] mPpsAnnexB = null; // Annex-B 格式的 PPS（带起始码 0x00000001）
    private final Object mSpsPpsLock = new Object();

    /**
     * Called on the encode thread, not the caller's; every buffer passed is a fresh array, so
     * offset is always 0 and size is its full length.
     */
    public interface H264DataCallback {
        /**
         * 编码数据回调
         * @param data H264 数据（已转换为 Annex-B 格式）
         * @param offset 偏移量
         * @param size 数据大小
         * @param isKeyFrame 是否为关键帧（SPS/PPS 也以 true 回调）
         */
        void onH264Data(byte[] data, int offset, int size, boolean isKeyFrame);
    }

    /**
     * 初始化编码器
     * @param width 视频宽度
     * @param height 视频高度
     * @param bitRate 码率（bps），不大于 0 时沿用当前码率
     * @param rotation 旋转角度（0/90/180/270）
     * @return 是否初始化成功
     */
    public boolean init(int width, int height, int bitRate, int rotation) {
        mWidth = width;
        mHeight = height;
        // For example, init(w, h, 0, 0) keeps the previous rate, which defaults to 2,000,000 bps.
        mBitRate = bitRate > 0 ? bitRate : mBitRate;
        mRotation = rotation;

        try {
            // On re-init, the old drain thread is joined and the old codec released, and
            // mCodecStarted is reset so start will start the new codec.
            if (mEncoder != null) {
                stop();
                synchronized (mLock) {
                    mEncoder.release();
                    mEncoder = null;
                    mCodecStarted = false;
                }
            }
            // 创建编码器
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);

            // 配置编码格式
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
            // Input frames must be semi-planar YUV420, so a frame takes width*height*3/2 bytes,
            // for example 1,382,400 bytes at 720x1280.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, 
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // Constant bitrate mode asks the encoder to hold output near mBitRate rather than vary
            // it with scene complexity.
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
            format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
            
            // 设置视频旋转信息
            if (mRotation != 0) {
                // Rotation is only written as metadata when nonzero; the pixel data is not rotated
                // here.
                format.setInteger(MediaFormat.KEY_ROTATION, mRotation);
            }

            // 配置编码器
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            
            Log.i(TAG, "H264Encoder initialized: " + mWidth + "x" + mHeight + ", bitRate=" + mBitRate + ", rotation=" + mRotation);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to initialize encoder", e);
            // A failed init marks the instance released, so later start calls log and return.
            release();
            return false;
        }
    }

    /**
     * 初始化编码器（使用当前码率，不旋转）
     * @param width 视频宽度
     * @param height 视频高度
     * @return 是否初始化成功
     */
    public boolean init(int width, int height) {
        // Passes the current mBitRate, which the main init keeps, and no rotation.
        return init(width, height, mBitRate, 0);
    }

    /**
     * 初始化编码器（旋转时使用 90 度）
     * @param width 视频宽度
     * @param height 视频高度
     * @param bitRate 码率（bps）
     * @param isRotated 是否旋转
     * @return 是否初始化成功
     */
    public boolean init(int width, int height, int bitRate, boolean isRotated) {
        // A true isRotated maps to 90 degrees; 180 and 270 need the int overload.
        return init(width, height, bitRate, isRotated ? 90 : 0);
    }

    /**
     * 获取编码器的 Input Surface
     * @return Input Surface，如果编码器未初始化或已释放则返回 null
     */
    public Surface getInputSurface() {
        synchronized (mLock) {
            if (mEncoder != null && !mIsReleased) {
                // Each call asks the codec for a new Surface; MediaCodec allows this only after
                // configure and before start, so call it between init and start.
                return mEncoder.createInputSurface();
            }
        }
        return null;
    }

    /**
     * 设置编码数据回调
     * @param callback 回调接口
     */
    public void setCallback(H264DataCallback callback) {
        // The field is read without locking by the encode thread, so set it before start to have
        // the first SPS/PPS delivered.
        mCallback = callback;
    }

    /**
     * 开始编码
     */
    public void start() {
        synchronized (mLock) {
            // A second start while running, or any start after release, is rejected here without
            // touching the codec.
            if (mEncoder == null || mIsRunning || mIsReleased) {
                Log.e(TAG, "start() called with invalid state: mEncoder=" + mEncoder + 
                      ", mIsRunning=" + mIsRunning + ", mIsReleased=" + mIsReleased);
                return;
            }
        }

        // 启动编码器前，再次检查状态，防止在锁外被释放
        try {
            // 在锁外再次检查状态，防止竞态条件
            synchronized (mLock) {
                // State may have changed between the two locked blocks, so the codec and released
                // flag are checked again before starting.
                if (mEncoder == null || mIsReleased) {
                    Log.e(TAG, "Cannot start encoder: encoder is null or released");
                    return;
                }
            }

            // 启动编码器
            Log.e(TAG, "=== ENCODER STARTING === Starting MediaCodec encoder...");
            synchronized (mLock) {
                // After stop the MediaCodec itself stays started, so a restart skips this call and
                // only resets timing and the thread.
                if (!mCodecStarted) {
                    mEncoder.start();
                    mCodecStarted = true;
                }
                Log.e(TAG, "MediaCodec encoder started successfully");
                mIsRunning = true;
                // Resetting the base here makes presentation times restart near zero on every
                // start.
                mStartTime = System.nanoTime() / 1000;
                mPresentationTimeUs = 0;
                mInputFrameCount = 0; // 重置输入帧计数
                Log.e(TAG, "Encoder state initialized: mIsRunning=" + mIsRunning + ", mStartTime=" + mStartTime);
            }

            // 启动编码线程
            Log.e(TAG, "Creating and starting encode thread...");
            // A new thread is created per start; stop joins it and drops the reference.
            mEncodeThread = new Thread(new EncodeRunnable());
            mEncodeThread.start();
            Log.e(TAG, "Encode thread started successfully");

            // 给编码器一点时间完全启动后再返回
            try {
                Log.e(TAG, "Waiting for encoder to fully start...");
                // This blocks the calling thread for 200 ms on every successful start.
                Thread.sleep(200); // 等待 200ms，确保编码器完全就绪
                Log.e(TAG, "Encoder startup delay completed");
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                Log.w(TAG, "Encoder startup delay interrupted", e);
            }

            Log.i(TAG, "Encoder started successfully with config: " + mWidth + "x" + mHeight + ", bitrate=" + mBitRate + ", fps=" + FRAME_RATE);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Failed to start encoder", e);
            synchronized (mLock) {
                // Only the flag is cleared; a codec already started stays started and
                // mCodecStarted remains true.
                mIsRunning = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error starting encoder", e);
            synchronized (mLock) {
                mIsRunning = false;
            }
        }
    }

    /**
     * 停止编码
     */
    public void stop() {
        synchronized (mLock) {
            // Clearing the flag lets the drain loop exit at its next check, within about one
            // TIMEOUT_US.
            mIsRunning = false;
        }

        if (mEncodeThread != null) {
            try {
                // Waits at most one second; the reference is dropped even if the thread has not
                // yet finished.
                mEncodeThread.join(1000);
            } catch (InterruptedException e) {
                Log.e(TAG, "Interrupted while stopping encoder", e);
            }
            mEncodeThread = null;
        }

        Log.i(TAG, "Encoder stopped");
    }

    /**
     * 输入 YUV 数据到编码器
     * @param data YUV 数据
     * @param offset 偏移量
     * @param size 数据大小
     */
    public void inputYuvData(byte[] data, int offset, int size) {
        Log.e(TAG, "=== INPUT YUV DATA === Received YUV data: length=" + size + ", offset=" + offset + 
              ", encoder config: " + mWidth + "x" + mHeight + ", expected size: " + (mWidth * mHeight * 3 / 2));
        
        synchronized (mLock) {
            // Frames that arrive before start, after stop or after release are dropped here.
            if (mEncoder == null || !mIsRunning || mIsReleased) {
                Log.e(TAG, "Encoder not ready for input: mEncoder=" + mEncoder + 
                      ", mIsRunning=" + mIsRunning + ", mIsReleased=" + mIsReleased);
                return;
            }
        }

        // 在锁外再次检查编码器状态，防止竞态条件
        try {
            final MediaCodec encoder;
            synchronized (mLock) {
                // The codec is snapshotted under the lock and then used outside it, so the lock is
                // not held during the blocking dequeue; release can still run concurrently, which
                // the IllegalStateException catch covers.
                encoder = mEncoder;
                if (encoder == null || mIsReleased) {
                    Log.e(TAG, "Encoder became null or released during processing");
                    return;
                }
            }

            // 尝试获取输入缓冲区，最多重试 3 次
            int inputBufferId = -1;
            int maxRetries = 3;
            int retryCount = 0;
            
            // At most 3 attempts of up to 100 ms each plus a 1 ms sleep, so the caller can block
            // about 303 ms before the frame is dropped.
            while (retryCount < maxRetries) {
                inputBufferId = encoder.dequeueInputBuffer(TIMEOUT_US);
                if (inputBufferId >= 0) {
                    break; // 成功获取到缓冲区
                }
                retryCount++;
                Log.e(TAG, "Retry " + retryCount + "/" + maxRetries + " for input buffer, last result: " + inputBufferId);
                // 短暂等待后重试
                Thread.sleep(1);
            }
            
            if (inputBufferId >= 0) {
                Log.e(TAG, "=== ENCODER FRAME PROCESSING === Got input buffer index: " + inputBufferId);
                ByteBuffer inputBuffer = encoder.getInputBuffer(inputBufferId);
                if (inputBuffer != null) {
                    // 清空输入缓冲区
                    final int capacity = inputBuffer.capacity();
                    // clear sets position to 0 and limit to capacity, so remaining equals capacity
                    // for the size check below.
                    inputBuffer.clear();
                    
                    // 确保输入数据长度不超过缓冲区容量
                    int actualLength = size;
                    // An oversized frame is truncated to the buffer's room rather than rejected,
                    // so the encoder may receive a partial picture.
                    if (size > inputBuffer.remaining()) {
                        Log.e(TAG, "Data length exceeds buffer capacity, truncating. " +
                              "Input length: " + size + ", Buffer remaining: " + inputBuffer.remaining() + 
                              ", Buffer capacity: " + capacity);
                        actualLength = inputBuffer.remaining();
                    }
                    
                    inputBuffer.put(data, offset, actualLength);
                    Log.e(TAG, "Put YUV data into input buffer, actual length: " + actualLength + 
                          ", buffer capacity: " + capacity);
                    
                    // 计算时间戳
                    long presentationTimeUs = (System.nanoTime() / 1000) - mStartTime;
                    // Only recorded; no shown code reads mPresentationTimeUs.
                    mPresentationTimeUs = presentationTimeUs;
                    
                    // 提交数据，使用实际输入数据大小
                    encoder.queueInputBuffer(
                        inputBufferId,
                        0,
                        actualLength,
                        presentationTimeUs,
                        0
                    );
                    Log.e(TAG, "Queued input buffer: index=" + inputBufferId + ", timestamp=" + presentationTimeUs + ", size=" + actualLength);
                    
                    // 增加输入帧计数
                    synchronized (mLock) {
                        // Counts only frames actually queued; dropped or truncated-away frames are
                        // not distinguished.
                        mInputFrameCount++;
                        Log.e(TAG, "Input frame count incremented to: " + mInputFrameCount);
                    }
                } else {
                    Log.e(TAG, "Input buffer is null for index: " + inputBufferId);
                }
            } else {
                Log.e(TAG, "No input buffer available after " + maxRetries + " retries, last result: " + inputBufferId + " (INFO_TRY_AGAIN_LATER=" + MediaCodec.INFO_TRY_AGAIN_LATER + ")");
            }
        } catch (IllegalStateException e) {
            // 编码器状态异常，可能已被释放
            Log.e(TAG, "Encoder in illegal state", e);
            // The input failure is only logged and mIsRunning is left as is, so the drain thread
            // decides on its own whether the codec is unusable.
            synchronized (mLock) {
                // 编码器状态异常，让 EncodeRunnable 自己检测并退出
                // 不在这里设置 mIsRunning = false，避免误判
                // Encoder 可能在编码线程中正常工作，这里只是输入失败
            }
        } catch (Exception e) {
            Log.e(TAG, "Error inputting data to encoder", e);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        synchronized (mLock) {
            // The check and both flag writes happen under one lock, so a second or concurrent
            // release returns immediately.
            if (mIsReleased) {
                return; // 已经释放过了，避免重复释放
            }
            mIsReleased = true;
            mIsRunning = false;
        }

        // The drain thread is joined before the codec is stopped, reducing the chance it is
        // mid-dequeue when the codec goes away.
        stop();

        synchronized (mLock) {
            if (mEncoder != null) {
                try {
                    // Stop and release are tried separately so the codec is still released when
                    // stop throws, for example if it was never started.
                    mEncoder.stop();
                } catch (Exception e) {
                    Log.e(TAG, "Error stopping encoder during release", e);
                }
                
                try {
                    mEncoder.release();
                } catch (Exception e) {
                    Log.e(TAG, "Error releasing encoder", e);
                }
                mEncoder = null;
            }
        }

        synchronized (mSpsPpsLock) {
            // Clearing the cache means a later format change must supply SPS/PPS again before key
            // frames are prefixed.
            mSpsAnnexB = null;
            mPpsAnnexB = null;
        }

        Log.i(TAG, "Encoder released");
    }

    public boolean isRunning() {
        synchronized (mLock) {
            // Reports false after release even if the flag was somehow still set.
            return mIsRunning && !mIsReleased;
        }
    }

    /**
     * 将 H264 NAL 数据转换为 Annex-B 格式（带起始码）
     * MediaCodec 输出的数据可能是 AVCC 格式（长度前缀），需要转换为 Annex-B 格式（起始码 0x00000001）
     * @param nalData NAL 数据
     * @return 转换后的 Annex-B 格式数据，如果输入无效则返回 null
     */
    private byte[] convertToAnnexB(byte[] nalData) {
        // Empty or null input yields null, which callers treat as nothing to send.
        if (nalData == null || nalData.length == 0) {
            return null;
        }

        try {
            // 检查是否已经是 Annex-B 格式（检查是否已有起始码）
            if (nalData.length >= 4 && nalData[0] == 0x00 && nalData[1] == 0x00 &&
                    nalData[2] == 0x00 && nalData[3] == 0x01) {
                Log.d(TAG, "Data is already in Annex-B format (4-byte start code)");
                return nalData;
            }
            // The 3-byte start code 00 00 01 is also accepted as-is.
            if (nalData.length >= 3 && nalData[0] == 0x00 && nalData[1] == 0x00 &&
                    nalData[2] == 0x01) {
                Log.d(TAG, "Data is already in Annex-B format (3-byte start code)");
                return nalData;
            }

            // 检查是否是 AVCC 格式（前 4 字节是长度）
            if (nalData.length >= 4) {
                // 读取前 4 字节作为长度（大端序）
                int nalLength = ((nalData[0] & 0xFF) << 24) | ((nalData[1] & 0xFF) << 16) |
                        ((nalData[2] & 0xFF) << 8) | (nalData[3] & 0xFF);
                
                // The length must fit in the remaining bytes and be under 1,000,000; anything else
                // falls through and is treated as a raw NAL unit.
                if (nalLength > 0 && nalLength <= nalData.length - 4 && nalLength < 1000000) {
                    // AVCC 格式，转换为 Annex-B
                    Log.d(TAG, "Data is in AVCC format, converting to Annex-B");
                    return convertAvccToAnnexB(nalData);
                }
            }

            // 既不是 Annex-B 也不是标准的 AVCC，可能是原始 NAL 数据
            // 添加 Annex-B 起始码
            Log.d(TAG, "Data is raw NAL unit, adding Annex-B start code");
            // A raw unit gets a 4-byte start code prepended, so a 10-byte input becomes 14 bytes.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(new byte[]{0x00, 0x00, 0x00, 0x01});
            baos.write(nalData);
            return baos.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "Error converting to Annex-B", e);
            return null;
        }
    }

    /**
     * 将 AVCC 格式转换为 Annex-B 格式
     * AVCC: 每个 NAL 单元前有 4 字节的长度（大端序）
     * Annex-B: 每个 NAL 单元前有 "00 00 00 01" 起始码
     * @param avccData AVCC 格式的数据
     * @return Annex-B 格式的数据
     */
    private byte[] convertAvccToAnnexB(byte[] avccData) {
        // Fewer than 4 bytes cannot hold even one length prefix, so null is returned.
        if (avccData == null || avccData.length < 4) {
            return null;
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int offset = 0;

            // Each 4-byte length is swapped for a 4-byte start code, so 00 00 00 02 AA BB 00 00 00
            // 01 CC becomes 00 00 00 01 AA BB 00 00 00 01 CC at the same total length.
            while (offset < avccData.length) {
                // 读取 NAL 单元长度（4 字节，大端序）
                if (offset + 4 > avccData.length) {
                    // A trailing fragment too short for a length stops the loop, keeping only the
                    // units already converted.
                    Log.w(TAG, "Incomplete NAL unit at offset " + offset);
                    break;
                }

                int nalLength = ((avccData[offset] & 0xFF) << 24) |
                        ((avccData[offset + 1] & 0xFF) << 16) |
                        ((avccData[offset + 2] & 0xFF) << 8) |
                        (avccData[offset + 3] & 0xFF);

                offset += 4;

                if (nalLength <= 0 || offset + nalLength > avccData.length) {
                    Log.w(TAG, "Invalid NAL unit length: " + nalLength + " at offset " + (offset - 4));
                    break;
                }

                // 写入 Annex-B 起始码
                baos.write(new byte[]{0x00, 0x00, 0x00, 0x01});

                // 写入 NAL 单元数据
                baos.write(avccData, offset, nalLength);

                offset += nalLength;
            }

            return baos.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "Error converting AVCC to Annex-B", e);
            return null;
        }
    }

    /**
     * Drain loop run on its own thread: it pulls encoded buffers until mIsRunning clears, release
     * runs, the codec reference changes, or the codec throws.
     */
    private class EncodeRunnable implements Runnable {
        @Override
        public void run() {
            // One BufferInfo is reused across iterations; dequeueOutputBuffer overwrites it each
            // time.
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            while (true) {
                // 检查状态，在同步块中验证编码器是否有效
                final MediaCodec currentEncoder;
                synchronized (mLock) {
                    // The codec is captured under the lock and used outside it, so a concurrent
                    // init or release is detected by comparing references.
                    currentEncoder = mEncoder;
                    if (!mIsRunning || mIsReleased || currentEncoder == null) {
                        break;
                    }
                }

                try {
                    synchronized (mLock) {
                        // 再次检查编码器是否仍然有效（防止在等待锁期间被释放）
                        if (currentEncoder != mEncoder || mIsReleased || !mIsRunning) {
                            break;
                        }
                    }

                    // 获取输出缓冲区
                    int outputBufferIdx;
                    try {
                        // Blocks up to TIMEOUT_US; an IllegalStateException here means the codec
                        // is no longer usable, so the thread clears mIsRunning and exits.
                        outputBufferIdx = currentEncoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
                    } catch (IllegalStateException e) {
                        // 编码器状态异常，退出编码线程
                        Log.w(TAG, "Encoder state exception in dequeueOutputBuffer", e);
                        synchronized (mLock) {
                            if (currentEncoder != mEncoder || mIsReleased) {
                                Log.i(TAG, "Encoder was released, exiting");
                            }
                            mIsRunning = false;
                        }
                        break;
                    }

                    // No output within the timeout just loops back to the state checks.
                    if (outputBufferIdx == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        // 没有可用的输出数据，继续等待
                        continue;
                    } else if (outputBufferIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // 输出格式改变（首次输出 SPS/PPS）
                        MediaFormat newFormat = currentEncoder.getOutputFormat();
                        Log.i(TAG, "Output format changed: " + newFormat);

                        // 提取并缓存 SPS/PPS（转换为 Annex-B 格式）
                        ByteBuffer spsBufferRaw = newFormat.getByteBuffer("csd-0");
                        ByteBuffer ppsBufferRaw = newFormat.getByteBuffer("csd-1");

                        // If either is missing, nothing is cached or sent and key frames will go
                        // out without an SPS/PPS prefix.
                        if (spsBufferRaw == null || ppsBufferRaw == null) {
                            continue;
                        }

                        // 复制 SPS/PPS 数据
                        byte[] spsData = new byte[spsBufferRaw.remaining()];
                        byte[] ppsData = new byte[ppsBufferRaw.remaining()];
                        spsBufferRaw.get(spsData);
                        ppsBufferRaw.get(ppsData);

                        // 转换为 Annex-B 格式（SPS/PPS 从 MediaCodec 输出格式中获取时可能是 AVCC 格式）
                        mSpsAnnexB = convertToAnnexB(spsData);
                        mPpsAnnexB = convertToAnnexB(ppsData);

                        synchronized (mSpsPpsLock) {
                            if (mSpsAnnexB != null && mPpsAnnexB != null) {
                                // 立即发送 SPS/PPS（第一次）
                                if (mCallback != null) {
                                    // SPS and PPS go out as two separate callbacks, both flagged
                                    // as key-frame data.
                                    mCallback.onH264Data(mSpsAnnexB, 0, mSpsAnnexB.length, true);
                                }
                                if (mCallback != null) {
                                    mCallback.onH264Data(mPpsAnnexB, 0, mPpsAnnexB.length, true);
                                }
                                Log.i(TAG, "SPS/PPS sent (Annex-B): SPS=" + mSpsAnnexB.length + ", PPS=" + mPpsAnnexB.length);
                            } else {
                                Log.e(TAG, "Failed to convert SPS/PPS to Annex-B format");
                            }
                        }
                    } else if (outputBufferIdx >= 0) {
                        // 获取编码后的数据
                        ByteBuffer outputBuffer = currentEncoder.getOutputBuffer(outputBufferIdx);

                        // Empty buffers are not delivered but still reach releaseOutputBuffer
                        // below.
                        if (outputBuffer != null && bufferInfo.size > 0) {
                            boolean isKeyFrame = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;

                            // 复制输出数据
                            byte[] outputData = new byte[bufferInfo.size];
                            // Positioning at bufferInfo.offset and reading bufferInfo.size bytes
                            // copies exactly the encoded payload.
                            outputBuffer.position(bufferInfo.offset);
                            outputBuffer.get(outputData, 0, bufferInfo.size);

                            // 转换为 Annex-B 格式（如果需要）
                            byte[] annexBData = convertToAnnexB(outputData);
                            if (annexBData != null && annexBData.length > 0) {
                                // 如果是关键帧，确保 SPS/PPS 被发送
                                if (isKeyFrame) {
                                    synchronized (mSpsPpsLock) {
                                        if (mSpsAnnexB != null && mPpsAnnexB != null) {
                                            // 每次关键帧都发送 SPS/PPS
                                            if (mCallback != null) {
                                                mCallback.onH264Data(mSpsAnnexB, 0, mSpsAnnexB.length, true);
                                            }
                                            if (mCallback != null) {
                                                mCallback.onH264Data(mPpsAnnexB, 0, mPpsAnnexB.length, true);
                                            }
                                            Log.d(TAG, "SPS/PPS sent before keyframe");
                                        }
                                    }
                                }

                                // 调用回调
                                if (mCallback != null) {
                                    mCallback.onH264Data(annexBData, 0, annexBData.length, isKeyFrame);
                                }
                            }
                        }
                        
                        // 释放输出缓冲区，交还给 MediaCodec
                        currentEncoder.releaseOutputBuffer(outputBufferIdx, false);
                    }
                } catch (IllegalStateException e) {
                    // 编码器状态异常，退出编码线程
                    Log.e(TAG, "Encoder in illegal state in encode loop", e);
                    // 使用当前编码器引用检查，避免误判
                    synchronized (mLock) {
                        if (mIsReleased || currentEncoder != mEncoder) {
                            Log.i(TAG, "Encoder was released, exiting encode loop");
                        } else {
                            Log.w(TAG, "Encoder illegal state but not released, may recover");
                        }
                        // The thread exits even when the codec was not released; calling start
                        // again creates a new drain thread, because mIsRunning is now false.
                        mIsRunning = false;
                    }
                    break;
                } catch (Exception e) {
                    Log.e(TAG, "Error in encode loop", e);
                    synchronized (mLock) {
                        // Any other failure also ends the loop, leaving the codec started but
                        // undrained until start is called again.
                        mIsRunning = false;
                    }
                    break;
                }
            }

            Log.i(TAG, "Encode thread exited");
        }
    }
}
