/*
 * Holds a graph, working arrays and two slot holders. resolveDeepLink prefixes a route with a
 * fixed base URI and asks the held destination to match arguments against it. A successful match
 * returns a DeepLinkMatch built from the graph, the matched bundle, the destination's start id and
 * its match index. A missing holder, a missing destination or a failed match each return null.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.LinkedHashMap;

@SuppressWarnings("rawtypes")
public final class DeepLinkResolver {

    public Object graph;
    public Object floats;
    public Object arguments;
    public Object listeners;
    public Object deepLinkHolder;
    public int count;

    public DeepLinkResolver() {
        graph = new GraphNode[32];
        floats = new float[32];
        arguments = new byte[32];
        Slot emptySlot = Defaults.EMPTY_SLOT;
        listeners = new Slot();
        deepLinkHolder = new Slot();
    }

    public DeepLinkMatch resolveDeepLink(String route) {
        LazyValue holder = (LazyValue) deepLinkHolder;
        if (holder != null) {
            DeepLinkDestination destination = (DeepLinkDestination) holder.getValue();
            if (destination != null) {
                int unusedMarker = Bundleable.marker;
                // The route is appended verbatim after the base, so it must already be a valid URI
                // path.
                Uri uri = Uri.parse("android-app://androidx.navigation/".concat(route));
                Bundle bundles = destination.matchArguments(uri, (LinkedHashMap) arguments);
                if (bundles != null) {
                    int matchIndex = destination.getMatchIndex(uri);
                    return new DeepLinkMatch(
                            (Bundleable) graph,
                            bundles,
                            destination.startId,
                            matchIndex,
                            false);
                }
            }
        }
        return null;
    }

    /**
     * Leaves every field null and count at 0, so resolveDeepLink on such an instance returns null
     * at once, because the holder is null.
     */
    public DeepLinkResolver(int ignored) {
    }
}
