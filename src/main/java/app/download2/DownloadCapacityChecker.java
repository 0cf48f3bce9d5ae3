/*
 * Contract for deciding whether another download may start; a check may block and can be
 * interrupted.
 */
package app.download2;

import java.util.concurrent.ExecutionException;

public interface DownloadCapacityChecker {
    boolean canStartDownload() throws ExecutionException, InterruptedException;
}
