/*
 * Value type pairing an argument list with environment variables; equality, hashing and text form
 * all use both fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class UmlCommand {
    public final ArrayList<String> argv;

    public final Map<String, String> env;

    public UmlCommand(ArrayList<String> arrayList, Map<String, String> map) { this.argv = arrayList; this.env = map; }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UmlCommand) {
                UmlCommand umlCommand = (UmlCommand) obj;
                // Order matters for argv, which uses list equality, but not for env, which uses
                // map equality.
                if (this.argv.equals(umlCommand.argv) && this.env.equals(umlCommand.env)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: equal argv and env give equal hashes. Example: argv hash 2 and env
        // hash 5 give 2 * 31 + 5 = 67.
        return this.env.hashCode() + (this.argv.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UmlCommand(argv=" + this.argv + ", env=" + this.env + ")";
    }
}
