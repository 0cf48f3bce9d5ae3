/*
 * Function0 whose invoke returns a new, empty MutableLiveData each time; INSTANCE is a shared
 * zero-arity instance.
 */
package app.ui.searchresult;

import androidx.lifecycle.MutableLiveData;

import functions.Function0;
import runtime.Lambda;

public final class ListLiveDataFactory extends Lambda implements Function0 {
    public static final ListLiveDataFactory INSTANCE = new ListLiveDataFactory(0);

    public ListLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        return new MutableLiveData<>();
    }
}
