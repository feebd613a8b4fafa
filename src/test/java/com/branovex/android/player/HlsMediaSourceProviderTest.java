/*
 * Checks which of two SourceFactory instances StreamDataSourceFactory uses for a given data type.
 * Each stub factory hands back a fixed DataSource from createDefaultDataSource, so object identity
 * shows which factory answered.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertSame;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import player.datasource.SourceFactory;

public class HlsMediaSourceProviderTest {

    /**
     * Only createDefaultDataSource returns something usable; createDataSource returns null and
     * parameters and headers are empty, so the assertions can only pass through the default
     * source.
     */
    private static SourceFactory factoryOf(final DataSource source) {
        return new SourceFactory() {
            @Override
            public DataSource createDataSource(int trackType) {
                return null;
            }

            @Override
            public Map<String, String> getParameters() {
                return Collections.emptyMap();
            }

            @Override
            public Map<String, String> getHeaders() {
                return Collections.emptyMap();
            }

            @Override
            public DataSource createDefaultDataSource() {
                return source;
            }
        };
    }

    @Test
    public void dataTypeFourUsesTheFirstFactoryAndAllOthersTheSecond() {
        DataSource first = new FileDataSource();
        DataSource second = new FileDataSource();
        HlsMediaSourceProvider.StreamDataSourceFactory factory =
                new HlsMediaSourceProvider.StreamDataSourceFactory(factoryOf(first), factoryOf(second));

        // assertSame also shows that the DataSource is returned as is, not wrapped.
        assertSame(first, factory.createDataSource(4));
        assertSame(second, factory.createDataSource(0));
        // Types 0 and 3 both go to the second factory, standing for the non-4 case.
        assertSame(second, factory.createDataSource(3));
    }
}
