package metadata;

/**
 * Registered with the player for its stream metadata.
 */
public interface MetadataObserver {
}
