package unnamed;

/**
 * Five packed color values. equals compares each through ColorValue.areEqual. hashCode folds the
 * same five fields with multiplier 31.
 */
public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        return ColorValue.areEqual(this.backgroundColor, contextMenuColors.backgroundColor) && ColorValue.areEqual(this.textColor, contextMenuColors.textColor) && ColorValue.areEqual(this.iconColor, contextMenuColors.iconColor) && ColorValue.areEqual(this.disabledTextColor, contextMenuColors.disabledTextColor) && ColorValue.areEqual(this.disabledIconColor, contextMenuColors.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        int stability = ColorValue.stability;
        return Long.hashCode(this.disabledIconColor) + StringFormatter.hashWithLong(StringFormatter.hashWithLong(StringFormatter.hashWithLong(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    @Override
    public final String toString() {
        // Each appendColor call writes one color followed by the label of the next field. The last
        // color is appended on its own before the closing parenthesis.
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        StringFormatter.appendColor(this.backgroundColor, sb, ", textColor=");
        StringFormatter.appendColor(this.textColor, sb, ", iconColor=");
        StringFormatter.appendColor(this.iconColor, sb, ", disabledTextColor=");
        StringFormatter.appendColor(this.disabledTextColor, sb, ", disabledIconColor=");
        sb.append((Object) ColorValue.toColorString(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }
}
