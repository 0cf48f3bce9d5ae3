package app.ui.searchresult

/** Where a word (body) search stands: started, or its result list rebuilt. */
enum class SearchState { START, DONE }

/** The search results view model under the name its helpers use. */
typealias SearchResultViewModelImpl = SearchResultViewModel
