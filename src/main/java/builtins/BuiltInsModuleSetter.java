/*
 * One-shot action that stores module into builtIns.a. If a module is already stored it throws an
 * AssertionError naming both modules, so the slot can be filled only once per builtIns.
 */
package builtins;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import builtins.j_2;

import ve.g0_2;

public final class BuiltInsModuleSetter implements Function0 {
   @NotNull
   public final j_2 builtIns;
   @NotNull
   public final g0_2 module;

   /**
    * builtIns arrives as an re.h_2 but is stored in a j_2 field, so re.h_2 must be assignable to
    * j_2.
    */
   public BuiltInsModuleSetter(@NotNull re.h_2 builtIns, @NotNull g0_2 module) {
      this.builtIns = builtIns;
      this.module = module;
   }

   @Override
   public final Object invoke() {
      if (this.builtIns.a != null) {
         throw new AssertionError("Built-ins module is already set: " + this.builtIns.a + " (attempting to reset to " + this.module + ")");
      } else {
         this.builtIns.a = this.module;
         // Returns null as the function result; callers run this action only for its side effect.
         return null;
      }
   }
}
