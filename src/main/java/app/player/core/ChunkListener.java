/*
 * Callback that receives one loaded media chunk: the representation, its segment number, its URL
 * and its byte range as offset and length.
 */
package app.player.core;

import models.Representation;

public interface ChunkListener {
    void onChunkLoaded(Representation representation, int segmentNumber, String url, long rangeOffset, long rangeLength);
}
