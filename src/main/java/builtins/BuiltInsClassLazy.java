/*
 * Deferred lookup that, when invoked, returns the member scope of the kotlin.reflect package as
 * seen from the stored module. Each call repeats the lookup, so any caching has to come from
 * whatever wraps this function.
 */
package builtins;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

public final class BuiltInsClassLazy extends Lambda implements Function0 {
   @NotNull
   public final ModuleDescriptor module;

   /**
    * The constructor requires a ModuleDescriptorImpl but keeps it only as a ModuleDescriptor, the
    * type invoke needs.
    */
   public BuiltInsClassLazy(@NotNull ModuleDescriptorImpl module) {
      super(0);
      this.module = module;
   }

   @Override
   @Nullable
   public final Object invoke() {
      return this.module.getPackage(StandardNames.KOTLIN_REFLECT_FQ_NAME).getMemberScope();
   }
}
