@file:JvmName("DeviceConfig")

package util

/**
 * True on a tablet (smallest screen width of 600 dp or more); MainActivity sets it when it starts, and
 * screens read it to choose their tablet sizes.
 */
@JvmField
var isTablet: Boolean = false
