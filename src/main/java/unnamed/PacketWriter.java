/*
 * Encodes a 9P message body straight onto the output stream, little-endian, with every integer
 * writer going through write; an IOException is rethrown as the unchecked UncheckedIOException, so
 * callers need no throws clause.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** Writes a 9P message body: little-endian integers and bytes. */
public final class PacketWriter {
    private final OutputStream out;

    public PacketWriter(OutputStream out) {
        this.out = out;
    }

    public void writeBytes(byte[] bytes, int offset, int count) {
        try {
            out.write(bytes, offset, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void write(long value, int bytes) {
        byte[] encoded = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            // Byte i takes bits 8*i upward, so 0x1234 written as two bytes comes out 0x34 then
            // 0x12; bits above the chosen width are dropped.
            encoded[i] = (byte) (value >>> (8 * i));
        }
        writeBytes(encoded, 0, bytes);
    }

    public void writeU8(int value) {
        write(value, 1);
    }

    /** A string's or list's length, u16. */
    public void writeLength(int value) {
        write(value, 2);
    }

    public void writeU32(long value) {
        write(value, 4);
    }

    public void writeU64(long value) {
        write(value, 8);
    }
}
