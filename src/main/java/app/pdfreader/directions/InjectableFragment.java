/*
 * Base fragment for Hilt that creates its component lazily and injects at most once, on whichever
 * onAttach overload runs first. Each onAttach makes sure a context wrapper exists, then casts the
 * component to PdfReaderInjector and calls inject; the injected flag stops any repeat. getContext
 * and onGetLayoutInflater hand out wrapped contexts tied to this fragment's component manager.
 * getDefaultViewModelProviderFactory sends ViewModel creation through Hilt's fragment factory.
 */
package app.pdfreader.directions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderFragment;

/**
 * <p>
 * Fragment that can be injected with Hilt.
 */
public abstract class InjectableFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built once in ensureContextWrapper from the fragment's base context; getContext returns it
     * from then on.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from pribero.PribeRo.readPribeRoFlag; while the base context is null, getContext returns
     * null only when this is false.
     */
    public boolean contextInitialized;
    /**
     * Volatile, so that the unlocked null check in generatedComponent sees a fully built manager
     * created on another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject is called, so a second onAttach skips injection.
     */
    public boolean injected = false;

    public InjectableFragment() {
        super();
    }

    public InjectableFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            PdfReaderInjector injector = (PdfReaderInjector) generatedComponent();
            // 注入対象が PDFReaderFragment であることを確かめる
            PDFReaderFragment fragment = (PDFReaderFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A null wrapper, as on the first attach, passes. Otherwise an existing wrapper must
        // belong to this same activity, or the check throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            PdfReaderInjector injector = (PdfReaderInjector) generatedComponent();
            // 注入対象が PDFReaderFragment であることを確かめる
            PDFReaderFragment fragment = (PDFReaderFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids taking the lock once the manager exists,
        // and the inner check keeps two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if(componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null; with the flag false, this returns null instead
        // of wrapping a null context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so ViewModels created for this fragment can receive
        // Hilt-provided dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapped context, so inflated views see this fragment's
        // component.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Does nothing after the first call has built the wrapper; it reads super.getContext(), so it
     * belongs after attach.
     */
    public final void ensureContextWrapper() {
        if(contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read from the same base context the wrapper was built from.
            contextInitialized = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
