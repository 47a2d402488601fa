package unnamed;

import java.io.IOException;

/** Data from the VNC server that cannot be decoded. */
public final class DecodingException extends IOException {
    public DecodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
