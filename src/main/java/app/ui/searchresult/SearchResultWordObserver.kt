package app.ui.searchresult

/** The word tab's list and download-progress observer, as the word fragment names it. */
typealias SearchResultWordObserver = DownloadStateObserver
