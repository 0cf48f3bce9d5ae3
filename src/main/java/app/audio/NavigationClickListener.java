/*
 * One click listener class shared by five screens. The action number picks which screen the stored
 * target is and what a click does. Action 0 starts audio playback and 1 calls login. Action 2
 * advances a tutorial dialog or finishes it, and 3 navigates from my books to search. Any other
 * value handles the search toolbar's back button. The target must be of the type its action
 * expects, because each branch casts it.
 */
package app.audio;

import keyboard.KeyboardHelper;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.audio.AudioPlayFragment;
import jp.co.talvaza.activity.ui.login.LoginFragment;

import app.login.TutorialDialog;

import app.ui.toolbar.MyBooksToolbarFragment;
import app.ui.toolbar.SearchToolbarFragment;

public final class NavigationClickListener implements View.OnClickListener {

  /**
   * Typed loosely so any of the screens can be stored. Each branch casts it back, so a mismatched
   * action throws ClassCastException.
   */
  public final View.OnCreateContextMenuListener target;

  public final int action;

  public NavigationClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
    this.action = i;
    this.target = onCreateContextMenuListener;
  }

  @Override
  public final void onClick(View view) {
    Integer num = null;
    // the action index tells which screen owns the clicked view
    switch (this.action) {
      case 0:
        AudioPlayFragment audioPlayFragment = (AudioPlayFragment) this.target;
        int i2 = AudioPlayFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(audioPlayFragment, "this$0");
        audioPlayFragment.getViewModel().play();
        return;
      case 1:
        LoginFragment loginFragment = (LoginFragment) this.target;
        int i3 = LoginFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        loginFragment.login();
        return;
      case 2:
        TutorialDialog tutorialDialog = (TutorialDialog) this.target;
        int i4 = TutorialDialog.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(tutorialDialog, "this$0");
        int i5 = tutorialDialog.page;
        // Pages are indexed from 0. With pageCount 3, clicks on pages 0 and 1 move to pages 1 and
        // 2, and a click on page 2 finishes the dialog.
        if (i5 < tutorialDialog.pageCount - 1) {
          int i6 = i5 + 1;
          tutorialDialog.page = i6;
          tutorialDialog.showPage(i6);
          return;
        } else {
          // On finishing, true goes to the optional listener before the dialog is dismissed. A
          // null listener only skips that call.
          Function1 function1 = tutorialDialog.onFinishListener;
          if (function1 != null) {
            function1.invoke((Object) Boolean.TRUE);
          }
          tutorialDialog.dismiss();
          return;
        }
      case 3:
        MyBooksToolbarFragment myBooksToolbarFragment = (MyBooksToolbarFragment) this.target;
        int i7 = MyBooksToolbarFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(myBooksToolbarFragment, "this$0");
        Bundle bundle = new Bundle();
        NavController navController = FragmentKt.findNavController(myBooksToolbarFragment);
        navController.getClass();
        // Navigates with an empty argument bundle and no navigation options.
        navController.navigate(R.id.myBooksFragment_to_searchFragment, bundle, null);
        return;
      default:
        SearchToolbarFragment searchToolbarFragment = (SearchToolbarFragment) this.target;
        int i8 = SearchToolbarFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(searchToolbarFragment, "this$0");
        // What back does depends on the nav controller's current destination. With no destination,
        // num stays null and the click does nothing.
        NavDestination destination = FragmentKt.findNavController(searchToolbarFragment).getCurrentDestination();
        if (destination != null) {
          num = Integer.valueOf(destination.getId());
        }
        if (num == null || num.intValue() != R.id.searchFragment) {
          // From search results, the keyboard is hidden and the back stack is popped to my books.
          // That destination stays on the stack because inclusive is false.
          if (num != null && num.intValue() == R.id.searchResultFragment) {
            KeyboardHelper.hideKeyboard(searchToolbarFragment);
            FragmentKt.findNavController(searchToolbarFragment).popBackStack(R.id.myBooksFragment, false);
            return;
          }
          return;
        }
        // From the search screen, the keyboard is hidden and navigation goes up one level.
        KeyboardHelper.hideKeyboard(searchToolbarFragment);
        FragmentKt.findNavController(searchToolbarFragment).navigateUp();
        return;
    }
  }
}
