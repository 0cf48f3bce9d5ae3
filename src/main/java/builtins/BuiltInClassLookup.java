/*
 * Function that resolves a fully qualified name, passed as an untyped argument, to a class found
 * in a built-ins package fragment of the module held in builtIns.a. Failing to get the fragment,
 * finding nothing at that name, or finding something other than an se.e_2 each end in a throw, so
 * a normal return is always an se.e_2.
 */
package builtins;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import builtins.j_2;
import builtins.n_2;

import ve.g0_2;

public final class BuiltInClassLookup implements Function1 {
   @NotNull
   public final j_2 builtIns;

   public BuiltInClassLookup(@NotNull j_2 builtIns) {
      this.builtIns = builtIns;
   }

   @Override
   @NotNull
   public final Object invoke(Object value) {
      // The argument must be a qf.d_2; any other type makes this cast throw ClassCastException.
      qf.d_2 fqName = (qf.d_2)value;
      g0_2 module = this.builtIns.a;
      qf.b_2 builtinId = n_2.k;
      ag.k_2 builtinPackageFragment = module.w0(builtinId).y();
      // If j_2.a(10) returns, the throw null that follows raises a NullPointerException, so this
      // branch never returns normally.
      if (builtinPackageFragment == null) {
         j_2.a(10);
         throw null;
      } else {
         se.h_2 builtinClass = builtinPackageFragment.e(fqName, ze.c_2.FROM_BUILTINS);
         if (builtinClass == null) {
            throw new AssertionError("Built-in class " + builtinId.c(fqName) + " is not found");
         } else if (!(builtinClass instanceof se.e_2)) {
            throw new AssertionError("Must be a class descriptor " + fqName + ", but was " + builtinClass);
         } else {
            return (se.e_2)builtinClass;
         }
      }
   }
}
