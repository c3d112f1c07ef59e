/*
 * Plays short sound resources through one static SoundPool shared by all callers. Each resource is
 * loaded once and its pool id remembered, so later calls play it directly. The volume is the
 * current music-stream level as a fraction of its maximum.
 */
package com.raldenor.sss.distribution.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class PlaySoundUtil {
    //最多同时播放10个声音, 使用系统音频流, 音质参数为5
    private static final SoundPool sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    //已加载的声音: 资源id -> SoundPool中的id
    private static final SparseIntArray sounds = new SparseIntArray();

    public static void playSound(final Context context, final int soundId) {

        // The ratio below lies between 0 and 1. For example, level 7 of a maximum of 15 gives
        // about 0.467, used for both channels.
        final AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //当前音量/最大音量
        final float volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Each resource is loaded once. Loading is asynchronous, so a fresh load is played when it
        // completes.
        if (sounds.indexOfKey(soundId) < 0) {
            // SoundPool keeps one load listener, so each new load replaces the previous listener,
            // and whatever sample finishes loading plays with the latest call's volume.
            sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Arguments: left and right volume, priority 1, loop 0 (play once), rate 1
                    // (normal speed).
                    soundPool.play(sampleId, volume, volume, 1, 0, 1);
                }
            });
            // The pool id is stored at once, before loading finishes, so the next call for this
            // resource takes the direct path below.
            sounds.put(soundId, sp.load(context, soundId, 1)); //加载声音资源到SoundPool
            return;
        }
        final int sound = sounds.get(soundId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                sp.play(sound, volume, volume, 1, 0, 1);
            }
        }).start();


    }
}
