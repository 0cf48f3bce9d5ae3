/*
 * Injection hook that the base fragment calls once, on first attach.
 */
package app.audio;

public interface FragmentInjector {

  void injectAudioPlayFragment();
}
