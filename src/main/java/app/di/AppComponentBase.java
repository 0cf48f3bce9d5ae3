package app.di;

/**
 * Base type for AppComponent that adds the Injector contract.
 */
public abstract class AppComponentBase implements i9.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2, n9.a_2, Injector {}
