/*
 * Request builder subclass whose overrides each call a superclass method and cast the result to
 * GlideRequestBuilder, so a chain of option calls keeps this type and its extra methods.
 * GlideRequestManager.l creates instances through the four-argument constructor. Some overrides go
 * to a differently named superclass method: apply goes to F_2, clone and copy go to H_2, and N
 * goes to O. addListener and setStrategy are typed wrappers over L and placeholder. Each cast
 * throws ClassCastException if the superclass hands back an object of another type.
 */
package app.pdf2;

import android.content.Context;
import android.content.res.Resources;

import bitmap.DownsampleMode;

import com.bumptech.glide.m_2;
import com.bumptech.glide.n_2;

import engine.CacheStrategy;

import load.CacheKey;
import load.OptionKey;

import request.BaseOptions;
import request.LoadListener;

public final class GlideRequestBuilder<TranscodeType> extends m_2 {
    public GlideRequestBuilder() {
        super((com.bumptech.glide.c_2) null, (n_2) null, (Class) null, (Context) null);
        throw null;
    }

    @Override
    public final BaseOptions theme(Resources.Theme theme) {
        // Like every override here, the cast narrows the return type without changing the object
        // returned.
        return (GlideRequestBuilder) super.theme(theme);
    }

    @Override
    public final BaseOptions circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    public final m_2 E(LoadListener listener) {
        return (GlideRequestBuilder) super.E(listener);
    }

    @Override
    public final m_2 F_2(BaseOptions options) {
        return (GlideRequestBuilder) super.F_2(options);
    }

    @Override
    public final m_2 H_2() {
        return (GlideRequestBuilder) super.H_2();
    }

    @Override
    public final m_2 L(LoadListener listener) {
        return (GlideRequestBuilder) super.L(listener);
    }

    @Override
    public final m_2 M(Integer resourceId) {
        return (GlideRequestBuilder) super.M(resourceId);
    }

    /**
     * Delegates to O rather than to super.N.
     */
    @Override
    public final m_2 N(Object model) {
        return (GlideRequestBuilder) O(model);
    }

    /**
     * Same call as L, but the listener is typed to TranscodeType, so callers need no cast.
     */
    public final GlideRequestBuilder<TranscodeType> addListener(LoadListener<TranscodeType> listener) {
        return (GlideRequestBuilder) super.L(listener);
    }

    /**
     * Passes value straight to placeholder, so it is treated as a placeholder resource id.
     */
    public final GlideRequestBuilder<TranscodeType> setStrategy(int value) {
        return (GlideRequestBuilder) super.placeholder(value);
    }

    @Override
    public final BaseOptions apply(BaseOptions options) {
        return (GlideRequestBuilder) super.F_2(options);
    }

    /**
     * Clone and copy both delegate to H_2, so they return the same kind of result.
     */
    @Override
    public final Object clone() {
        return (GlideRequestBuilder) super.H_2();
    }

    @Override
    public final BaseOptions copy() {
        return (GlideRequestBuilder) super.H_2();
    }

    @Override
    public final BaseOptions decode(Class resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public final BaseOptions diskCacheStrategy(CacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseOptions downsample(DownsampleMode mode) {
        return (GlideRequestBuilder) super.downsample(mode);
    }

    /**
     * Sets isLocked on this object directly and returns it without calling the superclass lock.
     */
    @Override
    public final BaseOptions lock() {
        isLocked = true;
        return this;
    }

    @Override
    public final BaseOptions optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final BaseOptions optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final BaseOptions optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final BaseOptions override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseOptions placeholder(int resourceId) {
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public final BaseOptions dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseOptions set(OptionKey option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public final BaseOptions signature(CacheKey key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public final BaseOptions dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    /**
     * GlideRequestManager.l calls this constructor with two of its own fields and the manager
     * itself.
     */
    public GlideRequestBuilder(com.bumptech.glide.c_2 glide, n_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
