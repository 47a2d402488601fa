package unnamed;

/**
 * Appends a UmlCommandNode built from the alignment to the target chain.
 */
public final class ModifierExt {
    public static final ModifierExt INSTANCE = new ModifierExt();

    public static RenderLayout appendModifier(RenderLayout target, AlignmentSpec alignment) {
        return target.then(new UmlCommandNode(alignment));
    }
}
