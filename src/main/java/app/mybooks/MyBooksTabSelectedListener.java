package app.mybooks;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.material.tabs.TabLayout;

import jp.co.talvaza.activity.ui.my_books.MyBooksTabLayoutView;
import lambdas.BooleanBox;
import lambdas.NullChecks;

/**
 * Tab listener that restyles tabs as they are selected or unselected and saves the selected tab
 * index.
 */
public final class MyBooksTabSelectedListener implements TabLayout.d_2 {
    public final MyBooksTabLayoutView tabLayoutView;
    public final BooleanBox skipNextSave;
    public final Context context;

    public MyBooksTabSelectedListener(MyBooksTabLayoutView myBooksTabLayoutView, BooleanBox skipNextSave, Context context) {
        this.tabLayoutView = myBooksTabLayoutView;
        this.skipNextSave = skipNextSave;
        this.context = context;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.f_2 tab) {
        int state = MyBooksTabLayoutView.DEFAULT_STATE;
        MyBooksTabLayoutView myBooksTabLayoutView = this.tabLayoutView;
        myBooksTabLayoutView.getClass();
        MyBooksTabLayoutView.applyTabStyle(tab, 0);
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        NullChecks.checkNotNullParameter(tab, "tab");
        int state = MyBooksTabLayoutView.DEFAULT_STATE;
        MyBooksTabLayoutView myBooksTabLayoutView = this.tabLayoutView;
        myBooksTabLayoutView.getClass();
        MyBooksTabLayoutView.applyTabStyle(tab, 1);
        BooleanBox skipNextSave = this.skipNextSave;
        // When the flag is set, one selection is skipped without saving and the flag is cleared,
        // so only that one event is skipped.
        if (skipNextSave.value) {
            skipNextSave.value = false;
            return;
        }
        // The index goes into the PdfPageSettingPref file under MyBooksTabIndex, and apply()
        // writes it in the background.
        SharedPreferences.Editor edit = this.context.getSharedPreferences("PdfPageSettingPref", 0).edit();
        edit.putInt("MyBooksTabIndex", tab.d);
        edit.apply();
    }
}
