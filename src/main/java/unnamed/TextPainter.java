/*
 * Measures one typeface once at construction: line metrics, the width of "X" used as the column
 * width, and the widths of char codes 0 to 126. drawRun then paints one run of terminal text with
 * a single style. It decodes colours and effect bits from the packed style and scales the canvas
 * when the measured width differs from the run's columns. It then fills the background unless it
 * is palette[257], draws the cursor, and draws the text. lastColor caches the paint's colour
 * across calls so repeated colours skip setColor. The text effects are set again on every visible
 * run because the paint is shared.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.termux.terminal.TextStyle;

/**
 * Helper class to draw runs of styled text on a [Canvas]
 */
public final class TextPainter {
    public final Typeface typeface;
    public final int textSize;
    public final Paint paint;
    public final int lineSpacing;
    public final int ascent;
    public final int lineHeight;
    public final float charWidth;
    /**
     * Indexed by char code, so only codes below 127 have an entry.
     */
    public final float[] charWidths = new float[127];
    public final RectF glyphBounds = new RectF();
    public int lastColor = 0;

    public TextPainter(int textSize, Typeface typeface) {
        this.textSize = textSize;
        this.typeface = typeface;
        paint = new Paint();
        paint.setTypeface(typeface);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setFontFeatureSettings("'liga' on, 'calt' on");

        // Both metrics are rounded up to whole pixels; lineHeight is derived from them and sets
        // where backgrounds, cursors and text sit.
        lineSpacing = (int) Math.ceil(paint.getFontSpacing());
        ascent = (int) Math.ceil(paint.ascent());
        lineHeight = lineSpacing + ascent;
        charWidth = paint.measureText("X");

        StringBuilder sb = new StringBuilder(" ");
        for (int i = 0; i < charWidths.length; i++) {
            sb.setCharAt(0, (char) i);
            charWidths[i] = paint.measureText(sb, 0, 1);
        }
    }

    public final void drawRun(final Canvas canvas, final char[] text, final int[] palette,
                              final float y, final int startColumn, final int runWidthColumns,
                              final int startCharIndex, final int runWidthChars, final float mes,
                              final int cursor, final int cursorStyle, final long textStyle,
                              final boolean reverseVideo) {
        // The effect bits are the low 11 bits of the style.
        final int foreColor = TextStyle.decodeForeColor(textStyle), effect = (int) (textStyle & 2047), backColor = TextStyle.decodeBackColor(textStyle);
        final boolean bold = (effect & (8 | 1)) != 0;
        final boolean underline = (effect & 4) != 0;
        final boolean italic = (effect & 2) != 0;
        final boolean strikeThrough = (effect & 64) != 0;
        final boolean dim = (effect & 256) != 0;
        // A colour with all alpha bits set is used as ARGB; anything else is a palette index. Bold
        // maps indices 0 to 7 to 8 to 15, so bold colour 1 reads palette[9].
        int foreArgb = (foreColor & 0xff000000) == 0xff000000 ? foreColor
                : palette[(bold && foreColor >= 0 && foreColor < 8) ? foreColor + 8 : foreColor];
        final int backArgb = (backColor & 0xff000000) == 0xff000000 ? backColor : palette[backColor];
        int effectBackArgb = backArgb;
        // Colours swap when exactly one of reverseVideo and effect bit 16 is set; both set cancel
        // out.
        if (reverseVideo ^ (effect & 16) != 0) {
            final int temp = foreArgb;
            foreArgb = effectBackArgb;
            effectBackArgb = temp;
        }

        float left = startColumn * charWidth;
        float right = left + runWidthColumns * charWidth;
        // Width of the measured text expressed in columns.
        final float measuredColumns = mes / charWidth;
        boolean savedMatrix = false;
        // Example: mes 30 with charWidth 10 gives 3 measured columns for a 2-column run. The
        // canvas scales x by 2/3, and left and right are multiplied by 1.5 so they land back on
        // the column grid after scaling.
        if (Math.abs(measuredColumns - runWidthColumns) > 0.01) {
            canvas.save();
            canvas.scale(runWidthColumns / measuredColumns, 1.f);
            left *= measuredColumns / runWidthColumns;
            right *= measuredColumns / runWidthColumns;
            savedMatrix = true;
        }

        if (effectBackArgb != palette[257]) {
            // Only draw non-default background.
            if (effectBackArgb != lastColor) {
                paint.setColor(effectBackArgb);
                lastColor = effectBackArgb;
            }
            canvas.drawRect(left, y - lineHeight + ascent,
                    right, y, paint);
        }

        // cursor is a colour, and 0 means no cursor in this run.
        if (cursor != 0) {
            if (cursor != lastColor) {
                paint.setColor(cursor);
                lastColor = cursor;
            }
            float cursorHeight = lineHeight - ascent;
            // Style 1 draws a quarter-height bar at the bottom; style 2 keeps only the left
            // quarter of the width.
            if (cursorStyle == 1) cursorHeight /= 4.0f;
            else if (cursorStyle == 2)
                right -= (right - left) * 3.0f / 4.0f;
            canvas.drawRect(left, y - cursorHeight, right, y, paint);
        }

        if ((effect & 32) == 32) { // Invisible.
            // Do not draw any characters.
        } else {
            // Dim color handling
            int effectFore = dim ? (((((foreArgb >> 16) & 0xFF) * 2 / 3) << 16) + ((((foreArgb >> 8) & 0xFF) * 2 / 3) << 8) + ((foreArgb & 0xFF) * 2 / 3) + 0xFF000000) : foreArgb;
            paint.setFakeBoldText(bold);
            paint.setUnderlineText(underline);
            paint.setTextSkewX(italic ? -0.35f : 0.f);
            paint.setStrikeThruText(strikeThrough);
            if (effectFore != lastColor) {
                paint.setColor(effectFore);
                lastColor = effectFore;
            }
            canvas.drawTextRun(text, startCharIndex, runWidthChars, startCharIndex, runWidthChars, left, y - lineHeight, false, paint);
        }
        // Undoes the scale only when it was applied, keeping save and restore paired.
        if (savedMatrix) canvas.restore();
    }
}
