package track;

/**
 * A track given to the player beside the content: a subtitle file or the thumbnail data.
 */
public class SideloadedTrack {
    public enum Type {
        SUBTITLE,
        THUMBNAIL
    }

    public final Type type;
    public final String url;
    public final String mimeType;
    public final long commandsDataOffset;
    public final long startOffset;
    public final long endOffset;
    public final int flags;
    public final String language;
    public final String name;
    public final String id;

    public SideloadedTrack(Type type, String url, String mimeType, long commandsDataOffset, long startOffset, long endOffset, int flags, String language, String name, String id) {
        this.type = type;
        this.url = url;
        this.mimeType = mimeType;
        this.commandsDataOffset = commandsDataOffset;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.flags = flags;
        this.language = language;
        this.name = name;
        this.id = id;
    }
}
