/*
 * Two-case result holder: Success carries a value of type T and Error carries an exception, and
 * each compares, hashes and prints by that one field.
 */
package app.data.migration;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultWrapper<T> {

    public static final class Error extends ResultWrapper {

        public final Exception exception;

        public Error(RuntimeException exception) {
            this.exception = exception;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ResultWrapper.Error)) return false;
            ResultWrapper.Error other = (ResultWrapper.Error) o;
            // Intrinsics.areEqual compares null-safely, so two Error objects holding equal
            // exceptions are equal even when they are distinct objects.
            if (!Intrinsics.areEqual(exception, other.exception)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Calls hashCode on exception directly, so an Error must hold a non-null exception
            // before it is hashed.
            return exception.hashCode();
        }

        @Override
        public final String toString() {
            return "Error(exception=" + exception + ')';
        }
    }

    public static final class Success<T> extends ResultWrapper<T> {

        public final T data;

        public Success(T data) {
            this.data = data;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ResultWrapper.Success)) return false;
            ResultWrapper.Success other = (ResultWrapper.Success) o;
            if (!Intrinsics.areEqual(data, other.data)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            T t = data;
            // A null data hashes to 0, which matches equals, where Success(null) equals another
            // Success(null).
            return t == null ? 0 : t.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(data=" + data + ')';
        }
    }
}
