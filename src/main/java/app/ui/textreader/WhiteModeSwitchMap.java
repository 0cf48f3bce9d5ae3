/*
 * Class-load-time table over MonochromeMode ordinals in which only WHITE reads 1, and every other
 * mode, BLACK included, keeps 0.
 */
package app.ui.textreader;

import jp.co.talvaza.activity.data.book.entity.BookSetting;

// Maps MonochromeMode ordinals to switch case indices.
public final class WhiteModeSwitchMap {
    public static final int[] $SwitchMap$jp$co$talvaza$activity$data$book$entity$BookSetting$MonochromeMode;

    static {
        int[] is = new int[BookSetting.MonochromeMode.values().length];
        // A missing WHITE constant is caught, which leaves the whole table at zero.
        try {
            is[BookSetting.MonochromeMode.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$jp$co$talvaza$activity$data$book$entity$BookSetting$MonochromeMode = is;
    }
}
