/*
 * Decodes a 9P message body through one cursor, position, that every read advances, so fields must
 * be read in the order the message lays them out; reading past the array's end throws.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Reads a 9P message body: little-endian integers and strings (u16 length, then UTF-8). */
public final class PacketReader {
    private final byte[] data;
    public int position;

    public PacketReader(byte[] data) {
        this.data = data;
    }

    private long read(int bytes) {
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            // Byte i lands at bits 8*i, so bytes 0x34 0x12 give 0x1234; the 0xffL mask keeps a
            // negative byte from sign-extending over the higher bits.
            value |= (data[position++] & 0xffL) << (8 * i);
        }
        return value;
    }

    public int readU16() {
        return (int) read(2);
    }

    public long readU32() {
        return read(4);
    }

    public long readU64() {
        return read(8);
    }

    public String readString() {
        int length = readU16();
        String text = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return text;
    }
}
