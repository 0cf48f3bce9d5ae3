/*
 * A coroutine body that sets the my-books background row on the settings screen to the label of
 * the chosen background. The constructor captures the root view and the setting, create builds a
 * fresh copy for each run, and invoke starts that copy. invokeSuspend finds the row, maps the
 * setting to a string resource through the ordinal table in WhenMappings, and writes the label. It
 * finishes in one step without suspending.
 */
package jp.co.talvaza.activity.ui.settings;

import android.content.res.Resources;
import android.view.View;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.co.talvaza.activity.ui.settings.SettingsFragment$onViewCreated$3$1", f = "SettingsFragment.kt", l = {}, m = "invokeSuspend")
public final class BackgroundSettingLabelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyBooksBackgroundSetting setting;
    public final View view;

    // Maps each enum ordinal to a case number from 1 to 4. A constant missing from the enum at run
    // time is skipped by its catch, and its slot stays 0.
    public static final class WhenMappings {
        public static final int[] $SwitchMap$jp$co$talvaza$activity$data$setting$entity$MyBooksBackgroundSetting;

        static {
            int[] iArr = new int[MyBooksBackgroundSetting.values().length];
            try {
                iArr[MyBooksBackgroundSetting.NATURAL.ordinal()] = 1;
            } catch (NoSuchFieldError e1) {}
            try {
                iArr[MyBooksBackgroundSetting.DARK.ordinal()] = 2;
            } catch (NoSuchFieldError e1) {}
            try {
                iArr[MyBooksBackgroundSetting.BROWN.ordinal()] = 3;
            } catch (NoSuchFieldError e1) {}
            try {
                iArr[MyBooksBackgroundSetting.FLAT.ordinal()] = 4;
            } catch (NoSuchFieldError e1) {}
            $SwitchMap$jp$co$talvaza$activity$data$setting$entity$MyBooksBackgroundSetting = iArr;
        }
    }

    public BackgroundSettingLabelUpdater(View view, MyBooksBackgroundSetting myBooksBackgroundSetting, Continuation<? super BackgroundSettingLabelUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.view = view;
        this.setting = myBooksBackgroundSetting;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets its own instance holding the same view and setting, so the body can run
        // more than once.
        return (Continuation<Unit>) (Continuation) new BackgroundSettingLabelUpdater(this.view, this.setting, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // The first argument must be a CoroutineScope for the cast, and the body then runs with
        // Unit as its result input.
        return ((BackgroundSettingLabelUpdater) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any UI work is done.
        ResultKt.throwOnFailure(obj);
        SettingsRowTextView settingsRowTextView = (SettingsRowTextView) this.view.findViewById(R.id.mybooks_background_setting);
        // If the row is not in this view's hierarchy, nothing is written.
        if (settingsRowTextView != null) {
            Resources resources = settingsRowTextView.getResources();
            MyBooksBackgroundSetting myBooksBackgroundSetting = this.setting;
            // A null setting yields -1 and keeps the default label. For example, DARK maps to case
            // 2 and picks the dark label, while a slot left at 0 also falls through to the
            // default.
            int label = myBooksBackgroundSetting == null ? -1 : WhenMappings.$SwitchMap$jp$co$talvaza$activity$data$setting$entity$MyBooksBackgroundSetting[myBooksBackgroundSetting.ordinal()];
            int labelRes = R.string.my_books_background_setting_default_label;
            if (label != -1) {
                if (label == 1) {
                    labelRes = R.string.my_books_background_setting_natural_label;
                } else if (label == 2) {
                    labelRes = R.string.my_books_background_setting_dark_label;
                } else if (label == 3) {
                    labelRes = R.string.my_books_background_setting_brown_label;
                } else if (label == 4) {
                    labelRes = R.string.my_books_background_setting_flat_label;
                }
            }
            String string = resources.getString(labelRes);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(\n   \u2026  }\n                    )");
            settingsRowTextView.setMySettingValue(string);
        }
        return Unit.INSTANCE;
    }
}
