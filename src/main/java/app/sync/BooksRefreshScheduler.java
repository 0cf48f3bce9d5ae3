package app.sync;

import androidx.work.Data;

import java.util.Collections;
import java.util.List;

import common.CollectionsUtil;
import jp.co.talvaza.activity.worker.refresh_data.RefreshBooksWorker;
import jp.co.talvaza.activity.worker.refresh_data.RefreshBookshelvesWorker;
import jp.co.talvaza.activity.worker.refresh_data.RefreshOptimizedBookWorker;
import jp.co.talvaza.activity.worker.refresh_data.UpdateLastSyncAtWorker;
import lang.Pair;
import work.OneTimeRequest;
import work.QueuePolicy;
import work.Request;
import work.WorkScheduler;
import workimpl.WorkSchedulerImpl;

/**
 * Schedules the full refresh chain through the work scheduler.
 */
public final class BooksRefreshScheduler implements ProgressTracker {

    public final WorkScheduler workManager;

    public BooksRefreshScheduler(WorkSchedulerImpl workManager) {
        this.workManager = workManager;
    }

    @Override
    public final void enqueueRefreshWork() {

        // Every request carries the same input, key_progress mapped to Progress, so each worker
        // reports progress under one key.
        Request.Builder booksBuilder = new OneTimeRequest.Builder(RefreshBooksWorker.class).addTag("RefreshBooks");
        Pair[] booksPairs = {new Pair<>("key_progress", "Progress")};
        Data.Builder booksData = new Data.Builder();
        Pair booksPair = booksPairs[0];
        // Pair order is swapped here: second is given first and first is cast to String as the
        // second argument.
        booksData.b(booksPair.second, (String) booksPair.first);
        OneTimeRequest booksRequest = ((OneTimeRequest.Builder) booksBuilder.setInputData(booksData.build())).build();

        // Optimize Worker
        Request.Builder optimizedBuilder = new OneTimeRequest.Builder(RefreshOptimizedBookWorker.class).addTag("refreshOptimizedBookWorker");
        Pair[] optimizedPairs = {new Pair<>("key_progress", "Progress")};
        Data.Builder optimizedData = new Data.Builder();
        Pair optimizedPair = optimizedPairs[0];
        optimizedData.b(optimizedPair.second, (String) optimizedPair.first);
        OneTimeRequest optimizedRequest = ((OneTimeRequest.Builder) optimizedBuilder.setInputData(optimizedData.build())).build();

        // refreshBookshelves
        Request.Builder bookshelvesBuilder = new OneTimeRequest.Builder(RefreshBookshelvesWorker.class).addTag("RefreshBookshelvesWorker");
        Pair[] bookshelvesPairs = {new Pair<>("key_progress", "Progress")};
        Data.Builder bookshelvesData = new Data.Builder();
        Pair bookshelvesPair = bookshelvesPairs[0];
        bookshelvesData.b(bookshelvesPair.second, (String) bookshelvesPair.first);
        OneTimeRequest bookshelvesRequest = ((OneTimeRequest.Builder) bookshelvesBuilder.setInputData(bookshelvesData.build())).build();

        Request.Builder lastSyncBuilder = new OneTimeRequest.Builder(UpdateLastSyncAtWorker.class).addTag("UpdateLastSyncAtWorker");
        Pair[] lastSyncPairs = {new Pair<>("key_progress", "Progress")};
        Data.Builder lastSyncData = new Data.Builder();
        Pair lastSyncPair = lastSyncPairs[0];
        lastSyncData.b(lastSyncPair.second, (String) lastSyncPair.first);
        OneTimeRequest lastSyncRequest = ((OneTimeRequest.Builder) lastSyncBuilder.setInputData(lastSyncData.build())).build();

        // The books and optimized-book requests start together as one chain, separate from the
        // unique RefreshData queue.
        List requests = CollectionsUtil.listOf(new OneTimeRequest[]{booksRequest, optimizedRequest});
        WorkScheduler manager = this.workManager;
        manager.beginWith(requests).enqueue();

        QueuePolicy append = QueuePolicy.APPEND;

        // APPEND on the unique name RefreshData queues bookshelves and then last-sync behind any
        // RefreshData work already pending, so the sync time is set after bookshelves.
        manager.enqueueUnique("RefreshData", append, Collections.singletonList(bookshelvesRequest));
        manager.enqueueUnique("RefreshData", append, Collections.singletonList(lastSyncRequest));
    }
}
