package builtins;

import org.jetbrains.annotations.NotNull;

import builtins.j_2;

public final class DefaultBuiltIns extends j_2 {
   @NotNull
   public static final DefaultBuiltIns Instance;

   public DefaultBuiltIns(gg.d_2 storageManager) {
      super(storageManager);
   }

   static {
      // The shared instance is built once during class initialization with its own storage
      // manager. c(false) runs on it before it is published in Instance.
      DefaultBuiltIns builtIns = new DefaultBuiltIns(new gg.d_2("DefaultBuiltIns"));
      builtIns.c(false);
      Instance = builtIns;
   }

   public static final class Companion {
   }
}
