package adverts;

import ads.AdvertsData;

/**
 * Stand-in: the ads service is not rebuilt in this port. Creates the ads implementation for a
 * request, or null when it does not handle it.
 */
public interface AdProvider {

    AdInterface create(AdvertsData request);
}
