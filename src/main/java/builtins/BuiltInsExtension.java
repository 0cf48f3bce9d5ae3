package builtins;

import se.a0_2;

/**
 * Marker type that adds no members to the interface it extends.
 */
public interface BuiltInsExtension extends a0_2 {
}
