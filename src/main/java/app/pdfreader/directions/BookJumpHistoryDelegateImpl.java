package app.pdfreader.directions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.v0_2;

import de.j_2;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import kotlinx.coroutines.flow.Flow;

import usecase.BookRepository;
import usecase.JumpHistoryRepository;

import tg.d0_2;

/**
 * 本に付随する情報を照会するクラス
 */
public final class BookJumpHistoryDelegateImpl extends ViewModel implements BookDelegate {

    public final qd.l_2 bookState;
    public final qd.l_2 jumpState;
    public final e0_2 settingState;

    public final BookRepository bookRepository;
    public final JumpHistoryRepository jumpHistoryRepository;
    public final g0_2<String> bookIdState;

    /**
     * This ViewModel exposes the book and its latest jump position, both keyed by a book id kept
     * in saved state so it survives process death.
     */
    public BookJumpHistoryDelegateImpl(
            SavedStateHandle savedStateHandle,
            BookRepository bookRepository,
            JumpHistoryRepository jumpHistoryRepository
    ) {
        super();

        j_2.f(savedStateHandle, "savedStateHandle");

        this.bookRepository = bookRepository;
        this.jumpHistoryRepository = jumpHistoryRepository;

        this.bookIdState = (g0_2) savedStateHandle.b();
        // Both states are lazy and build their LiveData on first access. Each one restarts its
        // lookup whenever the book id changes.
        this.bookState = androidx.emoji2.text.b_2.m0(new BookStateProvider());
        this.jumpState = androidx.emoji2.text.b_2.m0(new JumpStateProvider());
        // The latest jump position is derived from the jump history LiveData. Reading it forces
        // the jump state to be created here, at construction time.
        this.settingState = v0_2.b((LiveData) jumpState.getValue(), JumpPositionMapper.INSTANCE);
    }

    /**
     * bookIdを更新する。これが変わると本の state も更新される.
     */
    @Override
    public final void setBookId(String bookId) {
        j_2.f(bookId, "bookId");

        // The book id is written on the ViewModel scope's main-thread context through the LiveData
        // setter. A change re-triggers both the book and the jump lookups.
        @wd.e_2(c = "jp.co.talvaza.activity.ui.pdf_reader.PDFObserveBookAndJumpHistoryDelegateImpl$setBookId$1", f = "PDFObserveBookAndJumpHistoryDelegate.kt", l = {}, m = "invokeSuspend")
        final class SetBookIdCoroutine extends wd.h_2 implements ce.p_2 {
            SetBookIdCoroutine(String bookId, ud.d_2<? super SetBookIdCoroutine> continuation) {
                super(2, (ud.d_2) continuation);
            }

            @Override
            public final Object j(Object response) {
                vd.a_2 coroutineSingletons = vd.a_2.COROUTINE_SUSPENDED;
                qd.j_2.b(response);
                bookIdState.l(bookId);
                return qd.w_2.a;
            }

            @Override
            public final ud.d_2<qd.w_2> c(Object obj, ud.d_2<?> continuation) {
                return (ud.d_2<qd.w_2>) (ud.d_2) new SetBookIdCoroutine(bookId, (ud.d_2) continuation);
            }

            @Override
            public final Object p(Object parent, Object parent2) {
                return ((SetBookIdCoroutine) c((d0_2) parent, (ud.d_2) parent2)).j(qd.w_2.a);
            }
        }

        androidx.emoji2.text.b_2.k0(dh.n_2.r(this),
                null, null,
                new SetBookIdCoroutine(null, null), 3);
    }

    @Override
    public final LiveData<BookWithDownload> getBook() {
        return (LiveData<BookWithDownload>) bookState.getValue();
    }

    private final class BookStateProvider extends de.l_2 implements ce.a_2 {

        public BookStateProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            BookJumpHistoryDelegateImpl delegate = BookJumpHistoryDelegateImpl.this;
            Flow bookIdFlow = androidx.lifecycle.m_2.a(delegate.bookIdState);
            kotlinx.coroutines.flow.w_2 wrappedFlow = new kotlinx.coroutines.flow.w_2(bookIdFlow);
            ObserveBookAndJumpHistoryBookFlow transform = new ObserveBookAndJumpHistoryBookFlow(null, delegate);
            // The transform is applied to the distinct book-id flow, so an unchanged id does not
            // trigger a reload. Suspend buffering applies backpressure to the upstream instead of
            // dropping values.
            return androidx.lifecycle.m_2.b(
                    new wg.k_2<>(transform, wrappedFlow, ud.g_2.r, -2, vg.f_2.SUSPEND),
                    dh.n_2.r(delegate).o(),
                    2
            );
        }
    }

    private final class JumpStateProvider extends de.l_2 implements ce.a_2 {

        public JumpStateProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            BookJumpHistoryDelegateImpl delegate = BookJumpHistoryDelegateImpl.this;
            Flow bookIdFlow = androidx.lifecycle.m_2.a(delegate.bookIdState);
            kotlinx.coroutines.flow.w_2 wrappedFlow = new kotlinx.coroutines.flow.w_2(bookIdFlow);
            ObserveBookAndJumpHistoryJumpFlow transform = new ObserveBookAndJumpHistoryJumpFlow(null, delegate);
            return androidx.lifecycle.m_2.b(
                    new wg.k_2<>(transform, wrappedFlow, ud.g_2.r, -2, vg.f_2.SUSPEND),
                    dh.n_2.r(delegate).o(),
                    2
            );
        }
    }
}
