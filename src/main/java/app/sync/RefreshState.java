/*
 * Models refresh status as a closed set of subclasses. Idle, Succeeded and Failed are stateless
 * singletons compared by identity through their INSTANCE fields, while Running carries a progress
 * value and compares by it.
 */
package app.sync;

public abstract class RefreshState {

    public static final class Idle extends RefreshState {
        public static final RefreshState.Idle INSTANCE = new RefreshState.Idle();
    }

    public static final class Succeeded extends RefreshState {
        public static final RefreshState.Succeeded INSTANCE = new RefreshState.Succeeded();
    }

    public static final class Running extends RefreshState {

        /**
         * No range is enforced; any int is kept as given.
         */
        public final int progress;

        public Running(int progress) {
            this.progress = progress;
        }

        public Running() {
            this(0);
        }

        /**
         * Value equality: new Running(50) equals another new Running(50), and new Running() equals
         * new Running(0).
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RefreshState.Running)) {
                return false;
            }
            RefreshState.Running running = (RefreshState.Running) other;
            if (this.progress != running.progress) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Matches equals, since equal Running objects share one progress value.
            return Integer.hashCode(this.progress);
        }

        @Override
        public final String toString() {
            return "Running(progress=" + this.progress + ")";
        }
    }

    public static final class Failed extends RefreshState {
        public static final RefreshState.Failed INSTANCE = new RefreshState.Failed();
    }
}
