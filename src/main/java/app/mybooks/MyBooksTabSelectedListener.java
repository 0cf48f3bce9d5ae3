/*
 * Tab listener for MyBooksTabLayoutView that restyles tabs when the selection changes. It saves
 * the selected tab index to shared preferences unless the shared skip flag asks it to skip one
 * save. Reselecting a tab does nothing.
 */
package app.mybooks;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.material.tabs.TabLayout;

import jp.co.talvaza.activity.ui.my_books.MyBooksTabLayoutView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class MyBooksTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MyBooksTabLayoutView tabLayoutView;
    public final BooleanRef skipNextSave;
    public final Context context;

    public MyBooksTabSelectedListener(MyBooksTabLayoutView myBooksTabLayoutView, BooleanRef skipNextSave, Context context) {
        this.tabLayoutView = myBooksTabLayoutView;
        this.skipNextSave = skipNextSave;
        this.context = context;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        int state = MyBooksTabLayoutView.DEFAULT_STATE;
        MyBooksTabLayoutView myBooksTabLayoutView = this.tabLayoutView;
        myBooksTabLayoutView.getClass();
        // Style 0 goes to the tab losing selection and style 1 to the newly selected tab.
        MyBooksTabLayoutView.applyTabStyle(tab, 0);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        int state = MyBooksTabLayoutView.DEFAULT_STATE;
        MyBooksTabLayoutView myBooksTabLayoutView = this.tabLayoutView;
        myBooksTabLayoutView.getClass();
        MyBooksTabLayoutView.applyTabStyle(tab, 1);
        BooleanRef skipNextSave = this.skipNextSave;
        // The flag is cleared on use, so exactly one selection goes unsaved each time its owner
        // sets it; the style change above still happens.
        if (skipNextSave.element) {
            skipNextSave.element = false;
            return;
        }
        // Mode 0 opens a private preferences file; apply writes asynchronously, so the index may
        // not be on disk right after this returns.
        SharedPreferences.Editor edit = this.context.getSharedPreferences("PdfPageSettingPref", 0).edit();
        edit.putInt("MyBooksTabIndex", tab.getPosition());
        edit.apply();
    }
}
