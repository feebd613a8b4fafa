package app.player.core;

import app.player.events.MetadataSource;

public interface MetadataListener {
    void onMetadataUpdate(MetadataSource source, Object data);

    void onMetadata(MetadataSource.Item item);
}
