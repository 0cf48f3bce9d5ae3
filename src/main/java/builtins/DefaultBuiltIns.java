package builtins;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class DefaultBuiltIns extends KotlinBuiltIns {
   @NotNull
   public static final DefaultBuiltIns Instance;

   public DefaultBuiltIns(LockBasedStorageManager storageManager) {
      super(storageManager);
   }

   static {
      // The shared instance is built once during class initialization with its own storage
      // manager. createBuiltInsModule(false) runs on it before it is published in Instance.
      DefaultBuiltIns builtIns = new DefaultBuiltIns(new LockBasedStorageManager("DefaultBuiltIns"));
      builtIns.createBuiltInsModule(false);
      Instance = builtIns;
   }

   public static final class Companion {
   }
}
