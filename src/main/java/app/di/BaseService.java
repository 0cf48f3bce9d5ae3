package app.di;

/**
 * Marker type for service injection.
 */
public abstract class BaseService implements k9.b_2.c_2, n9.a_2 {
}
