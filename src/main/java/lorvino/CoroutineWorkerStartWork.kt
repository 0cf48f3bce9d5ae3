/*
 * Calls a CoroutineWorker's doWork directly and settles that worker's future with the returned
 * Result, or with the exception if doWork throws.
 */
package lorvino

import androidx.work.CoroutineWorker

class CoroutineWorkerStartWork(
    private val worker: CoroutineWorker,
) {
    /**
     * doWork を実行し、その結果または例外でワーカーの future を完了する
     */
    suspend fun run() {
        try {
            worker.future.set(
                worker.doWork()
            )
        } catch (throwable: Throwable) {
            worker.future.setException(throwable)
        }
    }
}
