/*
 * Holds one pointer's state within an input event: its id, uptime, positions, down and hover
 * flags, pressure, type, historical samples and scroll delta. Values are fixed in the constructor,
 * and equals, hashCode and toString give the class value semantics. The long position, id and type
 * fields go through UiCalls helpers for comparison and printing rather than being handled as plain
 * numbers.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Immutable record of one pointer in an input event. Apart from pointerId and uptime, the long
 * fields are compared with offsetEquals rather than ==.
 */
public final class PointerInputEventData {
    public final long originalEventPosition;
    public final long pointerId;
    public final long position;
    public final long positionOnScreen;
    public final long scrollDelta;
    public final boolean down;
    public final float pressure;
    public final boolean activeHover;
    public final ArrayList historical;
    public final int type;
    public final long uptime;

    /**
     * Arguments arrive in a different order from the field declarations: id, uptime, screen
     * position, position, down, pressure, type, hover, historical, scroll delta, original
     * position. The historical list is stored as given, without a copy.
     */
    public PointerInputEventData(long pointerId, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, long originalEventPosition) {
        this.pointerId = pointerId;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalEventPosition = originalEventPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointerInputEventData)) {
            return false;
        }
        PointerInputEventData pointerInputEventData = (PointerInputEventData) obj;
        // Fields are checked in constructor order, and the first mismatch short-circuits.
        // Float.compare treats NaN pressures as equal and 0.0f and -0.0f as different, unlike ==.
        // Historical samples are compared element by element with List.equals, so historical must
        // not be null.
        return UiCalls.pointerIdEquals(this.pointerId, pointerInputEventData.pointerId) && this.uptime == pointerInputEventData.uptime && UiCalls.offsetEquals(this.positionOnScreen, pointerInputEventData.positionOnScreen) && UiCalls.offsetEquals(this.position, pointerInputEventData.position) && this.down == pointerInputEventData.down && Float.compare(this.pressure, pointerInputEventData.pressure) == 0 && this.type == pointerInputEventData.type && this.activeHover == pointerInputEventData.activeHover && this.historical.equals(pointerInputEventData.historical) && UiCalls.offsetEquals(this.scrollDelta, pointerInputEventData.scrollDelta) && UiCalls.offsetEquals(this.originalEventPosition, pointerInputEventData.originalEventPosition);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals checks them, using the StringFormatter mix
        // helpers with a multiplier of 31, and adds originalEventPosition's hash last. Any field
        // added to equals must be folded in here too, or equal objects could hash differently.
        return Long.hashCode(this.originalEventPosition) + StringFormatter.mixLong((this.historical.hashCode() + StringFormatter.mixBoolean(StringFormatter.mixInt(this.type, StringFormatter.hashFloat(this.pressure, StringFormatter.mixBoolean(StringFormatter.mixLong(StringFormatter.mixLong(StringFormatter.mixLong(Long.hashCode(this.pointerId) * 31, 31, this.uptime), 31, this.positionOnScreen), 31, this.position), 31, this.down), 31), 31), 31, this.activeHover)) * 31, 31, this.scrollDelta);
    }

    @Override
    public final String toString() {
        // Id, offsets and type are rendered through UiCalls formatters rather than as raw longs.
        // The historical list prints with its own toString.
        StringBuilder sb = new StringBuilder("PointerInputEventData(id=");
        sb.append(UiCalls.pointerIdToString(this.pointerId));
        sb.append(", uptime=");
        sb.append(this.uptime);
        sb.append(", positionOnScreen=");
        sb.append(UiCalls.offsetToString(this.positionOnScreen));
        sb.append(", position=");
        sb.append(UiCalls.offsetToString(this.position));
        sb.append(", down=");
        sb.append(this.down);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", type=");
        sb.append(UiCalls.pointerTypeToString(this.type));
        sb.append(", activeHover=");
        sb.append(this.activeHover);
        sb.append(", historical=");
        sb.append(this.historical);
        sb.append(", scrollDelta=");
        sb.append(UiCalls.offsetToString(this.scrollDelta));
        sb.append(", originalEventPosition=");
        sb.append(UiCalls.offsetToString(this.originalEventPosition));
        sb.append(')');
        return sb.toString();
    }
}
