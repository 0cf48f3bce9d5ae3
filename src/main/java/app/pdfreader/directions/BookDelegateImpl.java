package app.pdfreader.directions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

import de.j_2;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import kotlinx.coroutines.flow.Flow;

import usecase.BookRepository;

import tg.d0_2;

/**
 * 本に付随する情報を照会するクラス
 */
public final class BookDelegateImpl extends ViewModel implements BookDelegate {

    /**
     * This is the same pattern as the jump-history variant, but it only tracks the book. The book
     * id lives in saved state so it is restored after recreation.
     */
    public final qd.l_2 bookState;

    public final BookRepository bookRepository;
    public final g0_2<String> bookIdState;

    public BookDelegateImpl(
            SavedStateHandle savedStateHandle,
            BookRepository bookRepository) {
        super();

        j_2.f(savedStateHandle, "savedStateHandle");

        this.bookRepository = bookRepository;

        this.bookIdState = (g0_2) savedStateHandle.b();
        // The book LiveData is built lazily on first getBook call, collecting on the ViewModel
        // scope.
        this.bookState = androidx.emoji2.text.b_2.m0(new BookStateProvider());
    }

    /**
     * bookIdを更新する。これが変わると本の state も更新される.
     */
    @Override
    public final void setBookId(String bookId) {
        j_2.f(bookId, "bookId");

        // This coroutine updates the saved book id. Because the stream is distinct, setting the
        // same id again does not reload the book.
        @wd.e_2(c = "jp.co.talvaza.activity.ui.pdf_reader.PDFObserveBookDelegateImpl$setBookId$1", f = "PDFObserveBookDelegate.kt", l = {}, m = "invokeSuspend")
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
            BookDelegateImpl delegate = BookDelegateImpl.this;
            // The saved-state LiveData is turned into a flow and deduplicated before the book
            // lookup runs for each new id.
            Flow bookIdFlow = androidx.lifecycle.m_2.a(delegate.bookIdState);
            kotlinx.coroutines.flow.w_2 wrappedFlow = new kotlinx.coroutines.flow.w_2(bookIdFlow);
            ObserveBookFlow transform = new ObserveBookFlow(null, delegate);
            return androidx.lifecycle.m_2.b(
                    new wg.k_2<>(transform, wrappedFlow, ud.g_2.r, -2, vg.f_2.SUSPEND),
                    dh.n_2.r(delegate).o(),
                    2
            );
        }
    }
}
