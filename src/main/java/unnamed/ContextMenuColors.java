/*
 * Value holder for five context-menu colors, each stored as a packed long. Equality and printing
 * go through FoundationCalls color helpers, and hashing combines the Long hashes of the same five
 * fields.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;

/**
 * Five packed color values. equals compares each through Color.equals. hashCode folds the
 * same five fields with multiplier 31.
 */
public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    /**
     * Two instances are equal when all five pairs pass colorEquals; null or any other type is
     * never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        return FoundationCalls.colorEquals(this.backgroundColor, contextMenuColors.backgroundColor) && FoundationCalls.colorEquals(this.textColor, contextMenuColors.textColor) && FoundationCalls.colorEquals(this.iconColor, contextMenuColors.iconColor) && FoundationCalls.colorEquals(this.disabledTextColor, contextMenuColors.disabledTextColor) && FoundationCalls.colorEquals(this.disabledIconColor, contextMenuColors.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        int stability = androidx.compose.foundation.contextmenu.ContextMenuColors.$stable;
        // backgroundColor's hash times 31 seeds the mixLong chain over textColor, iconColor and
        // disabledTextColor. disabledIconColor's hash is then added with no multiplier.
        return Long.hashCode(this.disabledIconColor) + StringFormatter.mixLong(StringFormatter.mixLong(StringFormatter.mixLong(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each call gets one color plus the label of the field after it. The last color goes
        // through colorToString with no trailing label, then the closing parenthesis is added.
        FoundationCalls.appendColor(this.backgroundColor, sb, ", textColor=");
        FoundationCalls.appendColor(this.textColor, sb, ", iconColor=");
        FoundationCalls.appendColor(this.iconColor, sb, ", disabledTextColor=");
        FoundationCalls.appendColor(this.disabledTextColor, sb, ", disabledIconColor=");
        sb.append((Object) FoundationCalls.colorToString(this.disabledIconColor));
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
