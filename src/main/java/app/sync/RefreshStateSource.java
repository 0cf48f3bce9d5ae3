/*
 * One-method contract: observe returns a ProgressFlow of sync states.
 */
package app.sync;

// sync の状態変化を通知する

public interface RefreshStateSource {

    public ProgressFlow observe();
}
