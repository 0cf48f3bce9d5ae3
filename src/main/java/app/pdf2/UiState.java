/*
 * Closed set of screen states: three stateless singletons for idle, loading and done, and Failure
 * carrying the error that caused it.
 */
package app.pdf2;

public abstract class UiState {

    public static final class Failure extends UiState {
        public final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }
    }

    public static final class Idle extends UiState {
        public static final Idle instance = new Idle();
    }

    public static final class Done extends UiState {
        public static final Done instance = new Done();
    }

    public static final class Loading extends UiState {
        public static final Loading instance = new Loading();
    }
}
