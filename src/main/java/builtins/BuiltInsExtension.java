/*
 * Marker interface that adds no members to PackageFragmentDescriptor, only a distinct type.
 */
package builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;

public interface BuiltInsExtension extends PackageFragmentDescriptor {
}
