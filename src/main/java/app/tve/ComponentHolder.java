package app.tve;

import kotlinx.coroutines.CoroutineDispatcher;
import repository.TveRepositoryImpl;

/**
 * Keeps a dispatcher and the TVE repository exactly as they are given.
 */
public final class ComponentHolder implements Holder {

    public final CoroutineDispatcher            repository;
    public final TveRepositoryImpl settings;

    public ComponentHolder(
            CoroutineDispatcher repository,
            TveRepositoryImpl settings
    ) {
        this.repository = repository;
        this.settings = settings;
    }
}
