/*
 * Holds two separate pieces: a static decoder that fills one rectangular tile of an int pixel
 * buffer from a ZRLE stream, and a SegmentFinder that skips whitespace around word boundaries
 * reported by a WordIterator. The decoder reads one sub-encoding byte, then pixels, palette
 * indices or run lengths from the ZrleInflater, and writes each pixel at (ty + row) * stride + tx
 * + column. The finder methods need the two-argument constructor, because they cast the text and
 * navigator fields to CharSequence and WordIterator, while the no-argument constructor fills those
 * fields with an Inflater and a byte buffer instead.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import androidx.compose.ui.text.android.selection.SegmentFinder;
import androidx.compose.ui.text.android.selection.WordIterator;

/**
 * Decodes ZRLE tiles into a pixel buffer, and steps over whitespace when
 * moving between text boundaries.
 */
public final class ZrleDecoder implements SegmentFinder {
    /**
     * fb must hold every index from ty * stride + tx to (ty + th - 1) * stride + tx + tw - 1; a th
     * or tw of zero writes no pixels. Sub-encodings 17 to 127 and 129 are rejected with
     * DecodingException.
     */
    public static void decodeTile(ZrleInflater in, int tx, int ty, int tw, int th,
                           int[] fb, int stride) throws IOException, DataFormatException {
        int sub = in.readByte();
        if (sub == 0) {
            // Raw CPIXEL block
            for (int y = 0; y < th; y++) {
                int rowBase = (ty + y) * stride + tx;
                for (int x = 0; x < tw; x++) {
                    fb[rowBase + x] = in.readPixel();
                }
            }
            return;
        }
        if (sub == 1) {
            // One pixel value colors the whole tile.
            int c = in.readPixel();
            for (int y = 0; y < th; y++) {
                int rowBase = (ty + y) * stride + tx;
                for (int x = 0; x < tw; x++) {
                    fb[rowBase + x] = c;
                }
            }
            return;
        }
        if (sub >= 2 && sub < 17) {
            // Packed palette 2..16
            int[] pal = new int[sub];
            for (int i = 0; i < sub; i++) {
                pal[i] = in.readPixel();
            }
            // Index width grows with palette size: 1 bit for 2 colors, 2 bits for 3 or 4, 4 bits
            // for 5 to 16.
            int bpp;
            if (sub == 2) {
                bpp = 1;
            } else if (sub <= 4) {
                bpp = 2;
            } else {
                bpp = 4;
            }
            for (int y = 0; y < th; y++) {
                int rowBase = (ty + y) * stride + tx;
                // Bit state resets per row, so each row starts on a fresh byte and leftover bits
                // at a row's end are dropped; with tw 3 and 1-bit indices each row still reads one
                // byte.
                int bitCount = 0;
                int curByte = 0;
                for (int x = 0; x < tw; x++) {
                    if (bitCount == 0) {
                        curByte = in.readByte();
                        bitCount = 8;
                    }
                    int shift = 8 - bpp;
                    // Indices come from the most significant bits first: with 2-bit indices, byte
                    // 0xE4 yields 3, 2, 1, 0.
                    int idx = (curByte >>> shift) & ((1 << bpp) - 1);
                    curByte = (curByte << bpp) & 0xFF;
                    bitCount -= bpp;
                    // With 3 colors or 5 to 15 colors the field can encode an index past the
                    // palette, and such an index is rejected.
                    if (idx >= sub) {
                        throw new DecodingException("ZRLE: packed palette index " + idx + " >= " + sub, null);
                    }
                    fb[rowBase + x] = pal[idx];
                }
            }
            return;
        }
        if (sub == 128) {
            // Plain RLE: (cpixel, run length) pairs
            int total = th * tw;
            int pos = 0;
            while (pos < total) {
                int c = in.readPixel();
                int runLen = in.readRunLength();
                // The bound is checked before writing, so a run that would spill past the tile
                // writes none of its pixels.
                if (pos + runLen > total) {
                    throw new DecodingException("ZRLE: plain RLE run overruns tile (" + pos + "+" + runLen + " > " + total + ")", null);
                }
                for (int i = 0; i < runLen; i++) {
                    int x = pos + i;
                    // Position counts pixels row by row within the tile, here and in palette RLE:
                    // with tw 4, pos 5 is column 1 of row 1.
                    int dx = x % tw;
                    int dy = x / tw;
                    fb[(ty + dy) * stride + tx + dx] = c;
                }
                pos += runLen;
            }
            return;
        }
        if (sub >= 130 && sub < 256) {
            // Palette RLE: an index byte, followed by a run length when bit 7 is set
            int paletteSize = sub - 128;
            int[] pal = new int[paletteSize];
            for (int i = 0; i < paletteSize; i++) {
                pal[i] = in.readPixel();
            }
            int total = th * tw;
            int pos = 0;
            while (pos < total) {
                int b = in.readByte();
                int idx;
                int runLen;
                // Bit 7 clear means one pixel with no run length after it; continue then skips the
                // shared run handling below.
                if ((b & 0x80) == 0) {
                    // single pixel of idx = b
                    idx = b;
                    if (idx >= paletteSize) {
                        throw new DecodingException("ZRLE: palette RLE index " + idx + " >= " + paletteSize, null);
                    }
                    int x = pos;
                    int dx = x % tw;
                    int dy = x / tw;
                    fb[(ty + dy) * stride + tx + dx] = pal[idx];
                    pos++;
                    continue;
                } else {
                    idx = b & 0x7F;
                    if (idx >= paletteSize) {
                        throw new DecodingException("ZRLE: palette RLE index " + idx + " >= " + paletteSize, null);
                    }
                    runLen = in.readRunLength();
                }
                if (pos + runLen > total) {
                    throw new DecodingException("ZRLE: palette RLE run overruns tile (" + pos + "+" + runLen + " > " + total + ")", null);
                }
                int color = pal[idx];
                for (int i = 0; i < runLen; i++) {
                    int x = pos + i;
                    int dx = x % tw;
                    int dy = x / tw;
                    fb[(ty + dy) * stride + tx + dx] = color;
                }
                pos += runLen;
            }
            return;
        }
        throw new DecodingException("ZRLE: unsupported subencoding " + sub, null);
    }

    /**
     * Walks boundaries backward from fromIndex with prevBoundary. It returns the first boundary whose
     * own character is not whitespace, or -1 once prevBoundary returns -1.
     */
    @Override
    public int previousStartBoundary(int fromIndex) {
        CharSequence s = (CharSequence) this.text;
        int cur = fromIndex;
        while (true) {
            cur = ((WordIterator) this.navigator).prevBoundary(cur);
            if (cur == -1) return -1;
            if (!Character.isWhitespace(s.charAt(cur))) return cur;
        }
    }

    public ZrleDecoder(CharSequence text, WordIterator navigator) {
        this.text = text;
        this.navigator = navigator;
    }

    /**
     * Walks boundaries forward with nextBoundary and tests the character just before each one. It
     * returns that boundary, or -1 once nextBoundary returns -1.
     */
    @Override
    public int nextEndBoundary(int fromIndex) {
        CharSequence s = (CharSequence) this.text;
        int cur = fromIndex;
        while (true) {
            cur = ((WordIterator) this.navigator).nextBoundary(cur);
            if (cur == -1) return -1;
            if (!Character.isWhitespace(s.charAt(cur - 1))) return cur;
        }
    }

    /**
     * Works like nextEndBoundary but tests the character at the boundary, and the end of the text
     * gives -1 because no character follows it. If boundaries 2 and 4 follow and position 2 is
     * whitespace, it skips 2 and returns 4.
     */
    @Override
    public int nextStartBoundary(int index) {
        CharSequence s = (CharSequence) this.text;
        int cur = index;
        while (true) {
            cur = ((WordIterator) this.navigator).nextBoundary(cur);
            if (cur == -1) return -1;
            if (cur == s.length()) return -1;
            if (!Character.isWhitespace(s.charAt(cur))) return cur;
        }
    }

    /**
     * Mirrors nextStartBoundary going backward, testing the character before each boundary;
     * boundary 0 gives -1 because nothing precedes it.
     */
    @Override
    public int previousEndBoundary(int index) {
        CharSequence s = (CharSequence) this.text;
        int cur = index;
        while (true) {
            cur = ((WordIterator) this.navigator).prevBoundary(cur);
            if (cur == -1) return -1;
            if (cur == 0) return -1;
            if (!Character.isWhitespace(s.charAt(cur - 1))) return cur;
        }
    }

    public final Object text;
    public final Object navigator;

    /**
     * Fills the fields with an Inflater that expects a zlib header and a 4096-byte buffer.
     */
    public ZrleDecoder() {
        this.text = new Inflater(false);
        this.navigator = new byte[4096];
    }
}
