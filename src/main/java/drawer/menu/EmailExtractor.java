/*
 * Turns a User into its email string, or "" when the user or its email is null. The email is read
 * only once, through the assignment inside the condition.
 */
package drawer.menu;

import jp.co.talvaza.activity.data.user.entity.User;

public final class EmailExtractor extends de.l_2 implements ce.l_2 {
    public static final EmailExtractor INSTANCE = new EmailExtractor(1);

    @Override
    public final Object q(Object obj) {
        User user = (User) obj;
        String email;
        return (user == null || (email = user.getEmail()) == null) ? "" : email;
    }

    public EmailExtractor(int arity) {
        super(arity);
    }
}
