/*
 * A SurfaceView that shows a LrykPlayer's video and forwards input to it. init creates the player
 * and registers the view as its holder's callback. A successful start enables SurfaceMgr, which
 * registers the holder's surface as a repeat-render target, and installs a listener that switches
 * rotation between 3 and 0. The holder callbacks swap the registered surface under the SurfaceMgr
 * lock. Touch, key and text input go straight to LrykPlayer's static native calls.
 */
package com.sollavan.lrykplayer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LrykPlayerView extends SurfaceView
        implements SurfaceHolder.Callback {

    private static final String TAG = LrykPlayerView.class.toString();
    private Context mContext = null;
    private SurfaceHolder mSurfaceHolder = null;

    private LrykPlayer mPlayer = null;
    private Handler mHandler = null;
    private SurfaceMgr mSurfaceMgr = new SurfaceMgr();

    private IOnRotateListener mRotateEvent = null;
    private IOnNotifyEvent mNotifyEvent = null;

    public void setOnRotateListener(IOnRotateListener listener) {
        mRotateEvent = listener;
    }

    /**
     * The listener goes directly to the player, which every constructor creates through init;
     * unlike the rotate listener, it is not wrapped.
     */
    public void setOnNotifyEventListener(IOnNotifyEvent listener) {
        if (mPlayer != null) {
            mPlayer.setOnNotifyEventListener(listener);
        }
    }

    public LrykPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrykPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LrykPlayerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mHandler = new Handler();
        mPlayer = new LrykPlayer(context);
        // Requests a 32-bit RGBA surface before the holder creates it.
        getHolder().setFormat(PixelFormat.RGBA_8888);
        getHolder().addCallback(this);
        // Making the view focusable and focused lets it receive key input.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }


    public void setPlayerStatusListener(IPlayerStatusListener listener) {
        mPlayer.setPlayerStatusListener(listener);
    }

    /**
     * Returns the player's start result; wait is the timeout in milliseconds forwarded to
     * LrykPlayer.start.
     */
    public boolean start(String ip, int port, String us, String ps, int fps, long wait) {
        if (mPlayer.start(ip, port, us, ps, fps, wait)) {
            // Marks surfaces ready and registers the current holder surface now, covering the case
            // where surfaceCreated ran before start.
            mSurfaceMgr.init();
            mPlayer.setRotate(3);
            mPlayer.setOnRotateListener(new IOnRotateListener() {
                @Override
                public void onRotate(int r) {
                    // Any nonzero reported rotation maps to 0 and only 0 maps to 3; for example,
                    // r=1 gives setRotate(0) and r=0 gives setRotate(3). The app's listener still
                    // receives the raw r.
                    if (r != 0) {
                        mPlayer.setRotate(0);
                    } else {
                        mPlayer.setRotate(3);
                    }
                    if (mRotateEvent != null) {
                        mRotateEvent.onRotate(r);
                    }
                }
            });
            return true;
        } else {
            Log.i(TAG, "player start failed");
        }
        return false;
    }

    public void release() {
        Log.i(TAG, "release");
        // stop comes first because it passes the native handle, which release then zeroes.
        mPlayer.stop();
        mPlayer.release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every gesture, so after ACTION_DOWN the view keeps receiving
        // that gesture's MOVE and UP.
        super.onTouchEvent(event);
        int action = event.getActionMasked();
        int x = (int) event.getX();
        // Coordinates are in view pixels and are sent together with the view's current width and
        // height.
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                LrykPlayer.touchAction(LrykPlayer.MSG_TOUCHACT_DOWN, x, y, this.getWidth(), this.getHeight());
                break;
            case MotionEvent.ACTION_MOVE:
                LrykPlayer.touchAction(LrykPlayer.MSG_TOUCHACT_MOVE, x, y, this.getWidth(), this.getHeight());
                break;
            case MotionEvent.ACTION_UP:
                LrykPlayer.touchAction(LrykPlayer.MSG_TOUCHACT_UP, x, y, this.getWidth(), this.getHeight());
                break;
            // Other actions, such as CANCEL and secondary-pointer events, are not forwarded.
            default:
                break;
        }
        return true;
    }

    public void sendKey(int code) {
        LrykPlayer.sendKey(code);
    }

    public void setImeHei(int hei) {
        LrykPlayer.setImeHei(hei);
    }

    public void setImeEvent(int type, int arg) {
        LrykPlayer.setImeEvent(type, arg);
    }

    public void voldown() {
        LrykPlayer.sendKey(LrykPlayer.KEYCODE_VOL_DOWN);
    }

    public void volup() {
        LrykPlayer.sendKey(LrykPlayer.KEYCODE_VOL_UP);
    }

    public void back() {
        LrykPlayer.sendKey(LrykPlayer.KEYCODE_BACK);
    }

    public void home() {
        LrykPlayer.sendKey(LrykPlayer.KEYCODE_HOME);
    }

    public void menu() {
        LrykPlayer.sendKey(LrykPlayer.KEYCODE_MENU);
    }

    public void inputText(String text) {
        LrykPlayer.sendText(text);
    }

    public void startAudio() {
        LrykPlayer.startAudio();
    }

    public void stopAudio() {
        LrykPlayer.stopAudio();
    }

    /**
     * Surface管理
     */
    private class SurfaceMgr {
        private boolean bHasDone = false;
        /**
         * Stays false until start succeeds; before that, addSurface only logs, so no surface is
         * registered with a player that is not started.
         */
        private boolean bReadely = false;
        private Surface mCurrentSurface = null;

        public void init() {
            bReadely = true;
            addSurface();
        }

        /**
         * Removes the previously registered surface, then registers the holder's current one with
         * a null completion callback. It runs on create, on change and on start.
         */
        public synchronized void addSurface() {
            if (!bReadely) {
                Log.i(TAG, "addSurface not ready");
                return;
            }
            if (mCurrentSurface != null) {
                mPlayer.removeSurface(mCurrentSurface);
            }
            if (mSurfaceHolder != null) {
                mCurrentSurface = mSurfaceHolder.getSurface();
                mPlayer.addSurface(mCurrentSurface);
                mPlayer.setRepeatRender(mCurrentSurface, null);
            } else {
                Log.i(TAG, "addSurface surface is null");
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        mSurfaceMgr.addSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
        mSurfaceMgr.addSurface();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Locks the same monitor as the synchronized addSurface, so a destroy cannot interleave
        // with a registration.
        synchronized (mSurfaceMgr) {
            if (mSurfaceMgr.mCurrentSurface != null) {
                mPlayer.removeSurface(mSurfaceMgr.mCurrentSurface);
                mSurfaceMgr.mCurrentSurface = null;
            }
            // With the holder cleared, later addSurface calls only log until surfaceCreated sets
            // it again.
            mSurfaceHolder = null;
        }
    }
}
