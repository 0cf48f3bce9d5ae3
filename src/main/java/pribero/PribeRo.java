package pribero;

import android.content.Context;

import com.google.android.gms.internal.measurement.v3_2;

import extensions.ViewModelScopeProvider;

import java.util.Set;

import runtime.ParamChecksKt;

public final class PribeRo {

  public interface FlagProvider {

    Set<Boolean> getFlags();
  }

  // At most one binding of the flag is allowed; without one the fix is enabled.
  public static boolean readPribeRoFlag(Context context) {
    ParamChecksKt.checkNotNullParameter(context, "context");
    // The flag set comes from the application-level entry point, so every fragment in the process
    // reads the same bindings.
    Set<Boolean> set = ((FlagProvider) ViewModelScopeProvider.getEntryPoint(FlagProvider.class, v3_2.i(context.getApplicationContext()))).getFlags();
    v3_2.d(set.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
    if (set.isEmpty()) {
      return true;
    } else {
      // With exactly one binding, that binding's value decides whether the fix is on.
      return set.iterator()
          .next();
    }
  }
}
