package builtins;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import builtins.n_2;

import se.y_2;

import ve.g0_2;

public final class BuiltInsClassLazy extends Lambda implements Function0 {
   @NotNull
   public final y_2 module;

   public BuiltInsClassLazy(@NotNull g0_2 module) {
      super(0);
      this.module = module;
   }

   @Override
   @Nullable
   public final Object invoke() {
      // The lookup result is returned unchecked and may be null. It is computed from the module
      // each time this is invoked.
      return this.module.w0(n_2.h).y();
   }
}
