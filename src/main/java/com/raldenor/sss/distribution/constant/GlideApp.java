package com.raldenor.sss.distribution.constant;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point written as Glide's annotation processor would generate it: Glide builds its
 * request managers through com.bumptech.glide.GeneratedAppGlideModuleImpl, so they are
 * GlideRequests.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
