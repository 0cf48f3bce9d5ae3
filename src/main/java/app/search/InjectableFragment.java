/*
 * Hilt base for the search fragment. It lazily builds the fragment's component, wraps the fragment
 * context so Hilt can resolve dependencies through it, and injects the fragment once on its first
 * attach. Wrapping and injection both start in onAttach; afterwards getContext and the layout
 * inflater hand out the wrapped context.
 */
package app.search;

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

import jp.co.talvaza.activity.ui.search.SearchFragment;


public abstract class InjectableFragment extends Fragment implements Provider {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Set from PribeRo when the wrapper is created; getContext returns null directly only when this
    * is false and no base context exists.
    */
   public boolean hiltContextReady;
   /**
    * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
    * to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock;
   /**
    * Prevents a second injection when both onAttach overloads run or the fragment attaches again.
    */
   public boolean injected;

   public InjectableFragment() {
      this.componentLock = new Object();
      this.injected = false;
   }

   public InjectableFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.componentLock = new Object();
      this.injected = false;
   }

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hiltContextReady = PribeRo.readPribeRoFlag(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   /** The fragment component (what Provider hands to Hilt). */
   @Override
   public final Object get() {
      return this.generatedComponent();
   }

   @Override
   public final Context getContext() {
      if (super.getContext() == null && !this.hiltContextReady) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory wraps the default one, so view models are built from this
      // fragment's component.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      // A fragment reattached to a different activity fails here with IllegalStateException,
      // because its old wrapper still points at the first activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         FragmentInjector injector = (FragmentInjector) this.generatedComponent();
         // Any subclass other than SearchFragment makes this cast throw ClassCastException.
         SearchFragment fragment = (SearchFragment) this;
         injector.injectSearchFragment();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         FragmentInjector injector = (FragmentInjector) this.generatedComponent();
         SearchFragment fragment = (SearchFragment) this;
         injector.injectSearchFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by this fragment receive the wrapped context instead of the plain one.
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
