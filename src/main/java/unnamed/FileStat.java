/*
 * Immutable holder of one path's lstat fields; the constructor copies each argument into the field
 * of the same name without computing or checking anything.
 */
package unnamed;

/** What lstat(2) tells about a path (WindowBoundsProvider.statPath), for the 9P server. */
public final class FileStat {
    public final long inode;
    /**
     * File type and permission bits together, as in lstat's st_mode.
     */
    public final int mode;
    public final int uid;
    public final int gid;
    public final long size;
    public final long nlink;
    public final long rdev;
    public final long blksize;
    public final long blocks;
    /**
     * Each time is split into whole seconds plus the nanoseconds within that second, so 1.5 s is
     * stored as 1 and 500000000.
     */
    public final long atimeSec;
    public final long atimeNsec;
    public final long mtimeSec;
    public final long mtimeNsec;
    public final long ctimeSec;
    public final long ctimeNsec;

    /**
     * Most parameters are longs in field order, so swapping two still compiles.
     */
    public FileStat(long inode, int mode, int uid, int gid, long size, long nlink, long rdev, long blksize, long blocks,
            long atimeSec, long atimeNsec, long mtimeSec, long mtimeNsec, long ctimeSec, long ctimeNsec) {
        this.inode = inode;
        this.mode = mode;
        this.uid = uid;
        this.gid = gid;
        this.size = size;
        this.nlink = nlink;
        this.rdev = rdev;
        this.blksize = blksize;
        this.blocks = blocks;
        this.atimeSec = atimeSec;
        this.atimeNsec = atimeNsec;
        this.mtimeSec = mtimeSec;
        this.mtimeNsec = mtimeNsec;
        this.ctimeSec = ctimeSec;
        this.ctimeNsec = ctimeNsec;
    }
}
