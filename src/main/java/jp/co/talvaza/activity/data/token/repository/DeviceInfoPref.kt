/*
 * Keeps a DeviceInfo in preferences through BasePref: fetch rebuilds the object from the stored
 * deviceKey, and save writes that field back inside a bulkEdit block.
 */
package jp.co.talvaza.activity.data.token.repository

import android.content.Context
import jp.co.talvaza.activity.data.token.entity.DeviceInfo
import pref.BasePref
import store.ObjectStorage

/**
 * デバイス情報に関わる永続化データ。
 */
internal class DeviceInfoPref(context: Context) : BasePref(context), ObjectStorage<DeviceInfo> {
    /**
     * deviceKey。
     */
    var deviceKey: String by stringPref()
    /**
     * Each call builds a new DeviceInfo from the value stored now.
     */
    override fun fetch(): DeviceInfo {
        return DeviceInfo(
            deviceKey = deviceKey
        )
    }

    override fun save(data: DeviceInfo) {
        data as DeviceInfo
        bulkEdit {
            deviceKey = data.deviceKey
        }
    }
}
