/*
 * Click action that validates a new port-forward rule from text states and writes the message of
 * the first failing check to errorState. The checks run in order: both ports parse and lie in
 * range, the external port is not reserved, the table is not full, and forwardChecker accepts the
 * pair for the chosen protocol.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.misatro.podroid.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class PortValidationAction implements Function0<Unit> {
    public final String fallbackMessage;
    public final Context context;
    public final boolean limitReached;
    public final Function3 forwardChecker;
    public final MutableState externalPortState;
    public final MutableState internalPortState;
    public final MutableState errorState;
    public final MutableState protocolState;

    public PortValidationAction(String fallbackMessage, Context context, boolean limitReached, Function3 forwardChecker, MutableState externalPortState, MutableState internalPortState, MutableState errorState, MutableState protocolState) {
        this.fallbackMessage = fallbackMessage;
        this.context = context;
        this.limitReached = limitReached;
        this.forwardChecker = forwardChecker;
        this.externalPortState = externalPortState;
        this.internalPortState = internalPortState;
        this.errorState = errorState;
        this.protocolState = protocolState;
    }

    @Override
    public final Unit invoke() {
        Integer ep = StringsKt.toIntOrNull(((String)this.externalPortState.getValue()));
        Integer ip = StringsKt.toIntOrNull(((String)this.internalPortState.getValue()));
        MutableState errorState = this.errorState;
        Unit v1 = Unit.INSTANCE;
        // Non-numeric or empty text parses to null and yields the fallback message.
        if(ep == null || ip == null) {
            errorState.setValue(this.fallbackMessage);
            return v1;
        }
        // 0x10000 is 65536, so each port must be 1 to 65535. For example, 0 or 70000 skips to the
        // fallback message below.
        if(1 <= ((int)ep) && (((int)ep)) < 0x10000) {
            if(1 <= ((int)ip) && (((int)ip)) < 0x10000) {
                // Only the external port is tested against the reserved list.
                if(PortForwarder.RESERVED_PORTS.contains(ep)) {
                    errorState.setValue(this.context.getString(R.string.port_reserved, new Object[]{ep}));
                    return v1;
                }

                if(this.limitReached) {
                    // The message always cites 2048, and limitReached is fixed when this action is
                    // built.
                    errorState.setValue(this.context.getString(R.string.port_forward_table_full, new Object[]{2048}));
                    return v1;
                }

                MutableState protoStateHolder = this.protocolState;
                String proto = (String)protoStateHolder.getValue();
                // A false result reports the port as already forwarded. When the checker returns
                // true, nothing is written to errorState.
                if(!((Boolean)this.forwardChecker.invoke(ep, ip, proto)).booleanValue()) {
                    Object[] args = new Object[2];
                    args[0] = ep;
                    // Locale.ROOT keeps the uppercasing independent of the device language, so tcp
                    // becomes TCP even under a Turkish locale.
                    args[1] = ((String)protoStateHolder.getValue()).toUpperCase(Locale.ROOT);
                    errorState.setValue(this.context.getString(R.string.port_already_forwarded, args));
                }
                return v1;
            }
        }

        errorState.setValue(this.fallbackMessage);
        return v1;
    }
}
