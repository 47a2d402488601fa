/*
 * Lazily produces store objects for an Owner, chosen by mode. Mode 0 resolves the backing file and
 * registers its canonical path in a process-wide set under a shared lock, so only one store can be
 * open per file, then builds the store instance. Any other mode returns the store of the instance
 * already held in the owner's state.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreOpener implements ValueProvider {
    public final int mode;
    public final Owner dataStore;

    public DataStoreOpener(Owner dataStore, int mode) {
        this.mode = mode;
        this.dataStore = dataStore;
    }

    @Override
    public final Object compute() {
        try {
            switch(this.mode) {
                case 0: {
                    StoreRegistry registry = this.dataStore.registry;
                    File file0 = (File)registry.fileProvider.compute();
                    // Canonicalising first makes two different spellings of one file's path
                    // register as the same entry.
                    File file1 = file0.getCanonicalFile();
                    // The check and the add happen under one lock, so two openers racing on the
                    // same path cannot both pass the check.
                    synchronized(StoreRegistry.lock) {
                        String absolutePath = file1.getAbsolutePath();
                        Set set_caller = StoreRegistry.activeFiles;
                        if(set_caller.contains(absolutePath)) {
                            throw new IllegalStateException(("There are multiple DataStores active for the same file: " + absolutePath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore\'s active on the same file (by confirming that the scope is cancelled).").toString());
                        }
                        absolutePath.getClass();
                        set_caller.add(absolutePath);
                    }
                    return new DataStoreInstance(file1, (FileStorage)registry.factory.invoke(file1), new DispatchTask(10, file1));
                }
                default: {
                    return ((DataStoreInstance)(((DataStoreInstance)this.dataStore.instanceState.getValue()))).store;
                }
            }
        } catch (Throwable thrown) {
            // The IllegalStateException for a duplicate path passes through here unchanged as
            // well.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (such as IOException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
