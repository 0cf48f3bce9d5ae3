/*
 * Derives three LiveData values from one saved-state book id: the book, its jump history and the
 * current jump position. setBookId writes the id from a viewModelScope coroutine. bookState and
 * jumpState each build their own pipeline that ignores repeated ids and restarts its observe
 * function for each new id. settingState maps every jump history through JumpPositionMapper.
 * Unlike bookState, jumpState is forced in the constructor, because settingState is built from it.
 */
package app.pdfreader.directions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import kotlinx.coroutines.flow.Flow;

import app.book.repository.BookRepository;
import app.book.repository.JumpHistoryRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * 本に付随する情報を照会するクラス
 */
public final class BookJumpHistoryDelegateImpl extends ViewModel implements BookDelegate {

    /**
     * Built by BookStateProvider when getBook first reads it.
     */
    public final kotlin.Lazy bookState;
    /**
     * Built by JumpStateProvider; the constructor reads it to build settingState, so in practice
     * it is never deferred.
     */
    public final kotlin.Lazy<LiveData<jp.co.talvaza.activity.data.book.entity.JumpHistory>> jumpState;
    /**
     * Gets the first JumpPosition of each history, or null when the jump list is empty;
     * Transformations.map reruns the mapper for every new history.
     */
    public final LiveData<jp.co.talvaza.activity.data.book.entity.JumpPosition> settingState;

    public final BookRepository bookRepository;
    public final JumpHistoryRepository jumpHistoryRepository;
    public final MutableLiveData<String> bookIdState;

    public BookJumpHistoryDelegateImpl(
            SavedStateHandle savedStateHandle,
            BookRepository bookRepository,
            JumpHistoryRepository jumpHistoryRepository
    ) {
        super();

        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");

        this.bookRepository = bookRepository;
        this.jumpHistoryRepository = jumpHistoryRepository;

        // Must come before the line that forces jumpState, whose provider reads bookIdState;
        // reordering would give the provider a null field.
        this.bookIdState = savedStateHandle.getLiveData("bookId");
        this.bookState = kotlin.LazyKt.lazy(new BookStateProvider());
        this.jumpState = kotlin.LazyKt.lazy(new JumpStateProvider());
        // Reading jumpState here builds its pipeline during construction, but collection still
        // waits until settingState or jumpState has an active observer.
        this.settingState = Transformations.map((LiveData) jumpState.getValue(), JumpPositionMapper.INSTANCE);
    }

    /**
     * bookIdを更新する。これが変わると本の state も更新される.
     */
    @Override
    public final void setBookId(String bookId) {
        // A null id is rejected with an exception before anything is launched.
        Intrinsics.checkNotNullParameter(bookId, "bookId");

        // Coroutine body that writes the id; it uses the bookId captured from setBookId, not its
        // own constructor arguments, which are not stored.
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "jp.co.talvaza.activity.ui.pdf_reader.PDFObserveBookAndJumpHistoryDelegateImpl$setBookId$1", f = "PDFObserveBookAndJumpHistoryDelegate.kt", l = {}, m = "invokeSuspend")
        final class SetBookIdCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
            SetBookIdCoroutine(String bookId, Continuation<? super SetBookIdCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object response) {
                Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value passed in is a failed Result, so nothing is written on
                // failure.
                kotlin.ResultKt.throwOnFailure(response);
                // Setting the id here feeds both the book pipeline and the jump pipeline, since
                // each one collects bookIdState.
                bookIdState.setValue(bookId);
                return kotlin.Unit.INSTANCE;
            }

            @Override
            public final Continuation<kotlin.Unit> create(Object obj, Continuation<?> continuation) {
                // Each start gets a new instance bound to the given continuation.
                return (Continuation<kotlin.Unit>) (Continuation) new SetBookIdCoroutine(bookId, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object parent, Object parent2) {
                // Builds the instance with the scope and the continuation, then runs the body once
                // with Unit.
                return ((SetBookIdCoroutine) (Object) create((CoroutineScope) parent, (Continuation) parent2)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }

        // Runs on viewModelScope, so setValue is called on the main thread and the write is
        // cancelled if the ViewModel is cleared first.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new SetBookIdCoroutine(null, null));
    }

    @Override
    public final LiveData<BookWithDownload> getBook() {
        // Same instance on every call after the first, so all observers share one book pipeline.
        return (LiveData<BookWithDownload>) bookState.getValue();
    }

    private final class BookStateProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public BookStateProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            BookJumpHistoryDelegateImpl delegate = BookJumpHistoryDelegateImpl.this;
            Flow bookIdFlow = FlowLiveDataConversions.asFlow(delegate.bookIdState);
            // An id equal to the one before it is dropped and does not restart the book lookup.
            Flow wrappedFlow = FlowKt.distinctUntilChanged(bookIdFlow);
            // For each id, ObserveBookAndJumpHistoryBookFlow is called with the collector, the id
            // and this delegate; what it emits becomes the book value.
            Function3 transform = (collector, bookId, continuation) -> ObserveBookAndJumpHistoryBookFlowKt.ObserveBookAndJumpHistoryBookFlow((FlowCollector) collector, (String) bookId, delegate, (Continuation) continuation);
            // A new id cancels the running lookup. The LiveData keeps collecting for 5000 ms after
            // its last observer goes inactive.
            return FlowLiveDataConversions.asLiveData(
                    FlowKt.transformLatest(wrappedFlow, transform),
                    ViewModelKt.getViewModelScope(delegate).getCoroutineContext(),
                    5000L
            );
        }
    }

    /**
     * Same pipeline shape as BookStateProvider, but over ObserveBookAndJumpHistoryJumpFlow; it
     * collects bookIdState on its own, so the two pipelines do not share a subscription.
     */
    private final class JumpStateProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public JumpStateProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            BookJumpHistoryDelegateImpl delegate = BookJumpHistoryDelegateImpl.this;
            Flow bookIdFlow = FlowLiveDataConversions.asFlow(delegate.bookIdState);
            Flow wrappedFlow = FlowKt.distinctUntilChanged(bookIdFlow);
            // For each id, the jump flow function is given the collector, the id and this
            // delegate; its emissions become the jump history value.
            Function3 transform = (collector, bookId, continuation) -> ObserveBookAndJumpHistoryJumpFlowKt.ObserveBookAndJumpHistoryJumpFlow((FlowCollector) collector, (String) bookId, delegate, (Continuation) continuation);
            return FlowLiveDataConversions.asLiveData(
                    FlowKt.transformLatest(wrappedFlow, transform),
                    ViewModelKt.getViewModelScope(delegate).getCoroutineContext(),
                    5000L
            );
        }
    }
}
