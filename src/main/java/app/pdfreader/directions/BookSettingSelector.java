/*
 * Stateless function of arity one that maps a BookWithDownload to its setting; INSTANCE is the
 * shared copy.
 */
package app.pdfreader.directions;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

public final class BookSettingSelector extends de.l_2 implements ce.l_2 {

    public static final BookSettingSelector INSTANCE = new BookSettingSelector(1);

    public BookSettingSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object q(Object t1) {

        de.j_2.f((BookWithDownload) t1, "it");

        // The argument must be a BookWithDownload, or the cast throws.
        return ((BookWithDownload) t1).getSetting();
    }
}
