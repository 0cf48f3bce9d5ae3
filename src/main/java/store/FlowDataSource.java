/*
 * Generic data source whose fetch returns g_2<T> and whose update takes the data and a
 * continuation.
 */
package store;

import kotlinx.coroutines.flow.g_2;

import qd.w_2;

import ud.d_2;

public interface FlowDataSource<T> {
    g_2<T> fetch();
    Object update(T data, d_2<? super w_2> continuation);
}
