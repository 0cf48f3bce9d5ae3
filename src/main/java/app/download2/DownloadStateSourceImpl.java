package app.download2;

import androidx.lifecycle.m_2;

import work.WorkManager;

import workmanager.WorkManagerImpl;

public final class DownloadStateSourceImpl implements DownloadStateSource {
    public final WorkManager workManager;

    public DownloadStateSourceImpl(final WorkManagerImpl workManager) {
        this.workManager = workManager;
    }

    @Override
    public WorkInfoMapFlow observeState() {
        // Each call wraps the download work info in a new flow bound to this source.
        return new WorkInfoMapFlow(m_2.a(this.workManager.getDownloadWorkInfosLiveData()), this);
    }
}
