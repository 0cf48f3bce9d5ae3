/*
 * Keeps the chosen book id in a SavedStateHandle-backed LiveData and turns it into a LiveData of
 * the book. setBookId writes the id from a coroutine on the ViewModel scope. getBook builds, on
 * its first call, a pipeline that drops repeated ids, restarts ObserveBookFlow for each new id and
 * exposes what it emits as LiveData. The two sides share only bookIdState, so the book follows
 * whatever id was set last, including one restored from saved state.
 */
package app.pdfreader.directions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import app.book.repository.BookRepository;

/**
 * 本に付随する情報を照会するクラス
 */
public final class BookDelegateImpl extends ViewModel implements BookDelegate {

    /**
     * Created by BookStateProvider the first time getBook reads it, then reused for every later
     * call.
     */
    public final Lazy bookState;

    public final BookRepository bookRepository;
    /**
     * Tied to the saved-state key "bookId", so an id set earlier is restored when the ViewModel is
     * recreated from saved state.
     */
    public final MutableLiveData<String> bookIdState;

    public BookDelegateImpl(
            SavedStateHandle savedStateHandle,
            BookRepository bookRepository) {
        super();

        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");

        this.bookRepository = bookRepository;

        // Must be assigned before bookState is first read, because BookStateProvider reads this
        // field.
        this.bookIdState = savedStateHandle.getLiveData("bookId");
        // Only wraps the provider: the pipeline is built when getBook first asks, and collection
        // starts once that LiveData has an active observer.
        this.bookState = LazyKt.lazy(new BookStateProvider());
    }

    /**
     * bookIdを更新する。これが変わると本の state も更新される.
     */
    @Override
    public final void setBookId(String bookId) {
        // A null id is rejected with an exception before any coroutine is launched.
        Intrinsics.checkNotNullParameter(bookId, "bookId");

        // Coroutine body that writes the id; invokeSuspend reads the bookId captured from
        // setBookId, and the constructor arguments are not stored.
        @DebugMetadata(c = "jp.co.talvaza.activity.ui.pdf_reader.PDFObserveBookDelegateImpl$setBookId$1", f = "PDFObserveBookDelegate.kt", l = {}, m = "invokeSuspend")
        final class SetBookIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            SetBookIdCoroutine(String bookId, Continuation<? super SetBookIdCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object response) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value passed in is a failed Result, so a failed resume writes
                // nothing.
                ResultKt.throwOnFailure(response);
                // LiveData.setValue must run on the main thread, which the viewModelScope launch
                // below provides.
                bookIdState.setValue(bookId);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                // Each start gets a new instance bound to the given continuation.
                return (Continuation<Unit>) (Continuation) new SetBookIdCoroutine(bookId, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object parent, Object parent2) {
                // Called with the scope and the continuation: it builds the instance, then runs
                // the body once with Unit.
                return ((SetBookIdCoroutine) (Object) create((CoroutineScope) parent, (Continuation) parent2)).invokeSuspend(Unit.INSTANCE);
            }
        }

        // Because the coroutine runs on viewModelScope, it uses the main dispatcher and is
        // cancelled if the ViewModel is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SetBookIdCoroutine(null, null));
    }

    @Override
    public final LiveData<BookWithDownload> getBook() {
        // Forces the lazy on the first call; later calls return the same LiveData, so all
        // observers share one pipeline.
        return (LiveData<BookWithDownload>) bookState.getValue();
    }

    private final class BookStateProvider extends Lambda implements Function0 {

        public BookStateProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            BookDelegateImpl delegate = BookDelegateImpl.this;
            Flow bookIdFlow = FlowLiveDataConversions.asFlow(delegate.bookIdState);
            // Drops an id equal to the one before it, so setting the same book twice does not
            // restart the lookup.
            Flow wrappedFlow = FlowKt.distinctUntilChanged(bookIdFlow);
            // For each id, ObserveBookFlow is called with the collector, the id and this delegate;
            // whatever it emits becomes the book value.
            Function3 transform = (collector, bookId, continuation) -> ObserveBookFlowKt.ObserveBookFlow((FlowCollector) collector, (String) bookId, delegate, (Continuation) continuation);
            // transformLatest cancels the running ObserveBookFlow when a new id arrives, so a
            // switch from one book to another stops the first one's emissions. asLiveData keeps
            // collecting for 5000 ms after the last observer goes inactive, so a brief gap such as
            // a configuration change does not restart the lookup.
            return FlowLiveDataConversions.asLiveData(
                    FlowKt.transformLatest(wrappedFlow, transform),
                    ViewModelKt.getViewModelScope(delegate).getCoroutineContext(),
                    5000L
            );
        }
    }
}
