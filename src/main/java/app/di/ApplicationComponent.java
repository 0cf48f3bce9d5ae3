package app.di;

import core.Repository;
import data.DataSource;
import app.util.MemoizedProvider;
import app.util.ScopedProvider;

public final class ApplicationComponent extends BaseApplicationComponent {

    public final ApplicationComponent self = this;

    public final AppComponent module;
    public final ScopedProvider<DataSource> provider;

    public ApplicationComponent(AppComponent module) {

        this.module = module;
        // Memoized, so getRepository returns the same Repository on every call rather than a new
        // one.
        this.provider = MemoizedProvider.memoize(new RepositoryProvider<>());
    }

    @Override
    public final DataSource getRepository() {
        return this.provider.get();
    }

    @Override
    public final ComponentPair createHolder() {
        // Passes this component itself, so holders share its memoized repository.
        return new ComponentPair(this.module, this.self);
    }

    public static final class RepositoryProvider<T> implements ScopedProvider<T> {

        /**
         * Each call makes a new Repository; only the memoizing wrapper limits it to one.
         */
        @Override
        public final T get() {
            return (T) new Repository();
        }
    }


}
