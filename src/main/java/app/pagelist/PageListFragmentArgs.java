/*
 * Navigation arguments for the page list screen, carrying one required, non-null BookWithDownload
 * under the key "book". fromBundle reads and validates it, and equals and hashCode compare only
 * that book.
 */
package app.pagelist;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import kotlin.jvm.internal.Intrinsics;

public final class PageListFragmentArgs implements androidx.navigation.NavArgs {
    public final BookWithDownload book;

    public PageListFragmentArgs(BookWithDownload book) {
        this.book = book;
    }

    public static final PageListFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader so the book's class can be resolved when the bundle is unparceled.
        bundle.setClassLoader(PageListFragmentArgs.class.getClassLoader());
        // A missing key and a null value each throw their own IllegalArgumentException; only a
        // non-null book yields args.
        if (bundle.containsKey("book")) {
            // Bundle values must be Parcelable or Serializable, so the method fails fast with a
            // clear message if BookWithDownload is neither.
            if (!Parcelable.class.isAssignableFrom(BookWithDownload.class) && !Serializable.class.isAssignableFrom(BookWithDownload.class)) {
                throw new UnsupportedOperationException(BookWithDownload.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            BookWithDownload bookWithDownload = (BookWithDownload) bundle.get("book");
            if (bookWithDownload != null) {
                return new PageListFragmentArgs(bookWithDownload);
            }
            throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageListFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.book, ((PageListFragmentArgs) obj).book);
    }

    @Override
    public final int hashCode() {
        return this.book.hashCode();
    }

    @Override
    public final String toString() {
        return "PDFPageListFragmentArgs(book=" + this.book + ")";
    }
}
