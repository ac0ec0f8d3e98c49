// Part of the backend stand-in: the test JVM trusts the stand-in's certificate from its first
// test on, before any code of the app makes its first HTTPS client.
package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class TrustFirst extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        Backend.serverContext();
    }
}
