package unnamed;

/**
 * The control provider's entry point into the application's component (ControlComponent), which
 * CoroutineTask body 2 looks up with EntryPoints.get on the application.
 */
public interface ControlEntryPoint {
}
