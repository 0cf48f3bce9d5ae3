/*
 * Contract for observing download work as a WorkInfoMapFlow.
 */
package app.download2;

public interface DownloadStateSource {
    WorkInfoMapFlow observeState();
}
