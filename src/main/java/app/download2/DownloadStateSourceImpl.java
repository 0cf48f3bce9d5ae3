/*
 * Exposes the pdfDownload-tagged work from WorkManager as a Flow and hands it, together with this
 * source, to a WorkInfoMapFlow; each call builds a new flow.
 */
package app.download2;

import androidx.lifecycle.FlowLiveDataConversions;

import androidx.work.WorkManager;

public final class DownloadStateSourceImpl implements DownloadStateSource {
    public final WorkManager workManager;

    public DownloadStateSourceImpl(final WorkManager workManager) {
        this.workManager = workManager;
    }

    @Override
    public WorkInfoMapFlow observeState() {
        return new WorkInfoMapFlow(FlowLiveDataConversions.asFlow(this.workManager.getWorkInfosByTagLiveData("pdfDownload")), this);
    }
}
