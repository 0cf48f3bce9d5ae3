/*
 * Fetches account data as a Flow for an access token and start and end date strings.
 */
package auth.remote;

import jp.co.talvaza.activity.data.token.entity.Token;

import kotlinx.coroutines.flow.Flow;

public interface AccountFetcher {
    Flow fetchAccountData(Token accessToken, String startDate, String endDate);
}
