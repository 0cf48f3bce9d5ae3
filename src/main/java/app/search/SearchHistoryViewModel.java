package app.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.w0_2;

import app.pdf2.Event;

import collections.CollectionsKt;

import functions.Function0;
import functions.Function1;

import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.ui.search.model.SearchHistoryUiModel;

import runtime.Intrinsics;
import runtime.Lambda;

import settings.SettingsDataSource;

import stdlib.Lazy;
import stdlib.Unit;

import usecase.UseCase;
import usecase.search.SaveSearchWord;

/**
 * Holds the search query, the history list and one-shot events; state holders are created lazily
 * on first use.
 */
public final class SearchHistoryViewModel extends w0_2 implements SearchViewModelContract {
    public final SaveSearchWord repository;
    public final SettingsDataSource preferences;
    public final g0_2<Event<Unit>> events;
    public final Lazy isEmptyState$delegate;
    public final Lazy wordSelectedState$delegate;
    public final j_2 historyState;
    public final Lazy historyLiveData$delegate;
    public LiveData<List<SearchHistoryItem>> historyItems;
    public final Lazy queryState$delegate;

    public SearchHistoryViewModel(final SaveSearchWord repository, final UseCase historyUseCase, final SettingsDataSource preferences) {
        this.repository = repository;
        this.preferences = preferences;
        this.events = new g0_2<>();
        this.isEmptyState$delegate = androidx.emoji2.text.b_2.m0(EmptyStateFactory.INSTANCE);
        this.wordSelectedState$delegate = androidx.emoji2.text.b_2.m0(WordSelectedStateFactory.INSTANCE);
        // History from the use case is converted to lifecycle state once, at construction.
        this.historyState = m_2.b(historyUseCase.observeHistory(), null, 3);
        this.historyLiveData$delegate = androidx.emoji2.text.b_2.m0(HistoryLiveDataFactory.INSTANCE);
        // Turns the history into list items and updates the empty flag on the way
        final class HistoryItemsMapping extends Lambda implements Function1 {
            public HistoryItemsMapping() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                final List list = (List) o;
                final SearchHistoryViewModel viewModel = SearchHistoryViewModel.this;
                ((g0_2) viewModel.isEmptyState$delegate.getValue()).l(list == null || list.isEmpty());
                // A null list fails here after the empty flag was set.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Sizes the list to the input, or 10 when the input is not a collection.
                final ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (final SearchHistoryUiModel searchHistoryUiModel : (List<SearchHistoryUiModel>) list) {
                    items.add(new SearchHistoryItem(viewModel, searchHistoryUiModel));
                }
                return items;
            }
        }
        // Item list derived from the history state; each row uses this view model as its listener.
        this.historyItems = v0_2.b((g0_2) this.historyLiveData$delegate.getValue(), new HistoryItemsMapping());
        this.queryState$delegate = androidx.emoji2.text.b_2.m0(QueryStateFactory.INSTANCE);
    }

    @Override
    public void clearQuery() {
        // Clearing writes an empty string rather than null, matching the initial value.
        this.getQuery().l("");
    }

    @Override
    public g0_2 getIsEmpty() {
        return (g0_2) this.isEmptyState$delegate.getValue();
    }

    @Override
    public void notifyHistoryCleared() {
        // Each call posts a fresh event so observers can tell repeats apart.
        this.events.l(new Event<>(Unit.INSTANCE));
    }

    @Override
    public void onWordSelected(final String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        // The query is set before the selected flag, so observers of the flag already see the new
        // word.
        this.getQuery().l(word);
        ((g0_2) this.wordSelectedState$delegate.getValue()).l(Boolean.TRUE);
    }

    @Override
    public g0_2<String> getQuery() {
        return (g0_2) this.queryState$delegate.getValue();
    }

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
            return new g0_2<>();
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
            return new g0_2<>();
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
            // The query starts as an empty string, so observers never see null.
            return new g0_2<>("");
        }
    }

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
            return new g0_2<>();
        }
    }
}
