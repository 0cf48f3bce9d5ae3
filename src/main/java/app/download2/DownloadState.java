/*
 * Models a download's observable state as one of four value classes nested under an abstract base:
 * Failed, FailedSize, NotRunning and Running. Each carries the id of the download it belongs to.
 * Equality and hashing go by field value, so two states with equal fields compare equal and work
 * as map keys or set members.
 */
package app.download2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base type with no members of its own, so a state's data is reached only after casting to a
 * nested class.
 */
public abstract class DownloadState {

    public static final class Failed extends DownloadState {
        public final String id;

        public Failed(final String id) {
            this.id = id;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Failed)) {
                return false;
            }
            final Failed failed = (Failed) o;
            return Intrinsics.areEqual((Object) this.id, (Object) failed.id);
        }

        @Override
        public int hashCode() {
            // hashCode dereferences id, so id must be non-null before a state is hashed, though
            // equals accepts null ids through areEqual; every nested class follows this rule.
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return "Failed(id=" + this.id + ")";
        }
    }

    public static final class FailedSize extends DownloadState {
        public final String id;

        public FailedSize(final String id) {
            this.id = id;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FailedSize)) {
                return false;
            }
            final FailedSize failedSize = (FailedSize) o;
            return Intrinsics.areEqual((Object) this.id, (Object) failedSize.id);
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return "FailedSize(id=" + this.id + ")";
        }
    }

    public static final class NotRunning extends DownloadState {
        public final String id;

        public NotRunning(final String id) {
            this.id = id;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NotRunning)) {
                return false;
            }
            final NotRunning notRunning = (NotRunning) o;
            return Intrinsics.areEqual((Object) this.id, (Object) notRunning.id);
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return "NotRunning(id=" + this.id + ")";
        }
    }

    /**
     * The only state carrying extra data: how far the download has got and the file size.
     */
    public static final class Running extends DownloadState {
        public final String id;
        /**
         * Progress is stored exactly as given; no range is enforced here.
         */
        public final float progress;
        public final long fileSize;

        public Running(final String id, final float progress, final long fileSize) {
            this.id = id;
            this.progress = progress;
            this.fileSize = fileSize;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Running)) {
                return false;
            }
            final Running running = (Running) o;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, which keeps equality consistent with hashCode.
            return Intrinsics.areEqual((Object) this.id, (Object) running.id) && Float.compare(this.progress, running.progress) == 0 && this.fileSize == running.fileSize;
        }

        @Override
        public int hashCode() {
            // Combines the fields as 31*(31*id + progress) + fileSize. For example, id "a" (hash
            // 97), progress 0f and fileSize 0 give (97*31 + 0)*31 + 0 = 93217.
            return Long.hashCode(this.fileSize) + (Float.hashCode(this.progress) + this.id.hashCode() * 31) * 31;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Running(id=");
            builder.append(this.id);
            builder.append(", progress=");
            builder.append(this.progress);
            builder.append(", fileSize=");
            builder.append(this.fileSize);
            builder.append(")");
            return builder.toString();
        }
    }
}
