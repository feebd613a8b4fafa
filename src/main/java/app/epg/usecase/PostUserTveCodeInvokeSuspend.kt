package app.epg.usecase

import belvador.BelvaDorSourceImpl
import repository.TveRepositoryImpl
import app.call.checkResult

/**
 * Requires a TveRepositoryImpl backed by BelvaDorSourceImpl; any other types throw
 * ClassCastException.
 */
internal suspend fun PostUserTveCodeUseCase.invokeSuspend(tveCode: String) {
        ((tveRepository as TveRepositoryImpl).dataSource as BelvaDorSourceImpl).postTveCode(tveCode).checkResult()
    }
