/*
 * Builds three lookups over every k_2 constant on each invoke. The first maps the constant to the
 * class named by its s field, the second maps the class named by r to the class named by s, and
 * the third maps the reverse. The result is wrapped in a j_2.a_2. Each name is resolved through
 * builtIns.j(...).r(), and a null name or class stops the build through j_2.a(45) or j_2.a(46) and
 * a throw.
 */
package builtins;

import hg.g0_2;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import builtins.j_2;
import builtins.k_2;

public final class BuiltInMappingsLoader implements Function0 {
   @NotNull
   public final j_2 builtIns;

   public BuiltInMappingsLoader(@NotNull j_2 builtIns) {
      this.builtIns = builtIns;
   }

   @Override
   @NotNull
   public final Object invoke() {
      Object mappings;
      // An EnumMap keyed by k_2 iterates in the declaration order of the constants, whatever order
      // the puts happen in.
      Map primitiveTypeToClassMap = (Map)(new EnumMap((Class)k_2.class));
      Map javaToKotlinClassMap = (Map)(new HashMap());
      Map kotlinToJavaClassMap = (Map)(new HashMap());
      k_2[] primitives = k_2.values();
      int index = 0;
      int count = primitives.length;

      while(index < count) {
         k_2 primitive = primitives[index];
         ++index;
         String javaName = primitive.r.f();
         if (javaName == null) {
            // reports the unexpected null result
            j_2.a(45);
            throw null;
         }

         g0_2 javaClass = this.builtIns.j(javaName).r();
         if (javaClass == null) {
            j_2.a(46);
            throw null;
         }

         String kotlinName = primitive.s.f();
         if (kotlinName == null) {
            j_2.a(45);
            throw null;
         }

         // Uses the same two-step lookup and null handling as for the r name, so both names must
         // resolve before anything is stored.
         g0_2 kotlinClass = this.builtIns.j(kotlinName).r();
         if (kotlinClass == null) {
            j_2.a(46);
            throw null;
         }

         // If two constants resolve to the same class, the later put overwrites the earlier one in
         // the two class-keyed maps.
         primitiveTypeToClassMap.put(primitive, kotlinClass);
         javaToKotlinClassMap.put(javaClass, kotlinClass);
         kotlinToJavaClassMap.put(kotlinClass, javaClass);
      }

      mappings = new j_2.a_2(primitiveTypeToClassMap, javaToKotlinClassMap, kotlinToJavaClassMap);
      return mappings;
   }
}
