package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The guest's request protocol (HostRequestServer): one request line, one reply line, "OK ..." or
 * "ERR message". ENTRIES are the request verbs the server knows.
 */
public final class ControlProtocol {
    public static final Set<String> ENTRIES = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            "open", "vm", "headless", "forward", "notify", "status", "stop", "restart")));

    private ControlProtocol() {
    }

    /** The message fit for one reply line: line breaks become spaces. */
    public static String sanitize(String message) {
        return message.replace('\r', ' ').replace('\n', ' ').trim();
    }
}
