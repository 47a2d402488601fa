package unnamed;

/**
 * The terminal screen's saved connections (its SFTP browser). The terminal view model holds it;
 * nothing in the build reads it yet, so it has no members.
 */
public final class ConnectionRepository {
}
