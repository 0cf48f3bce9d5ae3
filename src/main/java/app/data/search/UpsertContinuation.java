/*
 * Continuation holding the state of UserDao.DefaultImpls.upsert across its suspension points: the
 * dao and user it works on, the last resumed result and the resume label.
 */
package app.data.search;

import jp.co.talvaza.activity.data.user.entity.User;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.co.talvaza.activity.data.user.dao.UserDao$DefaultImpls", f = "UserDao.kt", l = {20, 21}, m = "upsert")
public final class UpsertContinuation extends ContinuationImpl {
    public UserDao dao;
    public User user;
    public Object result;
    public int label;

    public UpsertContinuation() {
        super(null);
        // Stub constructor that always fails.
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumed continuation and keeps the state
        // number in the lower bits. upsert is then re-entered with this object, passing null for
        // dao and user.
        label |= Integer.MIN_VALUE;
        return UserDao.DefaultImpls.upsert(null, null, this);
    }

    public UpsertContinuation(Continuation continuation) {
        super(continuation);
    }
}
