/*
 * Gathers the interfaces the application component must implement, Injector included, into one
 * abstract base.
 */
package app.di;

public abstract class AppComponentBase implements pribero.PribeRo.FlagProvider,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, Injector {}
