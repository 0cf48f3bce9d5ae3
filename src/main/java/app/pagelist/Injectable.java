/*
 * Cast target for the generated component in HiltBaseFragment; calling inject on it performs the
 * injection.
 */
package app.pagelist;

public interface Injectable {
    void inject();
}
