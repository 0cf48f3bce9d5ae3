package app.ui.searchresult

/** The search results' action to the text reader (book, row), as the results fragment names it. */
typealias SearchResultToTextReaderAction = SearchResultFragmentToTextReaderFragment
