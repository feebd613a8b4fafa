package ping;

import java.net.InetAddress;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Pings the host named by the "ping.host" setting (this machine unless set) once, through Java's
 * reachability check rather than a ping program (a device or machine need not have one), and
 * returns the reply as ping prints it ("time=23.4 ms"), or an empty text without a reply within
 * five seconds. The time is the network response time shown on the tech support screen.
 */
public final class PingCallable implements Callable<String> {
    public static final PingCallable INSTANCE = new PingCallable();

    @Override
    public String call() throws Exception {
        InetAddress host = InetAddress.getByName(System.getProperty("ping.host", "localhost"));
        long start = System.nanoTime();
        if (!host.isReachable(5000)) {
            return "";
        }
        return String.format(Locale.US, "time=%.1f ms", (System.nanoTime() - start) / 1e6);
    }
}
