/*
 * Loads all ten prompt sounds into a one-stream SoundPool at construction and plays them by raw
 * resource id. Loading is asynchronous. play checks the loaded map, and for a sound that isn't
 * ready it records the raw id in pendingRawId. The load listener plays that sound once its sample
 * arrives. Only the latest request is kept, and every play stops the stream before it. onPause and
 * onResume follow the host's lifecycle, and release must be the last call.
 */
package com.belleria.idauth.sdk.tool;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.belleria.idauth.R;

/**
 * 活体检测语音提示：加载十段提示音，一次只放一段；加载完成前请求的提示音在加载完成后播放。
 * Plays the liveness voice prompts, one at a time; a prompt asked for before its sound has
 * loaded plays once it has.
 */
public class SoundPoolUtil {
    private static final int[] SOUNDS = {
            R.raw.face_mp3_start, R.raw.face_mp3_good, R.raw.face_mp3_last, R.raw.face_mp3_success,
            R.raw.face_mp3_restart, R.raw.face_mp3_zuozhuantou, R.raw.face_mp3_youzhuantou,
            R.raw.face_mp3_yaoyaotou, R.raw.face_mp3_zhayan, R.raw.face_mp3_weixiao};

    private final SoundPool soundPool;
    /**
     * load returns a sample id straight away; the loaded map only turns true for it when the
     * listener reports success.
     */
    private final SparseIntArray sampleIds = new SparseIntArray();   // raw id -> sample id
    private final SparseBooleanArray loaded = new SparseBooleanArray(); // sample id -> loaded
    private boolean silent;
    private int pendingRawId;   // 等待加载完成后播放的提示音
    private int streamId;

    @SuppressWarnings("deprecation")
    public SoundPoolUtil(Context context, boolean silent) {
        this.silent = silent;
        // maxStreams is 1, so the pool itself can't overlap two prompts.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // A non-zero status means the load failed. That sample is never marked loaded, so
                // play can only leave it pending.
                if (status != 0) {
                    return;
                }
                loaded.put(sampleId, true);
                // The sample id is compared so that only the load of the awaited sound triggers
                // playback. An older request overwritten by a later play is dropped.
                if (pendingRawId != 0 && sampleIds.get(pendingRawId) == sampleId) {
                    int rawId = pendingRawId;
                    pendingRawId = 0;
                    play(rawId);
                }
            }
        });
        for (int rawId : SOUNDS) {
            sampleIds.put(rawId, soundPool.load(context, rawId, 1));
        }
    }

    /** 停止当前提示音并播放新的一段；静音时不播放 */
    public void play(int rawId) {
        if (silent) {
            return;
        }
        // The previous stream is stopped first, so a prompt doesn't trail into the next step's
        // prompt.
        if (streamId != 0) {
            soundPool.stop(streamId);
            streamId = 0;
        }
        int sampleId = sampleIds.get(rawId);
        if (loaded.get(sampleId)) {
            pendingRawId = 0;
            // The stream id is kept so the next play or setSilence can stop it. SoundPool.play
            // returns 0 on failure, which the stop checks treat as nothing playing.
            streamId = soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
        } else {
            // The request waits here; a later play replaces it and setSilence(true) clears it.
            pendingRawId = rawId;
        }
    }

    public void onResume() {
        soundPool.autoResume();
    }

    public void onPause() {
        soundPool.autoPause();
    }

    /**
     * Turning silence on also drops the pending prompt, so a sound that finishes loading later
     * stays quiet. Turning silence off replays nothing.
     */
    public void setSilence(boolean silent) {
        this.silent = silent;
        if (silent) {
            pendingRawId = 0;
            if (streamId != 0) {
                soundPool.stop(streamId);
                streamId = 0;
            }
        }
    }

    /**
     * The pending id is cleared first, so the load listener has nothing left to play once the pool
     * is gone.
     */
    public void release() {
        pendingRawId = 0;
        soundPool.release();
    }
}
