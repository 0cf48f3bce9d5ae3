package app.di;

/**
 * Marker type joining the injector interfaces for fragments.
 */
public abstract class BaseFragment implements h9.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, n9.a_2 {
}
