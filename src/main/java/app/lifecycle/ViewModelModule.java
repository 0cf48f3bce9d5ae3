/*
 * Builds a ScopedViewModelFactory for a fragment. It fetches a ScopeConfigProvider through
 * ViewModelScopeProvider and combines that provider's Config flags and tracker with the given
 * factory.
 */
package app.lifecycle;

import androidx.fragment.app.p_2;
import androidx.lifecycle.z0_2;

import app.di.ViewModelComponent2;
import app.util.MapFactory;

import inject.ViewModelScopeProvider;

import analytics.AnalyticsTracker;

import java.util.Map;

public final class ViewModelModule {

    public interface ScopeConfigHolder {
        Config getScopeConfig();
    }

    public interface ScopeConfigProvider {
        Config getScopeConfig();
    }

    public static final class Config {
        public final Map<Class<?>, Boolean> flags;
        public final AnalyticsTracker tracker;

        public Config(MapFactory flags, ViewModelComponent2 tracker) {
            this.flags = flags;
            this.tracker = tracker;
        }
    }

    public static ScopedViewModelFactory createScopedFactory(p_2 fragment,
            z0_2.b_2 factory) {
        // The provider is resolved from the fragment on every call, so the flags and tracker are
        // whatever that lookup returns for this fragment.
        ScopeConfigProvider holder = ViewModelScopeProvider.get(
                ScopeConfigProvider.class, fragment);
        Config config = holder.getScopeConfig();
        // getClass() throws NullPointerException when factory is null, so a null factory fails
        // before any ScopedViewModelFactory is built.
        factory.getClass();
        return new ScopedViewModelFactory(config.flags, factory, config.tracker);
    }
}
