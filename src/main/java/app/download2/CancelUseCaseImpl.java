package app.download2;

import kotlin.Unit;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

public final class CancelUseCaseImpl implements CancelUseCase {
    public final WorkManager workManager;

    public CancelUseCaseImpl(final WorkManagerImpl workManager) {
        this.workManager = workManager;
    }

    @Override
    public Unit cancelAll() {
        this.workManager.cancelAllWork();
        return Unit.INSTANCE;
    }
}
