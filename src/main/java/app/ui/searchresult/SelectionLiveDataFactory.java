/*
 * Function0 returning a new empty MutableLiveData per invoke; INSTANCE, built with arity 0, is the
 * one shared factory object.
 */
package app.ui.searchresult;

import androidx.lifecycle.MutableLiveData;

import functions.Function0;
import runtime.Lambda;

public final class SelectionLiveDataFactory extends Lambda implements Function0 {
    public static final SelectionLiveDataFactory INSTANCE = new SelectionLiveDataFactory(0);

    public SelectionLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        return new MutableLiveData<>();
    }
}
