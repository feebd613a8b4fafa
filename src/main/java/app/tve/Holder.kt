package app.tve

/**
 * The use case that unlinks a TV from the user (see UnlinkTveContinuation).
 */
interface Holder
