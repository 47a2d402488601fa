/*
 * Builds a clickable modifier from the stored indication source, enabled flag, role spec and click
 * action. A single SuspendCallback instance is passed both to the indication and to the
 * ClickableSpec, so the two share it.
 */
package unnamed;

public final class RememberedContent implements Function3 {
    public final IndicationSource provider;

    public final boolean enabled;

    public final RoleSpec spec;

    public final ClickAction callback;

    public RememberedContent(IndicationSource indicationSource, boolean z, RoleSpec roleSpec, ClickAction clickAction) {
        this.provider = indicationSource;
        this.enabled = z;
        this.spec = roleSpec;
        this.callback = clickAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RenderLayout renderLayout = (RenderLayout) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        composer.W(-1525724089);
        // A new SuspendCallback is made only when L gives back Defaults.INSTANCE, and it is then
        // handed to g0; otherwise the returned object is reused as the callback.
        Object L = composer.L();
        Defaults defaults = Defaults.INSTANCE;
        if (L == defaults) {
            L = new SuspendCallback();
            composer.g0(L);
        }
        SuspendCallback suspendCallback = (SuspendCallback) L;
        // Starts from EmptyModifier.instance, so the result holds only the indication and the
        // click spec.
        RenderLayout renderLayout2 =
                IndicationModifiers.indication(EmptyModifier.instance, suspendCallback, this.provider)
                        .then(
                                new ClickableSpec(
                                        suspendCallback,
                                        null,
                                        false,
                                        this.enabled,
                                        null,
                                        this.spec,
                                        this.callback));
        composer.p(false);
        return renderLayout2;
    }
}
