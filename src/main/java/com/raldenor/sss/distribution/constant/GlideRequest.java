/*
 * Request builder for GlideRequests that adds error(int), taking a drawable resource and returning
 * GlideRequest so the call chains with the other builder calls.
 */
package com.raldenor.sss.distribution.constant;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * RequestBuilder that also takes the RequestOptions calls directly, as Glide's annotation
 * processor generates it.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int id) {
        // If the options are already GlideOptions, they are changed in place. Otherwise a new
        // GlideOptions copies the current ones first, so after one call the builder holds
        // GlideOptions.
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).error(id);
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).error(id);
        }
        return this;
    }
}
