package ping;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

/**
 * Pings the host named by the "ping.host" setting (this machine unless set) once and returns what
 * ping printed, line by line. The time it reports is the network response time shown on the tech
 * support screen.
 */
public final class PingCallable implements Callable<String> {
    public static final PingCallable INSTANCE = new PingCallable();

    @Override
    public String call() throws Exception {
        Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", System.getProperty("ping.host", "localhost")});
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
            return output.toString();
        } finally {
            reader.close();
            process.destroy();
        }
    }
}
