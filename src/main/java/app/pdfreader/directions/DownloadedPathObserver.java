/*
 * Function of arity one that passes a book's downloaded file path to pathState through i.
 */
package app.pdfreader.directions;

import androidx.lifecycle.e0_2;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

public final class DownloadedPathObserver extends de.l_2 implements ce.l_2 {
    public final e0_2<String> pathState;

    public DownloadedPathObserver(e0_2<String> pathState) {
        super(1);
        this.pathState = pathState;
    }

    @Override
    public final Object q(Object bookWithDownload) {
        String filePath = ((BookWithDownload) bookWithDownload).getDownloadedFilePath();
        // A null path is skipped, so pathState is not touched.
        if(filePath != null) {
            pathState.i(filePath);
        }
        return qd.w_2.a;
    }
}
