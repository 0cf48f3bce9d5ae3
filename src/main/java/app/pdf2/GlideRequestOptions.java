/*
 * Load-options subclass whose overrides call the superclass and cast the result back to
 * GlideRequestOptions, so chained calls keep this type. Before storing them, GlideRequestManager.p
 * wraps options of any other type in a new instance through applyOptions. clone and copy both
 * delegate to super.copy, and lock sets the flag in place instead of delegating.
 */
package app.pdf2;

import android.content.res.Resources;

import bitmap.DownsampleMode;

import engine.CacheStrategy;

import load.CacheKey;
import load.OptionKey;

import request.BaseOptions;
import request.LoadOptions;

public final class GlideRequestOptions extends LoadOptions {
    @Override
    public final BaseOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public final BaseOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * Typed form of apply for LoadOptions arguments; it returns super.apply cast to this class,
     * which GlideRequestManager.p relies on.
     */
    public final GlideRequestOptions applyOptions(LoadOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final BaseOptions apply(BaseOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final BaseOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final Object clone() {
        // Clone reuses the superclass copy rather than Object.clone, so both methods produce the
        // same kind of result.
        return (GlideRequestOptions) super.copy();
    }

    @Override
    public final BaseOptions copy() {
        return (GlideRequestOptions) super.copy();
    }

    @Override
    public final BaseOptions decode(Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final BaseOptions diskCacheStrategy(CacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseOptions downsample(DownsampleMode mode) {
        return (GlideRequestOptions) super.downsample(mode);
    }

    @Override
    public final BaseOptions lock() {
        // Marks these options locked and returns the same object without calling the superclass
        // lock.
        isLocked = true;
        return this;
    }

    @Override
    public final BaseOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final BaseOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final BaseOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    /**
     * Width and height pass unchanged to the superclass.
     */
    @Override
    public final BaseOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final BaseOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public final BaseOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public final BaseOptions set(OptionKey option, Object value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final BaseOptions signature(CacheKey key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public final BaseOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }
}
