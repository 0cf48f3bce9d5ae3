/*
 * Cancels all work in the given WorkManager, not only the pdfDownload-tagged downloads, and
 * returns Unit for Kotlin callers.
 */
package app.download2;

import kotlin.Unit;

import androidx.work.WorkManager;

public final class CancelUseCaseImpl implements CancelUseCase {
    public final WorkManager workManager;

    public CancelUseCaseImpl(final WorkManager workManager) {
        this.workManager = workManager;
    }

    @Override
    public Unit cancelAll() {
        this.workManager.cancelAllWork();
        return Unit.INSTANCE;
    }
}
