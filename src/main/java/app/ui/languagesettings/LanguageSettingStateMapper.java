/*
 * Shared stateless mapper whose q casts its argument to ChapterInfo and returns its request; an
 * argument of any other type throws ClassCastException.
 */
package app.ui.languagesettings;

import chapter.ChapterInfo;

import de.j_2;
import de.l_2;

public final class LanguageSettingStateMapper extends l_2 implements ce.l_2 {
    public static final LanguageSettingStateMapper instance = new LanguageSettingStateMapper(1);

    public LanguageSettingStateMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object q(Object obj) {
        ChapterInfo info = (ChapterInfo) obj;
        j_2.f(info, "it");
        return info.getRequest();
    }
}
