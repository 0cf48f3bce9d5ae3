package usecase

import app.book.repository.JumpHistoryRepository

/**
 * The main screen's jump-history use case: through its repository the jump positions that are no
 * longer valid are dropped when the main screen comes back (MainViewModelImpl.refreshJumpHistory).
 */
class ModuleProviderF(val repository: JumpHistoryRepository)
