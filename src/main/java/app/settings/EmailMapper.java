/*
 * Maps a User to its email, yielding "" when the user or its email is null, so this mapper never
 * returns null.
 */
package app.settings;

import jp.co.talvaza.activity.data.user.entity.User;

public final class EmailMapper implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final EmailMapper INSTANCE = new EmailMapper(1);

    @Override
    public final Object invoke(Object value) {
        // A non-null value that is not a User fails this cast.
        User user = (User) value;
        return user == null || user.getEmail() == null ? "" : user.getEmail();
    }

    public EmailMapper(int arity) {
    }
}
