package androidx.databinding;

/**
 * Hand-expanded from what the data-binding compiler generates: the app declares no instance binding
 * adapters, so the component has no getters. ViewDataBinding's constructor names this type and the
 * runtime AAR does not ship it.
 */
public interface DataBindingComponent {
}
