/*
 * Decompresses one ZRLE rectangle's zlib data from a stream. The constructor takes how many
 * compressed bytes of the rect remain. readByte pulls those bytes on demand through fillInput and
 * serves output from a 256-byte buffer, and readPixel and readRunLength build values from those
 * bytes. checkFinished consumes the rest of the rect and fails if it inflates to anything more.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class ZrleInflater {
    /**
     * Its navigator field is the byte array used for each compressed input chunk; a chunk is at
     * most that array's length.
     */
    public final ZrleDecoder buffers;
    public final Inflater inflater;
    public final DataInputStream input;
    public final byte[] outBuffer;
    /**
     * available counts the unread bytes in outBuffer starting at bufPos; remaining counts the
     * compressed bytes of this rect still on the stream.
     */
    public int available;
    public int bufPos;
    public int remaining;

    public ZrleInflater(ZrleDecoder buffers, Inflater inflater, DataInputStream data, int i) {
        this.buffers = buffers;
        // A null inflater fails here with NullPointerException.
        inflater.getClass();
        this.inflater = inflater;
        this.input = data;
        this.remaining = i;
        this.outBuffer = new byte[256];
    }

    // Consumes the rect's remaining compressed bytes; they must not inflate to any further output.
    public final void checkFinished() throws IOException, DataFormatException {
        if (this.available > 0) {
            throw new DecodingException("ZRLE: rect data longer than its tiles", null);
        }
        while (true) {
            Inflater inflater = this.inflater;
            if (inflater.needsInput() && this.remaining > 0) {
                fillInput();
            }
            if (inflater.inflate(this.outBuffer) > 0) {
                throw new DecodingException("ZRLE: rect data longer than its tiles", null);
            }
            if (!inflater.needsInput()) {
                throw new DecodingException("ZRLE: inflater made no progress", null);
            }
            if (this.remaining <= 0) {
                break;
            }
        }
    }

    public final void fillInput() throws IOException {
        int remaining = this.remaining;
        ZrleDecoder buffers = this.buffers;
        int count = Math.min(remaining, ((byte[]) buffers.navigator).length);
        byte[] buffer = (byte[]) buffers.navigator;
        // readFully blocks until count bytes arrive or throws EOFException, so a short stream
        // fails instead of feeding partial data.
        this.input.readFully(buffer, 0, count);
        this.inflater.setInput(buffer, 0, count);
        this.remaining -= count;
    }

    public final int readByte() throws IOException, DataFormatException {
        while (true) {
            int available = this.available;
            byte[] buffer = this.outBuffer;
            // Buffered bytes are served first; only an empty buffer triggers more inflation.
            if (available != 0) {
                byte b = buffer[this.bufPos];
                this.bufPos++;
                this.available = available - 1;
                return b & 255;
            }
            Inflater inflater = this.inflater;
            // A finished stream while bytes are still requested means the tiles asked for more
            // data than was compressed.
            if (inflater.finished()) {
                throw new DecodingException("ZRLE: inflater finished early", null);
            }
            if (inflater.needsInput() && this.remaining > 0) {
                fillInput();
            }
            int inflated = inflater.inflate(buffer);
            // Zero output is an error whether input is exhausted or present, so the loop never
            // spins without progress.
            if (inflated > 0) {
                this.bufPos = 0;
                this.available = inflated;
            } else {
                if (inflater.needsInput()) {
                    throw new DecodingException("ZRLE: inflater needs more input but none queued", null);
                }
                throw new DecodingException("ZRLE: inflater made no progress", null);
            }
        }
    }

    public final int readPixel() throws IOException, DataFormatException {
        int first = readByte();
        int second = readByte();
        // Three bytes, lowest first, form a 24-bit value with the top byte forced to 0xFF, e.g.
        // 0x10, 0x20, 0x30 give 0xFF302010.
        return (readByte() << 16) | -16777216 | (second << 8) | first;
    }

    /**
     * Each 255 byte continues the run, e.g. 255, 255, 3 sum to 513 and return 514. A running sum
     * above 4096 throws.
     */
    public final int readRunLength() throws IOException, DataFormatException {
        int value;
        int length = 0;
        do {
            value = readByte();
            length += value;
            if (length > 4096) {
                throw new DecodingException("ZRLE: run length " + length + " exceeds max tile size", null);
            }
        } while (value == 255);
        return length + 1;
    }
}
