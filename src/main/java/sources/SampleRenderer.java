package sources;

/**
 * Marker shared by the builder forms of MappingSource and ValueSource.
 */
public interface SampleRenderer {
}
