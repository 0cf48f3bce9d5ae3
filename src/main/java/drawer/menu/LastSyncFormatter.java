/*
 * Formats a SyncInfo's last sync time with the pattern yyyy/MM/dd HH:mm, a four-digit year and a
 * 24-hour clock, or returns "" when no sync time is set.
 */
package drawer.menu;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import jp.co.talvaza.activity.data.syncInfo.entity.SyncInfo;

public final class LastSyncFormatter extends de.l_2 implements ce.l_2 {
    public static final LastSyncFormatter INSTANCE = new LastSyncFormatter(1);

    @Override
    public final Object q(Object obj) {
        SyncInfo syncInfo = (SyncInfo) obj;
        de.j_2.f(syncInfo, "it");
        LocalDateTime lastSyncAt = syncInfo.getLastSyncAt();
        // A new DateTimeFormatter is built on every call.
        return lastSyncAt != null ? lastSyncAt.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")) : "";
    }

    public LastSyncFormatter(int arity) {
        super(arity);
    }
}
