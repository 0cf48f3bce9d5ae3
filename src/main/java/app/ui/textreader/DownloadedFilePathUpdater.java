/*
 * Each time q receives a BookWithDownload, forwards the book's downloaded file path into liveData
 * through i.
 */
package app.ui.textreader;

import androidx.lifecycle.e0_2;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import qd.w_2;

public final class DownloadedFilePathUpdater extends de.l_2 implements ce.l_2 {
    public final e0_2<String> liveData;

    public DownloadedFilePathUpdater(e0_2<String> mediatorLiveData) {
        super(1);
        this.liveData = mediatorLiveData;
    }

    @Override
    public final Object q(Object obj) {
        String downloadedFilePath = ((BookWithDownload) obj).getDownloadedFilePath();
        // A null path is dropped, and liveData is not touched.
        if (downloadedFilePath != null) {
            this.liveData.i(downloadedFilePath);
        }
        return w_2.a;
    }
}
