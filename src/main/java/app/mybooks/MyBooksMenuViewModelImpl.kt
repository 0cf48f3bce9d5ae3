/*
 * Holds the state of the my-books menu sheet: LiveData for the display, filter and sort choices,
 * fixed row objects for each option, and lazily built labels for the two PDF filters. Construction
 * builds the rows and launches menuInitJob to load the stored setting. A choice is persisted by
 * passing a suspend block to save, which runs it on viewModelScope, logs any failure and sets
 * saveDone to true only on success.
 */
package app.mybooks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import settings.SettingsDataSource
import jp.co.talvaza.activity.ui.my_books.model.MyBooksMenu
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import app.settings.proto.MyBooksMenuTypes
import setting.UpdateDisplayUseCase
import setting.UpdateFilterUseCase
import setting.UpdateSortUseCase
import app.usecase.BookRepository

class MyBooksMenuViewModelImpl(
    application: Application,
    val repository: SettingsDataSource,
    val displayUseCase: UpdateDisplayUseCase,
    val filterUseCase: UpdateFilterUseCase,
    val sortUseCase: UpdateSortUseCase,
    private val bookCountUseCase: BookRepository,
) : AndroidViewModel(application),
    MyBooksMenuState {

    /**
     * The display, filter and sort overrides return these same objects, so a write through either
     * name reaches the same observers.
     */
    val displayLiveData = MutableLiveData<MyBooksMenuTypes.DisplayState>()
    val filterLiveData = MutableLiveData<MyBooksMenuTypes.FilterState>()
    val sortLiveData = MutableLiveData<MyBooksMenuTypes.SortState>()

    private val saveDoneLiveData = MutableLiveData<Boolean>()

    /** True each time a choice has been saved; the menu sheet then redraws its rows. */
    val saveDone: LiveData<Boolean> get() = saveDoneLiveData

    /**
     * These row objects are assigned once in init and never replaced.
     */
    override val listMenu: MyBooksMenu.DisplayMenu

    override val originalPdfMenu: MyBooksMenu.FilterMenu

    override val dateSortMenu: MyBooksMenu.SortMenu

    override val display: MutableLiveData<MyBooksMenuTypes.DisplayState> get() = displayLiveData

    override val sort: MutableLiveData<MyBooksMenuTypes.SortState> get() = sortLiveData

    override val filter: MutableLiveData<MyBooksMenuTypes.FilterState> get() = filterLiveData

    override val bookshelfMenu: MyBooksMenu.DisplayMenu

    override val turningPdfMenu: MyBooksMenu.FilterMenu

    override val ascSortMenu:  MyBooksMenu.SortMenu

    override val descSortMenu: MyBooksMenu.SortMenu

    /**
     * Built on first read. Each label wraps its own FilterLabelFlow over
     * bookCountUseCase.observeBooks(), paired with the matching filter state, and asLiveData
     * collects while the label has active observers.
     */
    override val originalPdfLabel: LiveData<String> by lazy {
        FilterLabelFlow(bookCountUseCase.observeBooks().asFlow(), MyBooksMenuTypes.FilterState.ORIGINAL_PDF)
            .asLiveData()
    }

    override val turningPdfLabel: LiveData<String> by lazy {
        FilterLabelFlow(bookCountUseCase.observeBooks().asFlow(), MyBooksMenuTypes.FilterState.TURNING_PDF)
            .asLiveData()
    }

    override val all: MyBooksMenu.FilterMenu = MyBooksMenu.FilterMenu(MyBooksMenuTypes.FilterState.ALL)

    init {

        bookshelfMenu = MyBooksMenu.DisplayMenu(MyBooksMenuTypes.DisplayState.BOOKSHELF)

        listMenu = MyBooksMenu.DisplayMenu(MyBooksMenuTypes.DisplayState.LIST)

        turningPdfMenu = MyBooksMenu.FilterMenu(MyBooksMenuTypes.FilterState.TURNING_PDF)

        originalPdfMenu = MyBooksMenu.FilterMenu(MyBooksMenuTypes.FilterState.ORIGINAL_PDF)

        ascSortMenu = MyBooksMenu.SortMenu(MyBooksMenuTypes.SortState.ASC)

        descSortMenu = MyBooksMenu.SortMenu(MyBooksMenuTypes.SortState.DESC)

        dateSortMenu = MyBooksMenu.SortMenu(MyBooksMenuTypes.SortState.DATE)

        // The rows start from the stored menu setting.
        viewModelScope.launch { menuInitJob(this@MyBooksMenuViewModelImpl) }
    }

    fun save(block: suspend () -> Unit) {
        viewModelScope.launch {
            // runCatching catches every Throwable, including a CancellationException when
            // viewModelScope is cleared mid-save, and sends it to AppLogger rather than rethrowing
            // it.
            runCatching {
                block()
            }.onFailure {
                AppLogger.e(it)
            }.onSuccess {
                // This runs on the main thread because viewModelScope dispatches there, and
                // observers are notified even when the value is already true.
                saveDoneLiveData.value = true
            }
        }
    }

}
