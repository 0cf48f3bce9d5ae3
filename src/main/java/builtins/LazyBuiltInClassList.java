package builtins;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import builtins.j_2;
import builtins.n_2;

import se.e0_2;

public final class LazyBuiltInClassList implements Function0 {
   @NotNull
   public final j_2 builtIns;

   public LazyBuiltInClassList(@NotNull j_2 builtIns) {
      this.builtIns = builtIns;
   }

   @Override
   @NotNull
   public final Object invoke() {
      // Returns four package views in this fixed order, looked up afresh on each call. The module
      // field a must already be set.
      List packages = Arrays.asList(new e0_2[]{this.builtIns.a.w0(n_2.k), this.builtIns.a.w0(n_2.m), this.builtIns.a.w0(n_2.n), this.builtIns.a.w0(n_2.l)});
      return packages;
   }
}
