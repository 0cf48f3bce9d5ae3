/*
 * Merged mapper whose only member is the app's own mapper, so every layout lookup passes through
 * it.
 */
package androidx.databinding;

/**
 * Hand-expanded merged mapper: DataBindingUtil instantiates this exact class name; it hands layout
 * ids on to the app's own mapper (which adds the databinding-adapters mapper as its dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new jp.co.talvaza.activity.DataBinderMapperImpl());
    }
}
