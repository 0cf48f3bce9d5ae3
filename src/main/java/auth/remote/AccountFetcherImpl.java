/*
 * Implements AccountFetcher by packing this instance, the token and the date range into a
 * CoroutineLauncher. That launcher is wrapped in d0_2 and handed, with o0_2.b, to dh.b_2.x, whose
 * result is returned.
 */
package auth.remote;

import jp.co.talvaza.activity.data.token.entity.Token;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.d0_2;

import tg.o0_2;

public final class AccountFetcherImpl implements AccountFetcher {

    public final repository.BookSearchService dataSource;

    public AccountFetcherImpl(repository.BookSearchService dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Flow fetchAccountData(Token accessToken, String startDate, String endDate) {
        // The trailing null fills the last constructor argument; the launcher receives this
        // instance and so can reach dataSource.
        CoroutineLauncher coroutineLauncher = new CoroutineLauncher(this, accessToken, startDate, endDate, null);
        return dh.b_2.x(new d0_2(coroutineLauncher), o0_2.b);
    }
}
