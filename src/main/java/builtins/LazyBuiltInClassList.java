/*
 * Function that, when invoked, collects the built-ins module's package views for kotlin,
 * kotlin.collections, kotlin.ranges and kotlin.annotation into a fixed-size list.
 */
package builtins;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;

public final class LazyBuiltInClassList implements Function0 {
   @NotNull
   public final KotlinBuiltIns builtIns;

   /**
    * Only the reference is kept here; the built-ins module is read at invoke time, so it can still
    * be unset when this object is built.
    */
   public LazyBuiltInClassList(@NotNull KotlinBuiltIns builtIns) {
      this.builtIns = builtIns;
   }

   @Override
   @NotNull
   public final Object invoke() {
      // Returns four package views in this fixed order, looked up afresh on each call. The module
      // built-ins module must already be set.
      List packages = Arrays.asList(new PackageViewDescriptor[]{this.builtIns.getBuiltInsModule().getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME), this.builtIns.getBuiltInsModule().getPackage(StandardNames.COLLECTIONS_PACKAGE_FQ_NAME), this.builtIns.getBuiltInsModule().getPackage(StandardNames.RANGES_PACKAGE_FQ_NAME), this.builtIns.getBuiltInsModule().getPackage(StandardNames.ANNOTATION_PACKAGE_FQ_NAME)});
      // Arrays.asList returns a fixed-size list backed by the array, so add or remove on the
      // result throws UnsupportedOperationException.
      return packages;
   }
}
