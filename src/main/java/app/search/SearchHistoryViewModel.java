/*
 * Holds the search screen's query and history state. History arrives from the use case's flow as
 * LiveData and is mapped into SearchHistoryItem rows, updating the empty flag on each emission.
 * Picking a row writes the word into the query and raises the word-selected flag. The query, empty
 * flag and word-selected flag are lazily created MutableLiveData, and clearing the history posts
 * an Event.
 */
package app.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.FlowLiveDataConversions;
import kotlin.LazyKt;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.pdf2.Event;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.ui.search.model.SearchHistoryUiModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import settings.SettingsDataSource;

import kotlin.Lazy;
import kotlin.Unit;

import usecase.UseCase;
import usecase.search.SaveSearchWord;

public final class SearchHistoryViewModel extends ViewModel implements SearchViewModelContract {
    public final SaveSearchWord repository;
    public final SettingsDataSource preferences;
    /**
     * Each notifyHistoryCleared call posts a fresh Event wrapping Unit.
     */
    public final MutableLiveData<Event<Unit>> events;
    /**
     * Created on first access through LazyKt.lazy, which by default synchronizes that first
     * creation.
     */
    public final Lazy isEmptyState$delegate;
    public final Lazy wordSelectedState$delegate;
    /**
     * asLiveData collects the history flow only while this LiveData has active observers.
     */
    public final LiveData<Object> historyState;
    public final Lazy historyLiveData$delegate;
    /**
     * Transformations.map runs the mapping only while observed, once per history emission.
     */
    public LiveData<List<SearchHistoryItem>> historyItems;
    public final Lazy queryState$delegate;

    public SearchHistoryViewModel(final SaveSearchWord repository, final UseCase historyUseCase, final SettingsDataSource preferences) {
        this.repository = repository;
        this.preferences = preferences;
        this.events = new MutableLiveData<>();
        this.isEmptyState$delegate = LazyKt.lazy(EmptyStateFactory.INSTANCE);
        this.wordSelectedState$delegate = LazyKt.lazy(WordSelectedStateFactory.INSTANCE);
        this.historyState = (LiveData) FlowLiveDataConversions.asLiveData(historyUseCase.observeHistory());
        this.historyLiveData$delegate = LazyKt.lazy(HistoryLiveDataFactory.INSTANCE);
        // Turns the history into list items and updates the empty flag on the way
        final class HistoryItemsMapping extends Lambda implements Function1 {
            public HistoryItemsMapping() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                final List list = (List) o;
                // A null or empty list sets the empty flag to true before mapping; the mapping
                // runs on the main thread, where setValue is allowed.
                final SearchHistoryViewModel viewModel = SearchHistoryViewModel.this;
                ((MutableLiveData) viewModel.isEmptyState$delegate.getValue()).setValue(list == null || list.isEmpty());
                Intrinsics.checkNotNullExpressionValue(list, "it");
                final ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (final SearchHistoryUiModel searchHistoryUiModel : (List<SearchHistoryUiModel>) list) {
                    items.add(new SearchHistoryItem(viewModel, searchHistoryUiModel));
                }
                return items;
            }
        }
        // Built after historyState is assigned, because the mapping is attached to that LiveData.
        this.historyItems = Transformations.map(this.historyState, new HistoryItemsMapping());
        this.queryState$delegate = LazyKt.lazy(QueryStateFactory.INSTANCE);
    }

    /**
     * Resets the query to the same empty string it starts with; like the other setters here, it
     * must be called on the main thread.
     */
    @Override
    public void clearQuery() {
        this.getQuery().setValue("");
    }

    @Override
    public MutableLiveData getIsEmpty() {
        return (MutableLiveData) this.isEmptyState$delegate.getValue();
    }

    @Override
    public void notifyHistoryCleared() {
        this.events.setValue(new Event<>(Unit.INSTANCE));
    }

    @Override
    public void onWordSelected(final String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        // The query is written before the flag, so observers of the flag already read the picked
        // word.
        this.getQuery().setValue(word);
        ((MutableLiveData) this.wordSelectedState$delegate.getValue()).setValue(Boolean.TRUE);
    }

    /** True once a history word was picked; the screen opens the results and resets it. */
    public MutableLiveData<Boolean> getWordSelectedState() {
        return (MutableLiveData) this.wordSelectedState$delegate.getValue();
    }

    @Override
    public MutableLiveData<String> getQuery() {
        return (MutableLiveData) this.queryState$delegate.getValue();
    }

    /**
     * Lazy initializer shared as a singleton; each call makes a new MutableLiveData with no value,
     * so the empty flag reads null until the first history emission is mapped.
     */
    public static final class EmptyStateFactory extends Lambda implements Function0 {
        public static final EmptyStateFactory INSTANCE;

        static {
            INSTANCE = new EmptyStateFactory(0);
        }

        public EmptyStateFactory(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke() {
            return new MutableLiveData<>();
        }
    }

    public static final class HistoryLiveDataFactory extends Lambda implements Function0 {
        public static final HistoryLiveDataFactory INSTANCE;

        static {
            INSTANCE = new HistoryLiveDataFactory(0);
        }

        public HistoryLiveDataFactory(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke() {
            return new MutableLiveData<>();
        }
    }

    public static final class QueryStateFactory extends Lambda implements Function0 {
        public static final QueryStateFactory INSTANCE;

        static {
            INSTANCE = new QueryStateFactory(0);
        }

        public QueryStateFactory(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke() {
            // Starts the query at the empty string rather than null.
            return new MutableLiveData<>("");
        }
    }

    /**
     * Works like the empty-state factory: the word-selected flag holds null until a word is
     * picked.
     */
    public static final class WordSelectedStateFactory extends Lambda implements Function0 {
        public static final WordSelectedStateFactory INSTANCE;

        static {
            INSTANCE = new WordSelectedStateFactory(0);
        }

        public WordSelectedStateFactory(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke() {
            return new MutableLiveData<>();
        }
    }
}
