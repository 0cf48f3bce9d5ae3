/*
 * Navigation arguments for the PDF reader: a required book and an optional page number. fromBundle
 * checks the Bundle and builds the value. equals, hashCode and toString cover both fields.
 */
package app.pdfreader.directions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

public final class PdfReaderFragmentArgs implements NavArgs {
    
    public final BookWithDownload book;
    public final int pageNum;

    public PdfReaderFragmentArgs(BookWithDownload book, int pageNum) {
        this.book = book;
        this.pageNum = pageNum;
    }

    public static final PdfReaderFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set so the stored book object can be read back from the Bundle.
        bundle.setClassLoader(PdfReaderFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("book")) {
            throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(BookWithDownload.class) && !Serializable.class.isAssignableFrom(BookWithDownload.class)) {
            throw new UnsupportedOperationException(BookWithDownload.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        } else {
            BookWithDownload book = (BookWithDownload) bundle.get("book");
            if (book == null) {
                throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
            } else {
                // A missing pageNum defaults to 0; when the key is present, it is read as an int.
                int pageNum = 0;
                if(bundle.containsKey("pageNum")) {
                    pageNum = bundle.getInt("pageNum");
                }

                return new PdfReaderFragmentArgs(book, pageNum);
            }
        }
    }

    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof PdfReaderFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.book, ((PdfReaderFragmentArgs) obj).book) && this.pageNum == ((PdfReaderFragmentArgs) obj).pageNum;
    }

    public final int hashCode() {
        // For example, pageNum 5 adds 5 to 31 times the book's hash.
        return (this.book.hashCode() * 31) + Integer.hashCode(this.pageNum);
    }

    public final String toString() {
        return "PDFReaderFragmentArgs(book=" + this.book + ", pageNum=" + this.pageNum + ')';
    }
}
