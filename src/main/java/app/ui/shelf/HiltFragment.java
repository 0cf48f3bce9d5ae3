/*
 * Base fragment that wires Hilt into the book shelves screen. The first attach wraps the context,
 * lazily builds the component through get(), casts it to ShelfInjector and injects. That wrapper
 * then backs getContext() and the layout inflater, and Hilt's factory wraps the default view-model
 * factory.
 */
package app.ui.shelf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import pribero.PribeRo;

import app.provider.Provider;

import jp.co.talvaza.activity.ui.book_shelves.BookShelvesFragment;

public abstract class HiltFragment
    extends Fragment implements Provider {

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextDisabled;

  /**
   * Volatile so that the double-checked locking in get() never sees a half-built manager published
   * by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so injection happens at most once per instance even if onAttach fires
   * again.
   */
  public boolean injected = false;

  public HiltFragment() { }

  public HiltFragment(int contentLayout) {
    super(contentLayout);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      ShelfInjector injector = (ShelfInjector) get();
      // fails fast when this fragment is not a BookShelvesFragment
      BookShelvesFragment fragment = (BookShelvesFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;

    // Fails unless no wrapper exists yet or the existing one still resolves to this activity,
    // because the wrapper is never rebuilt on re-attach.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      ShelfInjector injector = (ShelfInjector) get();
      // fails fast when this fragment is not a BookShelvesFragment
      BookShelvesFragment fragment = (BookShelvesFragment) this;
      injector.inject();
    }
  }

  @Override
  public final Object get() {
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
    // After detach this returns null, unless the flag read at wrapper creation is set; in that
    // case the first wrapper is still returned.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory
  getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeContextWrapper() {
    // Created once; later calls keep the first wrapper and the first flag value.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
          context,
          this
      );
      contextDisabled = PribeRo.readPribeRoFlag(super.getContext());
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a Hilt wrapper lets views inflated by this fragment reach the
    // fragment's component.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
