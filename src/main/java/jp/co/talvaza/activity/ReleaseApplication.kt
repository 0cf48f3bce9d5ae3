/*
 * Sets up WorkManager at app start so that every worker it later creates is built by one of the
 * factories registered here, each holding the injected use cases it needs. The workers cover full
 * and new-only book refreshes, optimized-book refreshes, bookshelves, the last-sync timestamp and
 * PDF download. The injected lateinit fields must already be set when onCreate builds the
 * factories, since reading an unset lateinit field throws.
 */
package jp.co.talvaza.activity

import app.di.BaseApplication
import download.usecase.DownloadBookFile
import download.usecase.SendDownloadLog
import javax.inject.Inject
import jp.co.talvaza.activity.worker.download.PdfDownloadWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshBookshelvesWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshBooksWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshNewBooksWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshNewOptimizedBookWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshOptimizedBookWorker
import jp.co.talvaza.activity.worker.refresh_data.UpdateLastSyncAtWorker
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory as f_2
import androidx.work.WorkManager as j_2
import lastSync.UpdateLastSyncAt
import norroVo.SyncAllNorroVo
import norroVo.SyncNewNorroVo
import com.squareup.moshi.Moshi as g0_2
import syveTor.SyncAllSyveTor
import usecase.SyncAllBooks
import usecase.SyncNewBooks
import usecase.bookshelf.SyncAllBookShelves

open class ReleaseApplication : BaseApplication() {
    @Inject
    lateinit var syncAllBooks: SyncAllBooks

    @Inject
    lateinit var syncNewBooks: SyncNewBooks

    @Inject
    lateinit var syncAllNorroVo: SyncAllNorroVo

    @Inject
    lateinit var syncNewNorroVo: SyncNewNorroVo

    @Inject
    lateinit var syncAllSyveTor: SyncAllSyveTor

    @Inject
    lateinit var syncAllBookShelves: SyncAllBookShelves

    @Inject
    lateinit var downloadFile: DownloadBookFile

    @Inject
    lateinit var updateLastSyncAt: UpdateLastSyncAt

    @Inject
    lateinit var sendDownloadLog: SendDownloadLog

    @Inject
    lateinit var moshi: g0_2

    override fun onCreate() {
        super.onCreate()
        // DelegatingWorkerFactory asks its added factories in turn and uses the first one that
        // returns a worker. A factory that does not handle the requested worker class returns
        // null, so the next factory gets a chance.
        val delegatingWorkerFactory = f_2().apply {
            // Both refresh factories also receive syncAllSyveTor, so a full or new-only book
            // refresh can also sync removed books.
            this.addFactory(RefreshBooksWorker.RefreshBooksWorkerFactory(syncAllBooks, syncAllSyveTor))
            this.addFactory(RefreshNewBooksWorker.NewBooksWorkerFactory(syncNewBooks, syncAllSyveTor))
            this.addFactory(RefreshOptimizedBookWorker.RefreshOptimizedBookWorkerFactory(syncAllNorroVo))
            this.addFactory(RefreshNewOptimizedBookWorker.NewOptimizedBookWorkerFactory(syncNewNorroVo))
            this.addFactory(RefreshBookshelvesWorker.BookshelvesWorkerFactory(syncAllBookShelves))
            this.addFactory(UpdateLastSyncAtWorker.UpdateLastSyncAtWorkerFactory(updateLastSyncAt))
            // Only the download factory receives the download log use case and the Moshi instance.
            this.addFactory(PdfDownloadWorker.PdfDownloadWorkerFactory(downloadFile,sendDownloadLog, moshi))
        }
        // WorkManager.initialize may run only once per process; a second call, or a call after
        // default auto-initialization, throws IllegalStateException.
        j_2.initialize(
            this,
            Configuration.Builder().setWorkerFactory(delegatingWorkerFactory).build()
        )
    }
}
