/*
 * Fills an int table once, at class load, sized to all MonochromeMode values: WHITE reads 1, BLACK
 * 2 and any other mode 0.
 */
package app.ui.textreader;

import jp.co.talvaza.activity.data.book.entity.BookSetting;

// Maps MonochromeMode ordinals to switch case indices.
public final class WhiteBlackModeSwitchMap {
    public static final int[] $SwitchMap$jp$co$talvaza$activity$data$book$entity$BookSetting$MonochromeMode;

    static {
        int[] is = new int[BookSetting.MonochromeMode.values().length];
        // Each NoSuchFieldError catch skips a constant that is absent at run time, leaving its
        // slot at 0 instead of failing class load.
        try {
            is[BookSetting.MonochromeMode.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookSetting.MonochromeMode.BLACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$jp$co$talvaza$activity$data$book$entity$BookSetting$MonochromeMode = is;
    }
}
