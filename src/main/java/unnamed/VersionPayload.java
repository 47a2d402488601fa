/*
 * Serializes a version reply as the server's msize in a 32-bit field, followed by the version
 * string as a length-prefixed run of UTF-8 bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Rversion (kind 23): the server's msize[4] and the version[s] it answers with. */
public final class VersionPayload implements Payload {
    public final int kind;
    public final NinePFileServer server;
    public final String version;

    public VersionPayload(int kind, NinePFileServer server, String version) {
        this.kind = kind;
        this.server = server;
        this.version = version;
    }

    @Override
    public final void writeTo(PacketWriter w) {
        w.writeU32(this.server.msize);
        byte[] bytes = this.version.getBytes(StandardCharsets.UTF_8);
        // The prefix is the encoded byte count, which differs from the string's char count for
        // non-ASCII text.
        w.writeLength(bytes.length);
        w.writeBytes(bytes, 0, bytes.length);
    }
}
