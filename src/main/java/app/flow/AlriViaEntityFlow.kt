package app.flow

import app.alrivia.AlriViaEntity
import app.settings.proto.AlriVia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The stored design settings as entities. */
fun Flow<AlriVia>.asEntityFlow(): Flow<AlriViaEntity?> = map { AlriViaEntity(it.design) }
