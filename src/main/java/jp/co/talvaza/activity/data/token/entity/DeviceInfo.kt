/*
 * Holds a device key; the overridden toString prints it in full.
 */
package jp.co.talvaza.activity.data.token.entity

data class DeviceInfo(
    val deviceKey: String
) {
    override fun toString(): String = "DeviceInfo(deviceKey=$deviceKey)"
}
