package app.tve;

import kotlinx.coroutines.CoroutineDispatcher;
import builders.ListBuilder;

/**
 * Keeps a dispatcher and a list builder exactly as they are given.
 */
public final class ComponentHolder implements Holder {

    public final CoroutineDispatcher            repository;
    public final ListBuilder settings;

    public ComponentHolder(
            CoroutineDispatcher repository,
            ListBuilder settings
    ) {
        this.repository = repository;
        this.settings = settings;
    }
}
