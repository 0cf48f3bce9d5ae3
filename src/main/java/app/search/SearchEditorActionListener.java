/*
 * Handles keyboard action keys for two screens, chosen by fragmentKind. On the search screen it
 * starts a search. On the search result screen it saves the word, hides the keyboard and reruns
 * the searches. Every branch returns true, so the action is consumed even when nothing happens.
 */
package app.search;

import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.databinding.SearchResultBinding3;
import app.ui.searchresult.SaveSearchWordAction;
import app.ui.searchresult.SearchResultViewModel;

import kotlinx.coroutines.Dispatchers;

import jp.co.talvaza.activity.ui.search.SearchFragment;
import jp.co.talvaza.activity.ui.search_result.SearchResultFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   // 0 serves the search screen, any other value the search result screen
   public final int fragmentKind;
   /**
    * Cast to SearchFragment or SearchResultFragment according to fragmentKind; a mismatched pair
    * throws ClassCastException on the first action.
    */
   public final Fragment fragment;

   public SearchEditorActionListener(Fragment fragment, int fragmentKind) {
      this.fragmentKind = fragmentKind;
      this.fragment = fragment;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      int kind = this.fragmentKind;
      Object target = this.fragment;
      switch(kind) {
      case 0:
         SearchFragment searchFragment = (SearchFragment)target;
         Intrinsics.checkNotNullParameter(searchFragment, "this$0");
         // Only an exact empty string blocks the search. Action ids 2, 5 and 6 are EditorInfo's
         // GO, NEXT and DONE, so any other action, search (3) included, does nothing.
         if (!Intrinsics.areEqual(searchFragment.getViewModel().getQuery().getValue(), "") && (actionId == 2 || actionId == 5 || actionId == 6)) {
            searchFragment.startSearch();
         }

         return true;
      default:
         SearchResultFragment resultFragment = (SearchResultFragment)target;
         Intrinsics.checkNotNullParameter(resultFragment, "this$0");
         if (!Intrinsics.areEqual(resultFragment.getViewModel().getSearchWord().getValue(), "") && (actionId == 2 || actionId == 5 || actionId == 6)) {
            SearchResultViewModel viewModel = resultFragment.getViewModel();
            // The word is saved on the IO dispatcher in the view model's scope without waiting, so
            // the searches below may run while the save is still in progress.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SaveSearchWordAction(viewModel).run(continuation));
            InputMethodManager inputMethodManager = resultFragment.inputMethodManager;
            if (inputMethodManager == null) {
               // Throws UninitializedPropertyAccessException if the fragment's input method
               // manager was never set.
               Intrinsics.throwUninitializedPropertyAccessException("inputMethodManager");
               throw null;
            }

            // The window token is null when the binding or its root view is gone.
            SearchResultBinding3 binding = resultFragment.binding;
            IBinder windowToken;
            if (binding != null) {
               View root = binding.coordinatorLayout;
               if (root != null) {
                  windowToken = root.getWindowToken();
               } else {
                  windowToken = null;
               }
            } else {
               windowToken = null;
            }

            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            inputMethodManager.hideSoftInputFromWindow(windowToken, 2);
            resultFragment.getViewModel().searchTitles();
            // When searchActive is set, old results are cleared first and the word search runs as
            // well.
            if (resultFragment.getViewModel().searchActive) {
               resultFragment.getViewModel().clearResults();
               resultFragment.getViewModel().searchWords();
            }
         }

         return true;
      }
   }
}
