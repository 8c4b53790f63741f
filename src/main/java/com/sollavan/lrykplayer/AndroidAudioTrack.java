/*
 * Plays raw PCM audio through a streaming AudioTrack. init builds the track and starts it, write
 * pushes bytes into it, and stop stops and releases it. stop also clears the field, so play and
 * write do nothing until init runs again.
 */
package com.sollavan.lrykplayer;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class AndroidAudioTrack {
    private AudioTrack audioTrack;
    private int sampleRate;
    private int channels;
    private int sampleFormat;

    public boolean init(int rate,int ch,int bit) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // Any channel count other than 1 is treated as stereo; for example, ch=2 and ch=6 both
        // give CHANNEL_OUT_STEREO.
        int channelConfig = (ch==1) ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // Only bit==16 selects 16-bit PCM; every other value, such as 24, falls back to 8-bit.
        int audioFormat = (bit==16) ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(rate)
                .setChannelMask(channelConfig)
                .setEncoding(audioFormat)
                .build();

        int minBufferSize = AudioTrack.getMinBufferSize(rate, channelConfig, audioFormat);

        // Stream mode means audio arrives through repeated write calls rather than one preloaded
        // buffer, and the buffer size is the platform's reported minimum for this rate and layout.
        audioTrack = new AudioTrack(audioAttributes, format, minBufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        //判断是否初始化成功
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            Log.e("AudioTrack", "AudioTrack initialization failed");
            // A track that failed to initialize is released at once and the field is nulled, so
            // play, write and stop become no-ops.
            audioTrack.release();
            audioTrack = null;
            return false;
        }
        // 开始播放
        play();
        return true;
    }

    public void play() {
        if (audioTrack != null) {
            audioTrack.play();
        }
    }

    public void stop() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    public void write(byte[] audio, int offsetInBytes, int sizeInBytes) {
        // Bytes are dropped silently when there is no track or it is not initialized.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.write(audio, offsetInBytes, sizeInBytes);
        }
    }

}
