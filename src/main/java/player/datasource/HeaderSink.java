/*
 * Lets a source take request headers: first clear them all, then set each name and value.
 */
package player.datasource;

public interface HeaderSink {
    void clearHeaders();
    void setHeader(String header, String value);
}
