package app.ui.pdfblankcut;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.p_2;
import androidx.lifecycle.z0_2;

import com.google.android.gms.internal.measurement.v3_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutFragment;

/**
 * Hilt base for the blank-cut fragment: wraps the context, builds the component once and injects
 * on first attach.
 */
public abstract class BaseBlankCutFragment extends p_2 implements n9.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextInjected;
    public volatile f_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseBlankCutFragment() {
        componentLock = new Object();
        injected = false;
    }

    public BaseBlankCutFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();
        injected = false;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            // Remembers whether the base context allowed injection, so getContext can keep
            // returning the wrapper after the fragment detaches.
            contextInjected = i9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object c() {
        // Double-checked locking on a volatile field builds the component manager at most once
        // across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }

        return this.componentManager.c();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and injection never ran.
        if (super.getContext() != null || this.contextInjected) {
            this.ensureContextWrapper();
            return this.contextWrapper;
        } else {
            return null;
        }
    }

    @Override
    public final z0_2.b_2 getDefaultViewModelProviderFactory() {
        z0_2.b_2 viewModelModuleFactory = k9.a_2.a(this, super.getDefaultViewModelProviderFactory());
        return viewModelModuleFactory;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context so they can reach the fragment's component.
        LayoutInflater contextWrapper = inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean areEqual;
        // A wrapper built for a different activity means the fragment was retained and reattached,
        // which is rejected.
        if (contextWrapper != null && f_2.b(contextWrapper) != activity) {
            areEqual = false;
        } else {
            areEqual = true;
        }

        v3_2.d(areEqual, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // Both onAttach overloads may run for one attach; the flag keeps injection to a single
        // call.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) this.c();
            PDFBlankCutFragment fragment = PDFBlankCutFragment.class.cast(this);
            component.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) this.c();
            PDFBlankCutFragment fragment = PDFBlankCutFragment.class.cast(this);
            component.inject();
        }
    }
}
