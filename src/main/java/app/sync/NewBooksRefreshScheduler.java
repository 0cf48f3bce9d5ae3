package app.sync;

import androidx.work.Data;

import java.util.Collections;
import java.util.List;

import common.CollectionsUtil;
import jp.co.talvaza.activity.worker.refresh_data.RefreshBookshelvesWorker;
import jp.co.talvaza.activity.worker.refresh_data.RefreshNewBooksWorker;
import jp.co.talvaza.activity.worker.refresh_data.RefreshNewOptimizedBookWorker;
import jp.co.talvaza.activity.worker.refresh_data.UpdateLastSyncAtWorker;
import lang.Pair;
import work.OneTimeRequest;
import work.QueuePolicy;
import work.Request;
import work.WorkScheduler;
import workimpl.WorkSchedulerImpl;

/**
 * Same chain as BooksRefreshScheduler, but it uses the new-books workers for the first two steps.
 */
public final class NewBooksRefreshScheduler implements RefreshScheduler {

    public final WorkScheduler workManager;

    public NewBooksRefreshScheduler(WorkSchedulerImpl workManager) {
        this.workManager = workManager;
    }

    @Override
    public final void enqueueNewBooksWork() {

        // Reuses the RefreshBooks tag, so anything watching that tag sees both kinds of refresh
        // alike.
        Request.Builder booksBuilder = new OneTimeRequest.Builder(RefreshNewBooksWorker.class).addTag("RefreshBooks");
        Pair[] booksPairs = {new Pair<>("key_progress", "Progress")};
        Data.Builder booksData = new Data.Builder();
        Pair booksPair = booksPairs[0];
        // Pair order is swapped here: second is given first and first is cast to String as the
        // second argument.
        booksData.b(booksPair.second, (String) booksPair.first);
        OneTimeRequest booksRequest = ((OneTimeRequest.Builder) booksBuilder.setInputData(booksData.build())).build();

        // Optimize Worker
        Request.Builder optimizedBuilder = new OneTimeRequest.Builder(RefreshNewOptimizedBookWorker.class).addTag("refreshOptimizedBookWorker");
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

        // The new-books and optimized requests start together as one chain, outside the unique
        // RefreshData queue.
        List requests = CollectionsUtil.listOf(new OneTimeRequest[]{booksRequest, optimizedRequest});
        WorkScheduler manager = this.workManager;
        manager.beginWith(requests).enqueue();

        QueuePolicy append = QueuePolicy.APPEND;

        // APPEND keeps bookshelves and then last-sync in the shared RefreshData queue, in that
        // order, after work already pending there.
        manager.enqueueUnique("RefreshData", append, Collections.singletonList(bookshelvesRequest));
        manager.enqueueUnique("RefreshData", append, Collections.singletonList(lastSyncRequest));
    }
}
