package unnamed;

/** Entry point of the activity component that MainActivity reads its view-model factory parts from. */
public interface ActivityEntryPoint {
}
