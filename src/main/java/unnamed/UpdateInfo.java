package unnamed;

/** A newer release found by the update check (UpdateRepository): the page that offers it. */
public final class UpdateInfo {
    public final String url;

    public UpdateInfo(String url) {
        this.url = url;
    }
}
