/*
 * Mutable holder that groups a layout direction, density, font resolver, text style, an arbitrary
 * value and a long size, with no logic of its own.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class SessionRecord {
    public LayoutDirection direction;
    public Density density;
    public FontFamily.Resolver resolver;
    public TextStyle style;
    public Object value;
    public long size;
}
