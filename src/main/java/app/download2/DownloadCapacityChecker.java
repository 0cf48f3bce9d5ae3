package app.download2;

/**
 * Decides whether one more download may start.
 */
public interface DownloadCapacityChecker {
    boolean canStartDownload();
}
