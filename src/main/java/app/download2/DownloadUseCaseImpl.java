/*
 * Cancels a book's unique download work, then removes its stored download record through the
 * settings source as a suspending call.
 */
package app.download2;

import app.download.DownloadRepository;

import kotlin.coroutines.Continuation;

import jp.co.talvaza.activity.data.book.entity.Book;

import settings.SettingsDataSource;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.work.WorkManager;

public final class DownloadUseCaseImpl implements DownloadUseCase {
    public final WorkManager workManager;
    public final SettingsDataSource dataStore;

    public DownloadUseCaseImpl(final WorkManager workManager, final SettingsDataSource dataStore) {
        this.workManager = workManager;
        this.dataStore = dataStore;
    }

    @Override
    public Object download(final Book book, final Continuation<? super Unit> continuation) {
        // Cancelling by the book id matches the unique-work name used when enqueuing.
        this.workManager.cancelUniqueWork(book.getId());
        // The source field must hold a DownloadRepository, or this cast throws ClassCastException.
        final Object removeDownload = ((DownloadRepository) this.dataStore.source).removeDownload(book.getId(), continuation);
        // A suspended removal passes the marker up so the caller resumes later; otherwise the
        // removal has finished.
        if (removeDownload == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return removeDownload;
        }
        return Unit.INSTANCE;
    }
}
