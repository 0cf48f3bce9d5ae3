/*
 * View model that holds three download collaborators (an enqueuer, a capacity checker and a
 * download use case) and two observable holders of one-shot Event values, one carrying a
 * BookWithDownload and one carrying a qd.w_2. WhenMappings turns DownloadState constants into the
 * labels 1 to 4 used by switch statements over that state.
 */
package app.mybooks;

import app.download2.DownloadCapacityChecker;
import download.DownloadCapacityCheckerImpl;
import app.download2.DownloadEnqueuer;
import app.download2.DownloadEnqueuerImpl;
import app.download2.DownloadUseCase;
import app.download2.DownloadUseCaseImpl;
import app.pdf2.Event;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.download.entity.Download;

public final class DownloadViewModel extends androidx.lifecycle.w0_2 {
    public final DownloadEnqueuer bookUseCase;
    public final DownloadCapacityChecker downloadUseCase;
    public final androidx.lifecycle.g0_2<Event<BookWithDownload>> bookListState = new androidx.lifecycle.g0_2<>();
    public final androidx.lifecycle.g0_2<Event<qd.w_2>> sheetState = new androidx.lifecycle.g0_2<>();
    public final DownloadUseCase shelfUseCase;

    public DownloadViewModel(DownloadEnqueuerImpl downloadEnqueuer, DownloadCapacityCheckerImpl downloadCapacityChecker, DownloadUseCaseImpl downloadUseCase) {
        this.bookUseCase = downloadEnqueuer;
        this.downloadUseCase = downloadCapacityChecker;
        this.shelfUseCase = downloadUseCase;
    }

    public static final class WhenMappings {
        public static final int[] $SwitchMap$jp$co$talvaza$activity$data$download$entity$Download$DownloadState;

        static {
            // Sized to every constant of DownloadState; any constant not assigned below keeps
            // label 0.
            int[] states = new int[Download.DownloadState.values().length];
            // Each assignment sits in its own try, so a constant missing at run time
            // (NoSuchFieldError) leaves only its own slot at 0; for example, without ERROR the
            // other three still map to 1, 2 and 3.
            try {
                states[Download.DownloadState.PENDING.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                states[Download.DownloadState.IN_PROGRESS.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                states[Download.DownloadState.COMPLETED.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                states[Download.DownloadState.ERROR.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            $SwitchMap$jp$co$talvaza$activity$data$download$entity$Download$DownloadState = states;
        }
    }
}
