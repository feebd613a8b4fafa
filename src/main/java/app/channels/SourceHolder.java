/*
 * Wraps one of six dependency types so they can all be passed around as a single type; each
 * constructor stores its argument and does nothing else.
 */
package app.channels;

import app.preferences.UserPreferences;

import profile.ProfileDataSource;
import profile.ProfileRemoteDataSource;

import app.data.DataRepository;

import app.channel.data.ChannelRepositoryImpl;

import app.data.SettingsRepository;

/** Holds a single dependency; there is one constructor per supported type. */
public final class SourceHolder {
    /**
     * Typed as Object, so a reader must know which constructor was used and cast back to that
     * type; the holder keeps the reference it was given.
     */
    public final Object source;

    public SourceHolder(ProfileDataSource profileDataSource) {
        source = profileDataSource;
    }

    public SourceHolder(ProfileRemoteDataSource remoteDataSource) {
        this.source = remoteDataSource;
    }

    public SourceHolder(UserPreferences sharedPreferences) {
        source = sharedPreferences;
    }

    public SourceHolder(DataRepository dataProvider) {
        this.source = dataProvider;
    }

    public SourceHolder(SettingsRepository settingsRepository) {
        source = settingsRepository;
    }

    public SourceHolder(ChannelRepositoryImpl channelRepository) {
        source = channelRepository;
    }
}
