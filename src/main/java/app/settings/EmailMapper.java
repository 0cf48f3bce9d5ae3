package app.settings;

import jp.co.talvaza.activity.data.user.entity.User;

/**
 * Maps a user to the email text shown in settings.
 */
public final class EmailMapper extends de.l_2 implements ce.l_2 {
    public static final EmailMapper INSTANCE = new EmailMapper(1);

    @Override
    public final Object q(Object value) {
        User user = (User) value;
        // A missing user or email gives an empty string rather than null.
        return user == null || user.getEmail() == null ? "" : user.getEmail();
    }

    public EmailMapper(int arity) {
        super(arity);
    }
}
