/*
 * Suspend-lambda step that takes a SyncInfo and returns a copy whose last-sync time is the string
 * captured at construction. p creates a fresh instance through c with the input stored in L$0,
 * then runs j at once. j turns the input into a builder, calls builder.m(), writes the timestamp
 * into builder.s and builds the result, so the input message itself is not modified.
 */
package sync.datastore;

import ce.p_2;

import com.google.protobuf.v_2;

import proto.SyncInfo;

import qd.j_2;
import qd.w_2;

import ud.d_2;

import wd.e_2;
import wd.h_2;

@e_2(
        f = "SyncInfoDataStore.kt",
        l = {},
        m = "invokeSuspend",
        c = "jp.co.talvaza.activity.data.syncInfo.datastore.SyncInfoDataStore$saveLastSyncAt$2")
public final class SaveLastSyncAtAction extends h_2 implements p_2 {
    public Object L$0;
    // Captured once per instance and copied into every instance that c creates.
    public final String $lastSyncAt;

    public SaveLastSyncAtAction(String lastSyncAt, d_2<? super SaveLastSyncAtAction> completion) {
        super(2, (d_2) completion);
        this.$lastSyncAt = lastSyncAt;
    }

    @Override
    public final Object j(Object result) {
        vd.a_2 suspended = vd.a_2.COROUTINE_SUSPENDED;
        j_2.b(result);
        v_2.a_2 builder = (SyncInfo.Builder) ((SyncInfo) this.L$0).r();
        builder.m();
        SyncInfo.setLastSyncAt((SyncInfo) builder.s, this.$lastSyncAt);
        return builder.k();
    }

    @Override
    public final d_2<w_2> c(Object value, d_2<?> completion) {
        // A new instance per call keeps the captured timestamp while giving each invocation its
        // own L$0.
        SaveLastSyncAtAction action = new SaveLastSyncAtAction(this.$lastSyncAt, (d_2) completion);
        action.L$0 = value;
        return (d_2<w_2>) (d_2) action;
    }

    @Override
    public final Object p(Object p1, Object p2) {
        return ((SaveLastSyncAtAction) (Object) this.c((SyncInfo) p1, (d_2) p2)).j(w_2.a);
    }
}
