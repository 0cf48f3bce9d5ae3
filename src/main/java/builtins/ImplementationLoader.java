/*
 * Stateless function, shared through INSTANCE, that finds a BuiltIns implementation with
 * ServiceLoader, using the class loader of BuiltIns itself, and returns the first one found. If
 * none is registered it throws IllegalStateException; when several are registered, the one
 * returned is whichever comes first in ServiceLoader's iteration order.
 */
package builtins;

import java.util.ServiceLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class ImplementationLoader extends Lambda<BuiltIns> implements Function0<BuiltIns> {
   public static final ImplementationLoader INSTANCE;

   @Override
   @NotNull
   public final BuiltIns invoke() {
      ClassLoader classLoader = BuiltIns.class.getClassLoader();
      ServiceLoader implementations = ServiceLoader.load(BuiltIns.class, classLoader);
      Intrinsics.checkNotNullExpressionValue(implementations, "implementations");
      // firstOrNull stops after the first element, and ServiceLoader creates providers only as it
      // iterates, so later providers are never instantiated.
      BuiltIns implementation = (BuiltIns)CollectionsKt.firstOrNull(implementations);
      if (implementation == null) {
         throw new IllegalStateException(
                 "No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager"
         );
      } else {
         return implementation;
      }
   }

   static {
      // Arity 0 matches Function0, because invoke takes no arguments.
      INSTANCE = new ImplementationLoader(0);
   }

   public ImplementationLoader(int arity) {
      super(arity);
   }
}
