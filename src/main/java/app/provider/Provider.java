package app.provider;

/**
 * Supplies a value of type T on each call to get; Hilt reads it as the generated component.
 */
public interface Provider<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {

    T get();

    @Override
    default T generatedComponent() {
        return get();
    }
}
