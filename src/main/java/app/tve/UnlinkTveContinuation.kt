package app.tve

import app.call.checkResult
import belvador.BelvaDorSourceImpl

/**
 * Throws ClassCastException unless the data source is BelvaDorSourceImpl.
 */
suspend fun UnlinkTveContinuation(holder: ComponentHolder, tveId: String, tvNumber: Int) {
    (holder.settings.dataSource as BelvaDorSourceImpl).unlinkTv(tveId, tvNumber).checkResult()
}
