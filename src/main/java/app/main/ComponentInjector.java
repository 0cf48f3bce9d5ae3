/*
 * The activity's generated component is cast to this type, and its inject is called once per
 * activity.
 */
package app.main;

public interface ComponentInjector {
    void inject();
}
