package app.tve

import common.checkResult
import belvador.BelvaDorSourceImpl

/**
 * Throws ClassCastException unless the data source is BelvaDorSourceImpl.
 */
suspend fun UnlinkTveContinuation(holder: ComponentHolder, tveId: String, tvNumber: Int) {
    (holder.settings.belvaDorSource as BelvaDorSourceImpl).unlinkTv(tveId, tvNumber).checkResult()
}
