/*
 * Schedules a book's PDF download. Moshi turns the book into JSON, which is stored as worker input
 * under the key book. The request for PdfDownloadWorker is tagged pdfDownload, the tag the state
 * source and queue checker read, and runs as unique work named by the book id.
 */
package app.download2;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.worker.download.PdfDownloadWorker;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;

public final class DownloadEnqueuerImpl implements DownloadEnqueuer {
    public final WorkManager workManager;
    public final Moshi moshi;

    public DownloadEnqueuerImpl(final WorkManager workManager, final Moshi moshi) {
        this.workManager = workManager;
        this.moshi = moshi;
    }

    @Override
    public void enqueue(final Book book) {
        Intrinsics.checkNotNullParameter(book, "book");
        final HashMap hashMap = new HashMap();
        final JsonAdapter adapter = this.moshi.adapter(Book.class, Util.NO_ANNOTATIONS, null);
        final Buffer buffer = new Buffer();
        try {
            adapter.toJson(JsonWriter.of(buffer), book);
        } catch (IOException e) {
            // Writing to an in-memory Okio buffer involves no real I/O, so an IOException here is
            // treated as impossible.
            throw new AssertionError(e);
        }
        hashMap.put("book", buffer.readUtf8());
        final Data data = new Data(hashMap);
        // Serializing the input here throws when it exceeds WorkManager's input-data size limit,
        // before anything is enqueued.
        Data.toByteArrayInternal(data);
        final OneTimeWorkRequest request = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(PdfDownloadWorker.class).setInputData(data)).addTag("pdfDownload").build();
        // KEEP turns a second enqueue for the same book id into a no-op while earlier work under
        // that name is still unfinished.
        this.workManager.enqueueUniqueWork(book.getId(), ExistingWorkPolicy.KEEP, Collections.singletonList(request));
    }
}
