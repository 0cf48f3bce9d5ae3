/*
 * Allows a new download only while fewer than four pdfDownload-tagged works are unfinished. It
 * blocks the calling thread on WorkManager's future until the list arrives.
 */
package app.download2;

import java.util.Collection;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

public final class WorkerQueueChecker implements DownloadCapacityChecker {
    public final WorkManager workManager;

    public WorkerQueueChecker(final WorkManager workManager) {
        this.workManager = workManager;
    }

    @Override
    public boolean canStartDownload() throws ExecutionException, InterruptedException {
        final Iterable iterable = (Iterable) this.workManager.getWorkInfosByTag("pdfDownload").get();
        Intrinsics.checkNotNullExpressionValue(iterable, "workManager.getWorkInfos\u2026adWorker.WORK_NAME).get()");
        final boolean isCollection = iterable instanceof Collection;
        boolean canStart = true;
        // With no tagged work at all, capacity is free and counting is skipped.
        if (isCollection && ((Collection) iterable).isEmpty()) {
            return true;
        }
        int unfinished = 0;
        for (final WorkInfo workInfo : (Iterable<WorkInfo>) iterable) {
            // Succeeded, failed and cancelled work counts as finished and is skipped; enqueued,
            // running and blocked work is counted.
            if (workInfo.getState().isFinished()) {
                continue;
            }
            if (++unfinished < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        // For example, three unfinished works give true, and a fourth makes the result false.
        if (unfinished >= 4) {
            canStart = false;
        }
        return canStart;
    }
}
