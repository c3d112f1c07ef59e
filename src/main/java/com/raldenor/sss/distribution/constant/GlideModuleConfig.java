/*
 * Glide application module that, when Glide builds its instance, gives it an in-memory LRU
 * resource cache of 10 MB, which is 10 × 1024 × 1024 = 10,485,760 bytes.
 */
package com.raldenor.sss.distribution.constant;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.raldenor.sss.distribution.SongHuoYiApp;

import java.io.File;

public class GlideModuleConfig extends AppGlideModule {

    //内部缓存目录
    static String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";

    /**
     * 250 × 1024 × 1024 = 262,144,000 bytes, which is well below the int maximum.
     */
    static int DEFAULT_DISK_CACHE_SIZE = 250 * 1024 * 1024;//250MB


    //外部目录，放到另一个cache目录下
    private static String NEW_GLIDE_PATH = SongHuoYiApp.getInstance().getCacheDir() + File.separator + "otherCache" +File.separator +"glide_cache";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024));//10M

    }
}
