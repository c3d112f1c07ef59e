package com.raldenor.sss.distribution.constant;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type of GlideRequests, as Glide's annotation processor generates it.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
