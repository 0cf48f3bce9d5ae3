package app.download2;

import stdlib.Unit;

import work.WorkManager;

import workmanager.WorkManagerImpl;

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
