package app.download2;

import stdlib.Unit;

/**
 * Cancels every queued download job.
 */
public interface CancelUseCase {
    Unit cancelAll();
}
