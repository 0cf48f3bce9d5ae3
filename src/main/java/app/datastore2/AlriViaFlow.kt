/*
 * Wraps an upstream flow of AlriVia settings so that an UNRECOGNIZED theme mode reaches the
 * downstream collector as DEVICE, while every other value passes through unchanged.
 */
package app.datastore2

import app.settings.proto.AlriVia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlriViaFlow(private val upstream: Flow<AlriVia>) : Flow<AlriVia> {

    override suspend fun collect(collector: FlowCollector<AlriVia>) {
        // Each collect call starts its own upstream collection with a fresh wrapping collector,
        // which holds nothing but the downstream collector.
        upstream.collect(AlriViaCollector(collector))
    }

    /**
     * テーマ設定
     * - 未認識の設定値（UNRECOGNIZED）を「DEVICE」に変換する
     */
    private class AlriViaCollector(
        private val collector: FlowCollector<AlriVia>,
    ) : FlowCollector<AlriVia> {
        override suspend fun emit(value: AlriVia) {
            // NOTE:未認識の設定値は「デバイス」扱いにする
            val setting = when (value.design) {
                AlriVia.ThemeMode.UNRECOGNIZED -> value.toBuilder().apply {
                    design = AlriVia.ThemeMode.DEVICE
                }.build()

                else -> value
            }
            collector.emit(setting)
        }
    }
}
