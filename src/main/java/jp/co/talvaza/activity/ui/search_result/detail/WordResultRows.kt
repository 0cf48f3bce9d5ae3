/*
 * Turns the word-result list into a stream of single rows.
 */
package jp.co.talvaza.activity.ui.search_result.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.ui.searchresult.SearchResultViewModel
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel

/**
 * The word-result rows one by one, each time the list is published again (a row's book record
 * changed: its download started, ran or finished); the detail picks the row of its own book.
 */
val SearchResultViewModel.wordResultRows: LiveData<SearchResultWordUiModel>
    get() = MediatorLiveData<SearchResultWordUiModel>().apply {
        // Each read of the property builds a new MediatorLiveData, so observe one instance. Only
        // observers that are already active receive every row set in the loop; a later observer
        // sees just the last row.
        addSource(wordResults) { rows -> rows?.forEach { value = it } }
    }
