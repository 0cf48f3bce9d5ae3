package app.pdfreader.directions;

import java.util.List;

import jp.co.talvaza.activity.data.book.entity.JumpHistory;
import jp.co.talvaza.activity.data.book.entity.JumpPosition;

/**
 * JumpHistory のジャンプ一覧から JumpPosition を取り出す。一覧が空なら null を返す。
 */
public final class JumpPositionMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * This is a stateless singleton mapper. It returns null when the history has no jumps, so
     * observers have to handle a missing position.
     */
    public static final JumpPositionMapper INSTANCE = new JumpPositionMapper(1);

    public JumpPositionMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {

        JumpHistory history = (JumpHistory) obj;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(history, "it");

        List<JumpPosition> list = history.getJumpList();

        if( list.isEmpty() ){
            return null;
        }

        // The first entry of the list (newest first) is taken as the current jump position.
        return (JumpPosition) kotlin.collections.CollectionsKt.first(list);
    }
}
