/*
 * Abstract type combining Hilt's view-model component with its view-model factory entry point.
 */
package app.di;

public abstract class BaseService implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
