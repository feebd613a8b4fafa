package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import app.logging.Logger2;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The player SDK's connectivity check (PlayerSDK.log): the system's connectivity manager and a
 * host whose name must resolve for the network to count as usable. The same code is the
 * (Context, String) part of app.util2.TaggedHolder.
 */
public class ConnectivityChecker {

    public final ConnectivityManager connectivityManager;
    public final String host;

    public ConnectivityChecker(Context context, String host) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.host = host;
    }

    public boolean hasConnectivity() {
        try {
            // getByName may block on a DNS lookup; an empty address or an unknown host both count
            // as no connectivity.
            String hostAddress = InetAddress.getByName(host).getHostAddress();
            if (hostAddress != null && !hostAddress.equals("")) {
                return true;
            }
            Logger2.warn("ConnectivityCheck", "Unable to resolve host " + host + ", assuming no connectivity.");
            return false;
        } catch (UnknownHostException e) {
            Logger2.warn("ConnectivityCheck", "Unknown host " + host + ", assuming no connectivity.");
            return false;
        }
    }
}
