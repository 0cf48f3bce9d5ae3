/*
 * Hilt base for the audio play fragment. It builds a dependency component on demand, wraps the
 * fragment's context, and runs injection once when the fragment attaches. Both onAttach overloads
 * create the context wrapper before casting the component to FragmentInjector and injecting. The
 * injected flag stops a second attach from injecting again. getContext, the layout inflater and
 * the default view model factory all go through the wrapper or the Hilt factories.
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.provider.Provider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import pribero.PribeRo;

import jp.co.talvaza.activity.ui.audio.AudioPlayFragment;


public abstract class HiltAudioPlayBaseFragment extends Fragment implements Provider {

  /**
   * Created lazily by get(). It is volatile so the double-checked lock in get() publishes a fully
   * built manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock;

  /**
   * Set before injecting, so onAttach(Context) and onAttach(Activity) together inject at most
   * once.
   */
  public boolean injected;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Copied from PribeRo's flag when the wrapper is made. When true, getContext still returns the
   * wrapper after the fragment's own context is gone.
   */
  public boolean contextFixApplied;

  public HiltAudioPlayBaseFragment() {
    this.componentLock = new Object();
    this.injected = false;
  }

  public HiltAudioPlayBaseFragment(int i) {
    super(i);
    this.componentLock = new Object();
    this.injected = false;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      FragmentInjector injector = (FragmentInjector) get();
      AudioPlayFragment fragment = (AudioPlayFragment) this;
      injector.injectAudioPlayFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
    // Rejects a re-attach to a different activity. An existing wrapper must belong to this same
    // activity, or checkState throws with this message.
    Preconditions.checkState(
      viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      FragmentInjector injector = (FragmentInjector) get();
      AudioPlayFragment fragment = (AudioPlayFragment) this;
      injector.injectAudioPlayFragment();
    }
  }

  @Override
  public final Object get() {
    // Double-checked locking: the outer test skips the lock once the manager exists. The inner
    // test stops two threads that both passed the outer one from each creating a manager.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With no host context and the flag false, returns null as a detached fragment would.
    // Otherwise it hands out the wrapper, creating it first if needed.
    if (super.getContext() == null && !this.contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflaters for this fragment's views are cloned onto a Hilt wrapper context built from the
    // parent inflater.
    return inflater
      .cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    // The wrapper and the flag are built together, once, from the fragment's base context at the
    // time of first need.
    if (this.contextWrapper == null) {
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixApplied = PribeRo.readPribeRoFlag(super.getContext());
    }
  }
}
