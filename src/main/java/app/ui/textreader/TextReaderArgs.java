/*
 * Navigation arguments for the text reader: a required book and an optional row number, read from
 * a Bundle by fromBundle and compared by both fields.
 */
package app.ui.textreader;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

public final class TextReaderArgs implements androidx.navigation.NavArgs {
    public final BookWithDownload book;
    public final int rowNum;

    public TextReaderArgs(BookWithDownload book, int rowNum) {
        this.book = book;
        this.rowNum = rowNum;
    }

    public static final TextReaderArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before any read so the book value can be unmarshalled with the
        // app's own classes.
        bundle.setClassLoader(TextReaderArgs.class.getClassLoader());
        if (!bundle.containsKey("book")) {
            throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(BookWithDownload.class) || Serializable.class.isAssignableFrom(BookWithDownload.class)) {
            // A value of any other type stored under book throws ClassCastException here.
            BookWithDownload bookWithDownload = (BookWithDownload) bundle.get("book");
            if (bookWithDownload == null) {
                throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
            }
            // rowNum falls back to 0 when the key is absent.
            int rowNum = 0;
            if (bundle.containsKey("rowNum")) {
                rowNum = bundle.getInt("rowNum");
            }
            return new TextReaderArgs(bookWithDownload, rowNum);
        } else {
            // Reached only when BookWithDownload is neither Parcelable nor Serializable.
            throw new UnsupportedOperationException(BookWithDownload.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextReaderArgs)) {
            return false;
        }
        TextReaderArgs textReaderArgs = (TextReaderArgs) obj;
        // Intrinsics.areEqual compares the books null-safely, and rowNum must then match exactly.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.book, textReaderArgs.book) && this.rowNum == textReaderArgs.rowNum;
    }

    public final int hashCode() {
        // Equals book.hashCode() * 31 + rowNum, since Integer.hashCode returns its argument: a
        // book hash of 10 with rowNum 3 gives 313.
        return Integer.hashCode(this.rowNum) + (this.book.hashCode() * 31);
    }

    public final String toString() {
        return "TextReaderFragmentArgs(book=" + this.book + ", rowNum=" + this.rowNum + ")";
    }
}
