/*
 * Service contract that creates a PackageFragmentProvider for built-in declarations from a storage
 * manager, a module, class descriptor factories, a declaration filter, an additional class parts
 * provider and a feature flag. Its Companion holds one lazily resolved implementation.
 * implementationLazy runs ImplementationLoader on first access. In PUBLICATION mode, concurrent
 * first accesses may each run the loader, but only the first result stored is kept and returned to
 * everyone.
 */
package builtins;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public interface BuiltIns {
   @NotNull
   PackageFragmentProvider createBuiltIns(@NotNull StorageManager storageManager, @NotNull ModuleDescriptor moduleDescriptor, @NotNull Iterable<? extends ClassDescriptorFactory> classDescriptorFactories, @NotNull PlatformDependentDeclarationFilter platformDependentDeclarationFilter, @NotNull AdditionalClassPartsProvider additionalClassPartsProvider, boolean isAdditionalBuiltInsFeatureSupported);

   /**
    * Points at the single Companion instance, so callers can reach the lazy implementation through
    * the interface type.
    */
   @NotNull
   Companion COMPANION = Companion.INSTANCE;

   final class Companion {
      public static final Companion INSTANCE = new Companion();

      // the implementation is found once through ServiceLoader
      public static final Lazy<BuiltIns> implementationLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ImplementationLoader.INSTANCE);
   }
}
