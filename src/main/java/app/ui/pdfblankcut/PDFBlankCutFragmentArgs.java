/*
 * Holds a BookWithDownload and a page number as navigation arguments and rebuilds them from a
 * Bundle with strict checks. equals, hashCode and toString treat the pair as one value.
 */
package app.ui.pdfblankcut;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

public final class PDFBlankCutFragmentArgs implements NavArgs {
    public final BookWithDownload book;
    public final int currentPage;

    public PDFBlankCutFragmentArgs(BookWithDownload book, int currentPage) {
        this.book = book;
        this.currentPage = currentPage;
    }

    public static final PDFBlankCutFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader lets the bundle unmarshal BookWithDownload from this app's
        // classes before bundle.get reads it.
        bundle.setClassLoader(PDFBlankCutFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("book")) {
            // The checks run in this order: missing book key, a book type that is neither
            // Parcelable nor Serializable, a null book, then a missing currentPage. The first
            // failure throws, and the later checks never run.
            if (Parcelable.class.isAssignableFrom(BookWithDownload.class) || Serializable.class.isAssignableFrom(BookWithDownload.class)) {
                BookWithDownload book = (BookWithDownload) bundle.get("book");
                if (book == null) {
                    throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
                } else if (bundle.containsKey("currentPage")) {
                    // currentPage is taken as stored, with no range check, so 0 or a negative
                    // value passes through.
                    return new PDFBlankCutFragmentArgs(book, bundle.getInt("currentPage"));
                } else {
                    throw new IllegalArgumentException("Required argument \"currentPage\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new UnsupportedOperationException(BookWithDownload.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PDFBlankCutFragmentArgs)) {
            return false;
        }
        PDFBlankCutFragmentArgs otherArgs = (PDFBlankCutFragmentArgs) other;
        if (!Intrinsics.areEqual(this.book, otherArgs.book)) {
            return false;
        }
        if (this.currentPage != otherArgs.currentPage) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a book hash of 10 and page 4 give 10 * 31 + 4 = 314, since Integer.hashCode
        // returns the int itself; for large hashes the multiplication wraps around, which is
        // allowed.
        return (this.book.hashCode() * 31) + Integer.hashCode(this.currentPage);
    }

    @Override
    public final String toString() {
        return "PDFBlankCutFragmentArgs(book=" + this.book + ", currentPage=" + this.currentPage + ')';
    }
}
