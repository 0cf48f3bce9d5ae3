/*
 * Reads the DisableFragmentGetContextFix binding through the application's Hilt entry point.
 * HiltAudioPlayBaseFragment stores the result to decide whether getContext may return its wrapper
 * without a host context.
 */
package pribero;

import android.content.Context;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.Preconditions;


import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class PribeRo {

  public interface FlagProvider {

    Set<Boolean> getFlags();
  }

  // At most one binding of the flag is allowed; without one the fix is enabled.
  public static boolean readPribeRoFlag(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // The entry point is looked up on the application, so every caller reads the same set.
    Set<Boolean> set = EntryPoints.get(Contexts.getApplication(context.getApplicationContext()), FlagProvider.class).getFlags();
    Preconditions.checkState(set.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
    if (set.isEmpty()) {
      return true;
    } else {
      // With exactly one binding, its Boolean value is returned.
      return set.iterator()
          .next();
    }
  }
}
