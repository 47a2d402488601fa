package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public abstract class HostedComponent {
    public Function1 host;

    public abstract void handle(DrawScope context);

    public Function1 getHost() {
        return this.host;
    }

    // Passes this component to the current host, if one is set.
    public final void notifyHost() {
        Function1 h;
        // Goes through getHost, so a subclass overriding it changes which host is notified.
        if ((h = getHost()) != null) {
            h.invoke(this);
        }
    }

    public void setHost(Function1 host) {
        this.host = host;
    }
}
