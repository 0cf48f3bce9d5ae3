/*
 * Builds four one-time WorkManager requests, each tagged and given the same single "key_progress"
 * input string, and schedules them as two groups with no ordering between the groups. The books
 * and optimized-book refreshes start an unnamed chain and may run in parallel. The bookshelves
 * refresh and the last-sync update are appended, in that order, to the unique work named
 * "RefreshData", so the last-sync update waits for the bookshelves refresh. The WorkManager given
 * to the constructor is the only state.
 */
package app.sync;

import androidx.work.Data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.talvaza.activity.worker.refresh_data.RefreshBooksWorker;
import jp.co.talvaza.activity.worker.refresh_data.RefreshBookshelvesWorker;
import jp.co.talvaza.activity.worker.refresh_data.RefreshOptimizedBookWorker;
import jp.co.talvaza.activity.worker.refresh_data.UpdateLastSyncAtWorker;
import android.util.Pair;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

public final class BooksRefreshScheduler implements ProgressTracker {

    public final WorkManager workManager;

    public BooksRefreshScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    @Override
    public final void enqueueRefreshWork() {

        // The "RefreshBooks" tag is what WorkManagerRefreshStateSource observes, so this request's
        // progress drives the reported refresh state.
        WorkRequest.Builder booksBuilder = new OneTimeWorkRequest.Builder(RefreshBooksWorker.class).addTag("RefreshBooks");
        // A one-element Pair array: first becomes the Data key and second its string value.
        Pair[] booksPairs = {new Pair<>("key_progress", "Progress")};
        Data.Builder booksData = new Data.Builder();
        Pair booksPair = booksPairs[0];
        booksData.putString((String) booksPair.first, (String) booksPair.second);
        // The cast is needed because booksBuilder is held as the raw WorkRequest.Builder type, so
        // setInputData does not return the OneTimeWorkRequest.Builder type.
        OneTimeWorkRequest booksRequest = ((OneTimeWorkRequest.Builder) booksBuilder.setInputData(booksData.build())).build();

        // Optimize Worker
        WorkRequest.Builder optimizedBuilder = new OneTimeWorkRequest.Builder(RefreshOptimizedBookWorker.class).addTag("refreshOptimizedBookWorker");
        Pair[] optimizedPairs = {new Pair<>("key_progress", "Progress")};
        Data.Builder optimizedData = new Data.Builder();
        Pair optimizedPair = optimizedPairs[0];
        optimizedData.putString((String) optimizedPair.first, (String) optimizedPair.second);
        OneTimeWorkRequest optimizedRequest = ((OneTimeWorkRequest.Builder) optimizedBuilder.setInputData(optimizedData.build())).build();

        // refreshBookshelves
        WorkRequest.Builder bookshelvesBuilder = new OneTimeWorkRequest.Builder(RefreshBookshelvesWorker.class).addTag("RefreshBookshelvesWorker");
        Pair[] bookshelvesPairs = {new Pair<>("key_progress", "Progress")};
        Data.Builder bookshelvesData = new Data.Builder();
        Pair bookshelvesPair = bookshelvesPairs[0];
        bookshelvesData.putString((String) bookshelvesPair.first, (String) bookshelvesPair.second);
        OneTimeWorkRequest bookshelvesRequest = ((OneTimeWorkRequest.Builder) bookshelvesBuilder.setInputData(bookshelvesData.build())).build();

        WorkRequest.Builder lastSyncBuilder = new OneTimeWorkRequest.Builder(UpdateLastSyncAtWorker.class).addTag("UpdateLastSyncAtWorker");
        Pair[] lastSyncPairs = {new Pair<>("key_progress", "Progress")};
        Data.Builder lastSyncData = new Data.Builder();
        Pair lastSyncPair = lastSyncPairs[0];
        lastSyncData.putString((String) lastSyncPair.first, (String) lastSyncPair.second);
        OneTimeWorkRequest lastSyncRequest = ((OneTimeWorkRequest.Builder) lastSyncBuilder.setInputData(lastSyncData.build())).build();

        // The two requests passed to beginWith have no dependency on each other, so WorkManager
        // may run them in parallel.
        List requests = Arrays.asList(new OneTimeWorkRequest[]{booksRequest, optimizedRequest});
        WorkManager manager = this.workManager;
        manager.beginWith(requests).enqueue();

        ExistingWorkPolicy append = ExistingWorkPolicy.APPEND;

        // With APPEND, if "RefreshData" still has unfinished work, this request becomes its child;
        // if a predecessor fails or is cancelled, the appended request ends the same way.
        manager.enqueueUniqueWork("RefreshData", append, Collections.singletonList(bookshelvesRequest));
        manager.enqueueUniqueWork("RefreshData", append, Collections.singletonList(lastSyncRequest));
    }
}
