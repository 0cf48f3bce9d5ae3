/*
 * Shared one-argument function object that returns true only for a non-null User whose isPremium()
 * is true, and false for null.
 */
package app.ui.shelf;

import runtime.Lambda;

import functions.Function1;

import jp.co.talvaza.activity.data.user.entity.User;

public final class PremiumUserPredicate extends Lambda
    implements Function1 {

  public PremiumUserPredicate(int arity) {
    super(arity);
  }

  @Override
  public Object invoke(Object o) {
    User user = (User) o;
    return (user != null) && user.isPremium();
  }

  public static final PremiumUserPredicate instance = new PremiumUserPredicate(1);
}
