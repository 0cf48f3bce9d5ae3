/*
 * Contract for saving a token along with a page count, media code and MAC address.
 */
package app.reader.downloadlog;

import jp.co.talvaza.activity.data.token.entity.Token;

public interface TokenSaver {
    Object saveToken(Token token, int totalPage, String mediaCode, String macAddress, ContinuationHandle continuation);
}
