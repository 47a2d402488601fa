/*
 * Cancelling removes the registration from its registry and, if it was current, calls onRemoved
 * and clears current. It then detaches this handle from the registration and runs onCancel.
 */
package unnamed;

public final class RegistrationHandle implements Cancellable {
    public final Registration registration;

    public final Registry registry;

    public RegistrationHandle(Registry registry, Registration registration) {
        registration.getClass();
        this.registry = registry;
        this.registration = registration;
    }

    @Override
    public final void cancel() {
        Registry registry = this.registry;
        Registration registration = this.registration;
        registry.registrations.remove(registration);
        if (Intrinsics.areEqual(registry.current, registration)) {
            registration.onRemoved();
            registry.current = null;
        }
        registration.getClass();
        registration.handles.remove(this);
        Function0 onCancel = registration.onCancel;
        if (onCancel != null) {
            onCancel.invoke();
        }
        // onCancel is cleared after it runs, so a second cancel does not invoke it again.
        registration.onCancel = null;
    }
}
