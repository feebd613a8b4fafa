package app.sentinel;

public enum NoOpQueue implements bd.a_2<Object> {
    INSTANCE,
    NEVER;

    @Override
    public void clear() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean g(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object h() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    /**
     * Keeps only bit 2 of the requested mode; every other requested bit is dropped.
     */
    @Override
    public int l(int requestedMode) {
        return requestedMode & 2;
    }
}
