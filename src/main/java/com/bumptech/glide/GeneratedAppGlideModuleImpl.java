/*
 * Forwards every GlideModule call to the one CustomGlideModule made in the constructor, so Glide's
 * options and registered components all come from that class. The class must keep this package and
 * name, because Glide looks it up by name through reflection.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import jp.co.talvaza.activity.ui.common.CustomGlideModule;

/**
 * Hand-expanded output of Glide's annotation processor for the app's @GlideModule: Glide looks this
 * class up by name and hands its set-up on to CustomGlideModule.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CustomGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library modules are excluded; whether manifest modules are parsed
        // is left to the custom module.
        return Collections.emptySet();
    }
}
