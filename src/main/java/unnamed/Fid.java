package unnamed;

import java.io.File;
import java.nio.channels.FileChannel;

/** A 9P fid of NinePFileServer: the file it stands for and, once opened, its channel. */
public final class Fid {
    public File file;
    public FileChannel channel;

    public Fid(File file) {
        this.file = file;
    }
}
