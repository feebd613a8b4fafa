package app.epg.usecase

import remote.TveRemoteDataSource
import repository.TveRepositoryImpl
import result.checkResult

/**
 * Requires a TveRepositoryImpl backed by TveRemoteDataSource; any other types throw
 * ClassCastException.
 */
internal suspend fun PostUserTveCodeUseCase.invokeSuspend(tveCode: String) {
        ((tveRepository as TveRepositoryImpl).dataSource as TveRemoteDataSource).postTveCode(tveCode).checkResult()
    }
