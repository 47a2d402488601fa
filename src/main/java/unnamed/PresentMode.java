package unnamed;

/** How SurfaceRenderer presents: a hardware canvas, a software canvas, or not at all (after a hardware failure). */
public enum PresentMode {
    HW,
    SW,
    SKIP
}
