package searchresult

/** The word search's state (START, DONE) under the name the results fragment imports. */
typealias SearchState = app.ui.searchresult.SearchState
