/*
 * Holds one private boolean, override, which starts false.
 */
package unnamed;

public class OverrideFlag {
    private boolean override;
}
