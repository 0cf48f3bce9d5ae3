/*
 * Suspend-lambda step that produces a rebuilt SyncInfo from the one it receives. p binds its
 * arguments into a fresh instance through c and then runs j on it right away. j turns the input
 * into a builder, swaps the builder's held message for a new mutable instance and builds the
 * result, so nothing copied from the input survives.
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

/**
 * メッセージをリセットするアクション。
 * 次に読み取ったデータは未設定の状態に戻る。
 */
@e_2(
        f = "SyncInfoDataStore.kt",
        l = {},
        m = "invokeSuspend",
        c = "jp.co.talvaza.activity.data.syncInfo.datastore.SyncInfoDataStore$deleteSyncInfo$2")
public final class DeleteSyncInfoAction extends h_2 implements p_2 {
    // Holds the SyncInfo passed to c, so that j can read it.
    public Object L$0;

    public DeleteSyncInfoAction() {
        super(0, null);
        // This constructor is not meant to be used; it always fails.
        throw null;
    }

    @Override
    public final Object j(Object result) {
        vd.a_2 suspended = vd.a_2.COROUTINE_SUSPENDED;
        j_2.b(result);
        v_2.a_2 builder = (SyncInfo.Builder) ((SyncInfo) this.L$0).r();
        builder.s = (v_2) builder.s.l(v_2.f_2.NEW_MUTABLE_INSTANCE);
        return builder.k();
    }

    @Override
    public final d_2<w_2> c(Object value, d_2<?> completion) {
        DeleteSyncInfoAction action = new DeleteSyncInfoAction(2, completion);
        // Each call gets its own instance, so concurrent invocations do not share L$0.
        action.L$0 = value;
        return (d_2<w_2>) (d_2) action;
    }

    @Override
    public final Object p(Object p1, Object p2) {
        return ((DeleteSyncInfoAction) (Object) this.c((SyncInfo) p1, (d_2) p2)).j(w_2.a);
    }

    // Used by c to create the per-call instance, passing arity 2 and the completion.
    public DeleteSyncInfoAction(int arity, d_2 completion) {
        super(arity, completion);
    }
}
