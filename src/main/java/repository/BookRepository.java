/*
 * Declares book fetches keyed by a token and ids, each returned as a Kotlin Flow.
 */
package repository;

import java.util.Map;

import jp.co.talvaza.activity.data.search_result.entity.BookBodyPage;
import jp.co.talvaza.activity.data.token.entity.Token;

import kotlinx.coroutines.flow.Flow;

import app.data.migration.ResultWrapper;

public interface BookRepository {
    Flow fetchBookData(Token token, String bookId);

    /**
     * The pages come as a string-keyed map inside a ResultWrapper.
     */
    Flow<ResultWrapper<Map<String, BookBodyPage>>> fetchBookBodyPages(Token token, String bookId, String bodyId);
}
