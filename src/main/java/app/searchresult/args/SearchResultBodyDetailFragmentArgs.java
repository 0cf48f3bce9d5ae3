/*
 * Holds the two navigation arguments of the search result body detail screen: a word result model
 * stored under the key "book", and the search word. fromBundle rebuilds them from a Bundle. It
 * checks each required key and non-null value in turn and throws on the first failure, so a caller
 * gets either a complete instance or an exception. equals, hashCode and toString all use both
 * fields, which gives the class value semantics: two instances built from the same model and word
 * compare equal and hash alike.
 */
package app.searchresult.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchResultBodyDetailFragmentArgs implements NavArgs {
   @NotNull
   public final SearchResultWordUiModel book;
   @NotNull
   public final String searchWord;

   public SearchResultBodyDetailFragmentArgs(@NotNull SearchResultWordUiModel book, @NotNull String searchWord) {
      this.book = book;
      this.searchWord = searchWord;
   }

   /** The word result whose pages the detail lists (the argument "book"). */
   @NotNull
   public final SearchResultWordUiModel getWordModel() {
      return this.book;
   }

   @Override
   @NotNull
   public final String toString() {
      return "SearchResultBodyDetailFragmentArgs(book=" + this.book + ", searchWord=" + this.searchWord + ")";
   }

   @Override
   public final int hashCode() {
      int bookHash = this.book.hashCode();
      // The two hashes combine as 31 * book + searchWord, so instances that are equal by equals
      // hash equally; for example, part hashes 2 and 5 give 67.
      return bookHash * 31 + this.searchWord.hashCode();
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchResultBodyDetailFragmentArgs)) {
         return false;
      } else {
         SearchResultBodyDetailFragmentArgs otherArgs = (SearchResultBodyDetailFragmentArgs)other;
         if (!Intrinsics.areEqual(this.book, otherArgs.book)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.searchWord, otherArgs.searchWord);
         }
      }
   }

   @NotNull
   public static final SearchResultBodyDetailFragmentArgs fromBundle(@NotNull Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // The class loader is set before any read so that a model stored in the bundle can be
      // unparcelled with this app's classes.
      bundle.setClassLoader(SearchResultBodyDetailFragmentArgs.class.getClassLoader());
      if (!bundle.containsKey("book")) {
         throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
      } else if (!Parcelable.class.isAssignableFrom(SearchResultWordUiModel.class) && !Serializable.class.isAssignableFrom(SearchResultWordUiModel.class)) {
         throw new UnsupportedOperationException(SearchResultWordUiModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      } else {
         // The untyped Bundle.get accepts either way of storing the model, and the cast throws
         // ClassCastException if some other type sits under "book".
         SearchResultWordUiModel book = (SearchResultWordUiModel)bundle.get("book");
         if (book == null) {
            throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
         } else if (!bundle.containsKey("searchWord")) {
            throw new IllegalArgumentException("Required argument \"searchWord\" is missing and does not have an android:defaultValue");
         } else {
            // getString returns null when the key holds null or a value that is not a String, and
            // the next check rejects both cases.
            String searchWord = bundle.getString("searchWord");
            if (searchWord == null) {
               throw new IllegalArgumentException("Argument \"searchWord\" is marked as non-null but was passed a null value.");
            } else {
               return new SearchResultBodyDetailFragmentArgs(book, searchWord);
            }
         }
      }
   }
}
