/*
 * Bridges a native library to Android H.264 decoding and remote control. The constructor loads the
 * library, creates a native handle and stores the instance in a static weak reference, which the
 * static entry points use to reach it. start opens a native session and arms a main-thread timeout
 * that reports onConnectFailed unless the decoder's first output format change arrives first.
 * mediacodec_open builds a decoder that renders into a Surface wrapping the SurfaceTexture handed
 * in through setFrameAvaListener. mediacodec_decode feeds that decoder, and a render thread
 * displays only the newest output frame. Rotation, events and render completion are reposted to
 * the main thread for the listeners.
 */
package com.sollavan.lrykplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class LrykPlayer {

	private static final String TAG = LrykPlayer.class.toString();

	/**
	 * Handle from native_init, where zero means none; start, release and removeSurface act only
	 * when it is nonzero.
	 */
	private long nativeCamera = 0;

	/**
	 * Set by setFrameAvaListenerImp. start treats it still being null after native_start as
	 * failure, and the decoder's output Surface is built from it.
	 */
	private SurfaceTexture mTex = null;
	private SurfaceTexture mFrontTex = null;
	private Handler mHandler = null;

	private Runnable mTimerTask = null;

	private Context mContext = null;

	private MediaFormat media_fmt = null;
	private MediaCodec media_codec= null;

	private ByteBuffer[] inputVBuffers = null;

	private Thread renderThread = null;
	/**
	 * renderLoop checks this flag on each pass; stop sets it, and mediacodec_open_imp clears it
	 * before starting a new thread.
	 */
	private boolean quitVideoRenderer =false;

	public static final int MSG_ROTATE_ACTION = 1;
	public static final int MSG_TOUCHACT_DOWN = 2;
	public static final int MSG_TOUCHACT_UP   = 3;
	public static final int MSG_TOUCHACT_MOVE = 4;
	public static final int MSG_SETTEXT       = 5;
	public static final int MSG_SENDKEY       = 6;

	public static final int KEYCODE_MENU	  = 82;
	public static final int KEYCODE_HOME	  = 3;
	public static final int KEYCODE_BACK	  = 4;
	public static final int KEYCODE_VOL_UP	 = 24;
	public static final int KEYCODE_VOL_DOWN   = 25;

	private static boolean isLoadLibrary = false;
	public static void loadLibrary() {
		// The flag is set before the attempt, so the library load is tried at most once.
		if (!isLoadLibrary) {
			isLoadLibrary = true;
			try {
				System.loadLibrary("lrykplayer");
			} catch(Exception e) {

			}
		}
	}
	public LrykPlayer(Context ctx) {
		LrykPlayer.loadLibrary();
		// Uses the main looper, so the timeout and every listener callback run on the UI thread
		// whichever thread posts them.
		mHandler = new Handler(Looper.getMainLooper());
		// Timeout task posted by start; it reports a failed connection unless stopTimer removes it
		// first.
		mTimerTask = new Runnable() {
			@Override
			public void run() {
				if (mStatusListener != null) {
					mStatusListener.onConnectFailed();
				}
			}
		};
		// Each new instance replaces this static reference, so only the most recently constructed
		// player is reached by the static entry points. Because the reference is weak, it does not
		// keep that player alive.
		mPlayer = new WeakReference<LrykPlayer>(this);
		mContext = ctx;
		nativeCamera = native_init(this);
	}

	/**
	 * Reset by start and set by renderLoop on the first output format change, which is what counts
	 * as a successful connection.
	 */
	private boolean bConnectSuccess = false;

	private IOnRotateListener mRotateEvent = null;
	private IOnNotifyEvent mNotifyEvent = null;
	public void setOnRotateListener(IOnRotateListener listener) {
		mRotateEvent = listener;
	}

	public void setOnNotifyEventListener(IOnNotifyEvent listener) {
		mNotifyEvent = listener;
	}

	private synchronized void stopTimer() {
		try {
			mHandler.removeCallbacks(mTimerTask);
		} catch(Exception e) {}
	}

	/**
	 * Stops any previous session first, and returns true only if mTex has been set once
	 * native_start returns. wait is the delay in milliseconds before onConnectFailed fires; for
	 * example, 5000 gives the decoder five seconds to report its first format.
	 */
	public boolean start(String ip,int port, String us,String ps,int maxfps,long wait) {
		if (nativeCamera != 0) {
			stop();
			bConnectSuccess = false;
			try {
				// The int returned here is not checked; success is judged only by whether mTex was
				// set meanwhile.
				native_start(nativeCamera, ip, port, us, ps,maxfps);
				if (mTex == null) {
					stop();
					return false;
				}
				Log.i(TAG, "start("+ip+":"+port+")");
				mHandler.postDelayed(mTimerTask, wait);
				return true;
			} catch (Exception ex) {
				Log.i(TAG, ex.toString());
				stop();
			}
		}
		return false;
	}

	private IPlayerStatusListener mStatusListener = null;
	protected void setPlayerStatusListener(IPlayerStatusListener listener) {
		mStatusListener = listener;
	}


	/**
	 * Runs on renderThread until it is interrupted, the quit flag is set, or the codec throws.
	 * Each pass waits up to 100000 microseconds (100 ms) for an output buffer.
	 */
	private void renderLoop() {
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo( );
		while (!Thread.interrupted() && !quitVideoRenderer) {
			try {
				int out_buffer = media_codec.dequeueOutputBuffer(info, 100000);
				if (out_buffer>=0) {
					// 只渲染最新的一帧，之前积压的帧直接丢弃
					int dis_ret = out_buffer;
					out_buffer = media_codec.dequeueOutputBuffer(info, 0);
					while (out_buffer>=0) {
						media_codec.releaseOutputBuffer(dis_ret, false);
						dis_ret = out_buffer;
						out_buffer = media_codec.dequeueOutputBuffer(info, 0);
					}
					media_codec.releaseOutputBuffer(dis_ret, true);
				} else if (out_buffer==MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					// The first format change stands for a connected stream, so the timeout is
					// cancelled and onConnectOk is posted. bConnectSuccess makes this happen once
					// per start.
					if (!bConnectSuccess) {
						bConnectSuccess = true;
						stopTimer();
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (mStatusListener != null) {
									mStatusListener.onConnectOk();
								}
							}
						});
					}
				}
			} catch(Exception e) {
				Log.i(TAG, e.toString());
				break;
			}
		}
	}

	/**
	 * Returns -1 if a render thread already exists or setup throws, otherwise 0. sps and pps
	 * become csd-0 and csd-1. The maximum input size is the screen's pixel count; for example, a
	 * 1080x2400 display gives 2592000 bytes.
	 */
	private int mediacodec_open_imp(int width, int height, byte[] sps, byte[] pps)
	{
		if (renderThread != null) {
			return -1;
		}
		try {
			ByteBuffer bbSps = ByteBuffer.wrap(sps);
			ByteBuffer bbPps = ByteBuffer.wrap(pps);
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			int nSW = dm.widthPixels;
			int nSH = dm.heightPixels;

			MediaFormat inputFormat = MediaFormat.createVideoFormat("video/avc", width, height);
			if (inputFormat == null) {
				Log.i(TAG, "format is null");
				return -1;
			}
			inputFormat.setByteBuffer("csd-0", bbSps);
			inputFormat.setByteBuffer("csd-1", bbPps);
			inputFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, nSW * nSH);

			media_codec = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
			// Relies on mTex having been set through setFrameAvaListener; decoded frames land in
			// that texture.
			mSurface = new Surface(mTex);
			media_codec.configure(inputFormat, mSurface, null, 0);
			media_codec.start();
			inputVBuffers = media_codec.getInputBuffers();
		} catch (Exception ex) {
			Log.i(TAG, ex.toString());
			return -1;
		}
		// Cleared after an earlier stop so that the new loop does not exit on its first check.
		quitVideoRenderer = false;

		renderThread = new Thread(new Runnable() {
			@Override
			public void run() {
				renderLoop();
			}
		});
		renderThread.start();
		return 0;
	}

	/**
	 * Waits up to one second for a free input buffer; if none comes, the data is dropped. It
	 * always returns 0, and errors such as data larger than the buffer are only logged. Each frame
	 * is queued with presentation time 0.
	 */
	protected int mediacodec_decode_imp(byte[] data, int total_size)
	{
		int input_buffer_idx = 0;
		try {
			input_buffer_idx = media_codec.dequeueInputBuffer(1000000);
			if (input_buffer_idx>=0) {
				ByteBuffer input_buf = inputVBuffers[input_buffer_idx];
				// Resetting the position makes the copy start at index 0, matching the offset 0
				// passed to queueInputBuffer.
				input_buf.clear();
				input_buf.put(data);
				media_codec.queueInputBuffer(input_buffer_idx, 0, total_size, 0, 0);
			}
		} catch (Exception ex) {
			Log.i(TAG, "write err:" + ex.toString()+";"+total_size+";"+input_buffer_idx);
			ex.printStackTrace();
		}
		return 0;
	}

	protected int setOnNotifyRotateImp(final int rot) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mRotateEvent != null){
					mRotateEvent.onRotate(rot);
				}
			}
		});
		return 0;
	}

	protected int setOnNotifyEventImp(final int e, final int arg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mNotifyEvent != null){
					mNotifyEvent.onNofityEvent(e,arg);
				}
			}
		});
		return 0;
	}
	protected int setOnNotifyEventExImp(final int e, final String arg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mNotifyEvent != null){
					mNotifyEvent.onNofityEventEx(e,arg);
				}
			}
		});
		return 0;
	}

	/**
	 * Each static entry point returns -1 when no live player is reachable or the call throws.
	 * Otherwise it returns the instance method's result, which is always 0 for the notify methods.
	 */
	protected static int setOnNotifyRotate(final int rotate) {
		if (mPlayer != null && mPlayer.get() != null) {
			try {
				return mPlayer.get().setOnNotifyRotateImp(rotate);
			} catch(Exception e) {
			}
		}
		return -1;
	}

	protected static int setOnNotifyEvent(final int e,final int arg) {
		Log.i("LRYK","notify=>" + e+","+arg);
		if (mPlayer != null && mPlayer.get() != null) {
			try {
				return mPlayer.get().setOnNotifyEventImp(e,arg);
			} catch(Exception ex) {
			}
		}
		return -1;
	}
	protected static int setOnNotifyEventEx(final int e,final String arg) {
		Log.i("LRYK","notifyex=>" + e+","+arg);
		if (mPlayer != null && mPlayer.get() != null) {
			try {
				return mPlayer.get().setOnNotifyEventExImp(e,arg);
			} catch(Exception ex) {
			}
		}
		return -1;
	}

	/**
	 * Forwards to the current player; a second open while a render thread exists also yields -1.
	 */
	protected static int mediacodec_open(int width, int height, byte[] sps, byte[] pps)
	{
		if (mPlayer != null && mPlayer.get() != null) {
			try {
				return mPlayer.get().mediacodec_open_imp(width, height, sps, pps);
			} catch(Exception ex) {
			}
		}
		return -1;
	}

	protected static int mediacodec_decode(byte[] data, int total_size)
	{
		if (mPlayer != null && mPlayer.get() != null) {
			try {
				return mPlayer.get().mediacodec_decode_imp(data, total_size);
			} catch(Exception ex) {
			}
		}
		return -1;
	}

	/**
	 * Order matters here. The timer and native side are stopped, then the render thread is
	 * flagged, interrupted and joined, and only then are the codec and Surface released, so
	 * renderLoop never touches a released codec.
	 */
	public void stop() {
		try {
			stopTimer();
			native_stop(nativeCamera);

			quitVideoRenderer = true;
			if (renderThread!=null) {
				if (renderThread.isAlive()) {
					renderThread.interrupt();
					try {
						renderThread.join();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				renderThread = null;
			}
		} catch(Exception e) {
			Log.i(TAG, e.toString());
		}
		if (media_codec!=null) {
			try {
				// Stop and release are in separate try blocks, so release still runs if stop
				// throws.
				media_codec.stop();
			} catch(Exception e){
				Log.i(TAG, e.toString());
			}
			try{
				media_codec.release();
			} catch(Exception e){
				Log.i(TAG, e.toString());
			}
			media_codec = null;
		}
		if (mSurface != null) {
			try {
				mSurface.release();
				Log.i(TAG, "release surface");
				mSurface = null;
			} catch(Exception ex)
			{
				Log.i(TAG, ex.toString());
			}
		}
	}

	/**
	 * Zeroing the handle makes a second call do nothing, and start and removeSurface stop acting
	 * after it.
	 */
	public void release() {
		if (nativeCamera != 0) {
			native_release(nativeCamera);
			nativeCamera = 0;
		}
	}

	private native static long native_init(Object lyplayer);
	private native static int  native_start(long handle,String host, int port,String us,String ps,int maxfps);
	private native static int  native_stop(long handle);
	private native static void native_release(long handle);

	private native static void addTarget(long nativeCam, Surface surface, int type, int opts);
	private native static void removeTarget(long nativeCam, Surface surface);
	private native static void requestRender(long nativeCam, Surface surface, Object callback_result, boolean bRealDraw);
	private native static void stopRepeatRender(long nativeCam);
	private native static void native_update(long nativeCam);
	private native static void native_setRotate(long nativeCam,int rot);
	public native static int setImeHei(int hei);
	public native static int setImeEvent(int type,int arg);
	public native static int touchAction(int type,int x,int y,int width,int height);
	public native static int touchActionEx(int type,int x,int y,int width,int height,int bind);
	public native static int sendText(String text);
	public native static int sendKey(int code);
	public native static int startAudio();
	public native static int stopAudio();

	private static WeakReference<LrykPlayer> mPlayer = null;
	public void addSurface(Surface surf) {
		// Unlike removeSurface, this passes the handle even when it is zero.
		addTarget(nativeCamera, surf, 0, 0);
	}

	public void removeSurface(Surface surf) {
		if (nativeCamera != 0) removeTarget(nativeCamera, surf);
	}

	/**
	 * setRepeatRender and setOnceRender differ only in the final boolean passed to requestRender.
	 */
	public void setRepeatRender(Surface surf,IOnRenderResult callback)
	{
		requestRender(nativeCamera, surf, callback, true);
	}

	public void setOnceRender(Surface surf,IOnRenderResult callback)
	{
		requestRender(nativeCamera, surf, callback, false);
	}

	public void setRotate(int r) {
		native_setRotate(nativeCamera,r);
	}

	protected static void setFrameAvaListener(Object objAct, SurfaceTexture st) {
		// A null objAct is ignored; any other object is cast to LrykPlayer.
		if (objAct == null) return;
		LrykPlayer act = (LrykPlayer)objAct;
		act.setFrameAvaListenerImp(st);
	}

	private Surface mSurface = null;
	/**
	 * Stores the texture as mTex and forwards each frame-available event to native_update with the
	 * current handle.
	 */
	private void setFrameAvaListenerImp(SurfaceTexture st) {
		mTex = st;
		st.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
			@Override
			public void onFrameAvailable(SurfaceTexture surfaceTexture) {
				native_update(nativeCamera);
			}
		});
	}

	protected static void notfiyRenderComplete(Object objP, Object objCallback) {
		if (objP == null || objCallback == null) return;
		LrykPlayer p = (LrykPlayer)objP;
		p.notfiyRenderCompleteImp(objCallback);
	}

	/**
	 * Runs the callback on the main thread and swallows anything it throws, including a
	 * ClassCastException when the object is not an IOnRenderResult.
	 */
	private void notfiyRenderCompleteImp(Object objCallback) {
		final Object callback = objCallback;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					try {
						((IOnRenderResult) callback).OnRenderComplete();
					} catch(Exception e){

					}
				}
			}
		});
	}

	public interface IOnRenderResult {
		public void OnRenderComplete();
	}

}
