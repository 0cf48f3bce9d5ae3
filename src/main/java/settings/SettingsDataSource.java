/*
 * Holds any object; the tokenRepository extension casts source, so login works only when it holds
 * a TokenRepository.
 */
package settings;

/**
 * Holds the data source a use case works on; the use case casts it to the repository it expects.
 */
public final class SettingsDataSource {
    public final Object source;

    public SettingsDataSource(Object source) {
        this.source = source;
    }
}
