package builtins;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

import se.b0_2;
import se.y_2;

/**
 * Factory for built-ins. The implementation is found at run time rather than referenced directly.
 */
public interface BuiltIns {
   @NotNull
   b0_2 createBuiltIns(@NotNull gg.m_2 storageManager, @NotNull y_2 moduleDescriptor, @NotNull Iterable<? extends ue.b_2> classDescriptorFactories, @NotNull ue.c_2 platformDependentDeclarationFilter, @NotNull ue.a_2 additionalClassPartsProvider, boolean isAdditionalBuiltInsFeatureSupported);

   @NotNull
   Companion COMPANION = Companion.INSTANCE;

   /**
    * With PUBLICATION mode, concurrent first reads may each run the loader, but only one result is
    * kept.
    */
   final class Companion {
      public static final Companion INSTANCE = new Companion();

      // the implementation is found once through ServiceLoader
      public static final Lazy<BuiltIns> implementationLazy = androidx.emoji2.text.b_2.l0(LazyThreadSafetyMode.PUBLICATION, ImplementationLoader.INSTANCE);
   }
}
