package com.raldenor.sss.distribution.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class PlaySoundUtil {
    //最多同时播放10个声音, 使用系统音频流, 音质参数为5
    private static final SoundPool sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);

    public static void playSound(final Context context, final int soundId) {

        final AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //当前音量/最大音量
        final float volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The resource is reloaded on every call and never unloaded. Loading is asynchronous, so
        // the first play of a fresh load can be silent.
        final int sound = sp.load(context, soundId, 1); //加载声音资源到SoundPool
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Plays once with no loop (0) at normal rate (1), on a new thread per call.
                sp.play(sound, volume, volume, 1, 0, 1);
            }
        }).start();


    }
}
