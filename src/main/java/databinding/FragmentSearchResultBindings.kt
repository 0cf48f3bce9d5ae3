package databinding

/** The search result screen's binding (fragment_search_result): base SearchResultBinding3, impl SearchResultBinding4. */
typealias FragmentSearchResultBinding = app.databinding.SearchResultBinding3

/** The title tab's binding (fragment_search_result_title): base SearchResultBinding5, impl SearchResultBindingImpl. */
typealias FragmentSearchResultTitleBinding = app.databinding.SearchResultBinding5

/** The word tab's binding (fragment_search_result_word): base SearchResultBinding6, impl SearchResultBindingImpl2. */
typealias FragmentSearchResultWordBinding = app.databinding.SearchResultBinding6
