package player.datasource;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Map;

/**
 * Creates the data sources for one kind of track, with the request parameters and headers they
 * carry.
 */
public interface SourceFactory {

    DataSource createDataSource(int trackType);

    Map<String, String> getParameters();

    Map<String, String> getHeaders();

    DataSource createDefaultDataSource();
}
