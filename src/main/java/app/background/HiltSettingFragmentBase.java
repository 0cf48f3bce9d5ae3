/*
 * Hilt base for the background setting fragment. get() lazily creates a FragmentComponentManager
 * and returns its component, onAttach wraps the host context and injects through SettingEntryPoint
 * once, and getContext() and onGetLayoutInflater hand out contexts tied to this fragment. The
 * context wrapper must exist before the first injection, so both attach paths call
 * initContextWrapper first.
 */
package app.background;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import pribero.PribeRo;
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingFragment;
import app.provider.Provider;

public abstract class HiltSettingFragmentBase extends Fragment implements Provider {

  public ViewComponentManager.FragmentContextWrapper componentContext;
  /** Lets getContext() hand out the wrapper even when the base context is null. */
  public boolean wrapperNeeded;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltSettingFragmentBase() {
    // With no layout id, Fragment's default onCreateView gives no view, so a subclass using this
    // constructor must supply one.
    super();
  }

  public HiltSettingFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Guards against a second injection when both onAttach overloads run for one attach.
    if (!injected) {
      injected = true;
      SettingEntryPoint obj = (SettingEntryPoint) get();
      MyBooksBackgroundSettingFragment m = (MyBooksBackgroundSettingFragment) this;
      obj.injectMyBooksBackgroundSettingFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the given message when the fragment is attached to a different activity after the
    // wrapper was built.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      SettingEntryPoint obj = (SettingEntryPoint) get();
      MyBooksBackgroundSettingFragment m = (MyBooksBackgroundSettingFragment) this;
      obj.injectMyBooksBackgroundSettingFragment();
    }
  }

  @Override
  public final Object get() {
    // Volatile read outside the lock, then a re-check inside it, so the manager is created at most
    // once even with several threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no host context and wrapperNeeded is false; in every other
    // case the caller gets the wrapper, never the raw host context.
    if (super.getContext() == null && !wrapperNeeded) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is given the framework's default factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (componentContext == null) {
      Context original = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this);
      // Set after the wrapper is built, so it only affects getContext() checks made after this
      // call.
      wrapperNeeded = PribeRo.readPribeRoFlag(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
