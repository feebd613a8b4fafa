package adverts;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the ads service is not rebuilt in this port, so no provider is registered and a
 * config with adverts data fails with "Ad request is not supported".
 */
public final class AdProviders {

    public static final List<AdProvider> PROVIDERS = new ArrayList<>();

    private AdProviders() {
    }
}
