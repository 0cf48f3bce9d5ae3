/*
 * Single-method callback taking no arguments and returning nothing.
 */
package app.mybooks;

public interface ActionListener {
    void onAction();
}
