/*
 * Contract for cancelling all scheduled work in one call, returning Kotlin Unit.
 */
package app.download2;

import kotlin.Unit;

public interface CancelUseCase {
    Unit cancelAll();
}
