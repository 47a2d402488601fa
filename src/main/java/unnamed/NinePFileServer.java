/*
 * Serves the 9P2000.L file protocol over the directory tree under root. dispatch routes each
 * parsed Request by message type to a handler, which decodes its fields with PacketReader, acts on
 * the files through java.nio, and frames the reply with writeMessage or an Rlerror through
 * writeError. Shared state is the fids map, which links client fid numbers to a path and an
 * optional open FileChannel, plus the msize negotiated by version. A client normally calls
 * version, then attach to bind a fid to root, then walk to derive fids for other paths, then open
 * or create to attach a channel before read and write; clunk and remove release the fid. Names
 * joined onto fid paths in walk, create, mkdir, unlinkat and rename must pass isWithinRoot, so
 * clients stay inside root.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermission;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class NinePFileServer {
    /**
     * Confinement directory: isWithinRoot compares canonical paths against it, and attach replies
     * ENOENT when it cannot be stat'ed.
     */
    public final File root;
    /**
     * Largest message size for the session: 8192 until version runs, then the client's value
     * capped at 262144. read and readDir keep their payloads to msize minus 11 bytes.
     */
    public long msize = 8192;
    public boolean versionNegotiated;
    /**
     * Client fid number to Fid. The map owns each Fid's channel: clunk, remove, putFid and
     * closeAllFids close it when the entry is dropped or replaced.
     */
    public final LinkedHashMap<Long, Fid> fids = new LinkedHashMap<>();

    public NinePFileServer(File rootDir) {
        root = rootDir;
    }

    /**
     * Frames a reply as size[4] type[1] tag[2] followed by the payload.
     */
    public static void writeMessage(OutputStream stream, int type, int tag, Payload payload) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            payload.writeTo(new PacketWriter(body));
            byte[] bytes = body.toByteArray();
            // The size field counts the 7 header bytes as well as the payload, so a 4-byte payload
            // gives size 11.
            int size = bytes.length + 7;
            ByteArrayOutputStream header = new ByteArrayOutputStream(7);
            long sizeValue = size;
            // All fields are little-endian: size 11 is sent as 0B 00 00 00, and tag 0x1234 as 34
            // 12.
            header.write((int) (sizeValue & 0xffL));
            header.write((int) (sizeValue >>> 8 & 0xffL));
            header.write((int) (sizeValue >>> 16 & 0xffL));
            header.write((int) (sizeValue >>> 24 & 0xffL));
            header.write(type & 0xff);
            header.write(tag & 0xff);
            header.write(tag >>> 8 & 0xff);
            stream.write(header.toByteArray());
            stream.write(bytes);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Directory entry type (DT_DIR, DT_LNK or DT_REG) for the given stat.
     */
    public static int qidType(FileStat st) {
        // The 0xf000 mask keeps the file-type bits of st_mode. 16384 (0o40000) is a directory and
        // 40960 (0o120000) a symlink; any other type, devices and sockets included, is reported as
        // regular.
        long fileType = st.mode & 0xf000L;
        if (fileType == 16384L) {
            return 4;
        }
        if (fileType == 40960L) {
            return 10;
        }
        return 8;
    }

    /**
     * Maps the nine low permission bits of a Unix mode onto PosixFilePermission; higher bits such
     * as setuid or file type are ignored. For example, 0x1ED (0o755) gives owner read, write and
     * execute, and group and others read and execute.
     */
    public static LinkedHashSet<PosixFilePermission> toPosixPermissions(long mode) {
        LinkedHashSet<PosixFilePermission> set = new LinkedHashSet<>();
        if ((0x100L & mode) != 0L) {
            set.add(PosixFilePermission.OWNER_READ);
        }
        if ((0x80L & mode) != 0L) {
            set.add(PosixFilePermission.OWNER_WRITE);
        }
        if ((0x40L & mode) != 0L) {
            set.add(PosixFilePermission.OWNER_EXECUTE);
        }
        if ((0x20L & mode) != 0L) {
            set.add(PosixFilePermission.GROUP_READ);
        }
        if ((0x10L & mode) != 0L) {
            set.add(PosixFilePermission.GROUP_WRITE);
        }
        if ((8L & mode) != 0L) {
            set.add(PosixFilePermission.GROUP_EXECUTE);
        }
        if ((4L & mode) != 0L) {
            set.add(PosixFilePermission.OTHERS_READ);
        }
        if ((2L & mode) != 0L) {
            set.add(PosixFilePermission.OTHERS_WRITE);
        }
        if ((mode & 1L) != 0L) {
            set.add(PosixFilePermission.OTHERS_EXECUTE);
        }
        return set;
    }

    /**
     * Opens a channel from Linux open(2) flags (O_APPEND, O_CREAT, O_TRUNC and the access mode).
     */
    public static FileChannel openChannel(File file, long flags) throws IOException {
        // Example: flags 0x241 (O_WRONLY|O_CREAT|O_TRUNC) produce WRITE, CREATE and
        // TRUNCATE_EXISTING.
        boolean append = (0x400L & flags) != 0L;
        boolean create = (0x40L & flags) != 0L;
        boolean truncate = (0x200L & flags) != 0L;
        LinkedHashSet<StandardOpenOption> options = new LinkedHashSet<>();
        if (append) {
            // With O_APPEND the channel is write-only whatever the access mode, because APPEND
            // cannot be combined with READ.
            options.add(StandardOpenOption.WRITE);
            options.add(StandardOpenOption.APPEND);
        } else {
            long accessMode = flags & 3L;
            if (accessMode == 1L) {
                options.add(StandardOpenOption.WRITE);
            } else if (accessMode == 2L) {
                options.add(StandardOpenOption.READ);
                options.add(StandardOpenOption.WRITE);
            } else {
                options.add(StandardOpenOption.READ);
            }
        }
        if (create) {
            options.add(StandardOpenOption.CREATE);
        }
        // TRUNCATE_EXISTING is left out when appending, since java.nio rejects that pairing.
        if (truncate && !append) {
            options.add(StandardOpenOption.TRUNCATE_EXISTING);
        }
        return FileChannel.open(file.toPath(), options);
    }

    public static Qid toQid(FileStat st) {
        long fileType = st.mode & 0xf000L;
        // QTDIR for directories, QTSYMLINK for symbolic links
        int type = fileType == 16384L ? 128 : fileType == 40960L ? 2 : 0;
        // The inode becomes the qid path, so the same file reached by two different paths gets the
        // same identity.
        return new Qid(type, st.inode);
    }

    /**
     * Sends an Rlerror reply carrying a Linux errno value.
     */
    public static void writeError(int tag, int errno, OutputStream stream) {
        writeMessage(stream, 7, tag, new IntPayload(errno, 1));
    }

    public final void dispatch(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        try {
            switch (r.type) {
                case 12: // Tlopen
                    open(r, out);
                    break;
                case 14: // Tlcreate
                    create(r, out);
                    break;
                case 24: // Tgetattr
                    getattr(r, out);
                    break;
                case 26: // Tsetattr
                    setattr(r, out);
                    break;
                case 40: // Treaddir
                    readDir(r, out);
                    break;
                case 50: // Tfsync
                    fsync(r, out);
                    break;
                case 72: // Tmkdir
                    mkdir(r, out);
                    break;
                case 74: // Trenameat
                    rename(r, out);
                    break;
                case 76: // Tunlinkat
                    unlinkat(r, out);
                    break;
                case 100: // Tversion
                    version(r, out);
                    break;
                case 104: // Tattach
                    attach(r, out);
                    break;
                case 110: // Twalk
                    walk(r, out);
                    break;
                case 116: // Tread
                    read(r, out);
                    break;
                case 118: // Twrite
                    write(r, out);
                    break;
                case 120: // Tclunk
                    clunk(r, out);
                    break;
                case 122: // Tremove
                    remove(r, out);
                    break;
                default:
                    // Message types not listed above get errno 95 (EOPNOTSUPP).
                    writeError(r.tag, 95, out);
            }
        } catch (Exception ex) {
            // propagate I/O failures to the caller to abort
            if (ex instanceof IOException) {
                throw sneakyThrow(ex);
            }
            // Other failures, such as an index error while parsing a short request, become an EIO
            // (5) reply so the session keeps going.
            writeError(r.tag, 5, out);
        }
    }

    public final void version(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long reqMsize = pr.readU32();
        String version = pr.readString();
        // Any other version string is answered with "unknown", but msize and versionNegotiated are
        // still updated.
        String negotiated = version.equals("9P2000.L") ? "9P2000.L" : "unknown";
        // Example: a client asking for 1,000,000 bytes is given 262144 (1 << 18).
        msize = Math.min(reqMsize, 1 << 18);
        versionNegotiated = true;
        writeMessage(out, 101, r.tag, new VersionPayload(23, this, negotiated));
    }

    public final void attach(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long fid = pr.readU32();
        long afid = pr.readU32();
        String uname = pr.readString();
        String aname = pr.readString();
        long nuname = pr.readU32();
        File rootDir = root;
        String rootPath = rootDir.getAbsolutePath();
        FileStat st = null;
        try {
            st = WindowBoundsProvider.statPath(rootPath);
        } catch (Exception ignored) {
        }
        // A stat that throws and a stat that returns null both end in ENOENT.
        if (st == null) {
            writeError(r.tag, 2, out);
            return;
        }
        // putFid closes any channel still held by a fid number the client reuses.
        putFid(fid, new Fid(rootDir));
        writeMessage(out, 105, r.tag, new StatPayload(this, st, 0));
    }

    public final void clunk(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        byte[] data = r.data;
        // Decodes the fid as a little-endian u32 straight from the first four bytes; a shorter
        // body throws an index error, which dispatch turns into EIO.
        long fid = data[0] & 0xffL | (data[1] & 0xffL) << 8 | (data[2] & 0xffL) << 16 | (0xffL & data[3]) << 24;
        // The entry is removed before the reply so the number can be reused, and Rclunk is sent
        // whether or not the fid existed.
        Fid f = fids.remove(fid);
        if (f != null) {
            FileChannel ch = f.channel;
            if (ch != null) {
                try {
                    ch.close();
                } catch (IOException ignored) {
                }
            }
        }
        writeMessage(out, 121, r.tag, new EmptyPayload(12));
    }

    public final void open(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long fid = pr.readU32();
        long flags = pr.readU32();
        Fid f = fids.get(fid);
        if (f == null) {
            writeError(r.tag, 5, out);
            return;
        }
        String modeTarget = f.file.getAbsolutePath();
        FileStat st = null;
        try {
            st = WindowBoundsProvider.statPath(modeTarget);
        } catch (Exception ignored) {
        }
        if (st == null) {
            writeError(r.tag, 2, out);
            return;
        }
        // Only non-directories get a channel. Directories are listed by path in readDir, and read
        // or write on a directory fid fails with EIO because its channel stays null.
        if ((st.mode & 0xf000L) != 16384L) {
            FileChannel ch;
            try {
                ch = openChannel(f.file, flags);
            } catch (Exception ex) {
                writeError(r.tag, 5, out);
                return;
            }
            // The old channel is closed only after the new one has opened, so a failed reopen
            // never leaves the fid without a channel.
            FileChannel old = f.channel;
            if (old != null) {
                try {
                    old.close();
                } catch (IOException ignored) {
                }
            }
            f.channel = ch;
        }
        writeMessage(out, 13, r.tag, new StatPayload(this, st, 4));
    }

    public final void create(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long dirFid = pr.readU32();
        String name = pr.readString();
        long flags = pr.readU32();
        long mode = pr.readU32();
        long gid = pr.readU32();
        Fid parent = fids.get(dirFid);
        if (parent == null) {
            writeError(r.tag, 5, out);
            return;
        }
        // name can hold separators or "..", so the joined path is checked in canonical form before
        // anything is created.
        File target = new File(parent.file, name);
        if (!isWithinRoot(target)) {
            writeError(r.tag, 5, out);
            return;
        }
        try {
            // createFile fails on an existing file, so lcreate always acts as an exclusive create
            // and reports EEXIST (17) whether or not the client asked for O_EXCL.
            Files.createFile(target.toPath());
        } catch (FileAlreadyExistsException e) {
            writeError(r.tag, 17, out);
            return;
        } catch (NoSuchFileException e) {
            writeError(r.tag, 2, out);
            return;
        } catch (Exception e) {
            writeError(r.tag, 5, out);
            return;
        }
        FileChannel ch;
        try {
            // The file already exists here, so CREATE in the flags has no effect and O_TRUNC
            // truncates an empty file.
            ch = openChannel(target, flags);
        } catch (FileAlreadyExistsException e) {
            writeError(r.tag, 17, out);
            return;
        } catch (NoSuchFileException e) {
            writeError(r.tag, 2, out);
            return;
        } catch (Exception ex) {
            writeError(r.tag, 5, out);
            return;
        }
        // Permissions are set once the file is open, so a read-only mode still lets this open
        // write, as creat(2) does. A failure, for example on a filesystem without POSIX
        // attributes, is ignored and the file keeps its default mode.
        try {
            Files.setPosixFilePermissions(target.toPath(), toPosixPermissions(mode));
        } catch (Exception ignored) {
        }
        FileChannel old = parent.channel;
        if (old != null) {
            try {
                old.close();
            } catch (IOException ignored) {
            }
        }
        // Under 9P2000.L lcreate rules, the directory fid now refers to the new file and holds its
        // open channel; the directory's earlier channel was closed above.
        parent.file = target;
        parent.channel = ch;
        String targetPath = target.getAbsolutePath();
        FileStat st = null;
        try {
            st = WindowBoundsProvider.statPath(targetPath);
        } catch (Exception ignored) {
        }
        // If this stat fails, the client gets EIO even though the fid has already been moved to
        // the new file.
        if (st == null) {
            writeError(r.tag, 5, out);
            return;
        }
        writeMessage(out, 15, r.tag, new StatPayload(this, st, 3));
    }

    public final void read(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long fid = pr.readU32();
        long offset = pr.readU64();
        long count = pr.readU32();
        Fid f = fids.get(fid);
        FileChannel ch = f != null ? f.channel : null;
        if (ch == null) {
            writeError(r.tag, 5, out);
            return;
        }
        // The reply cannot exceed msize: with msize 8192 at most 8181 bytes are read, since 11
        // bytes go to the header and count. The outer max keeps a small msize from making a
        // negative buffer size.
        int maxLen = (int) Math.max(0, Math.min(count, msize - 11));
        ByteBuffer buf = ByteBuffer.allocate(maxLen);
        int n;
        try {
            // A positional read leaves the channel's own position alone, and end of file (-1)
            // becomes an empty Rread.
            int read = ch.read(buf, offset);
            n = read < 0 ? 0 : read;
        } catch (IOException ex) {
            writeError(r.tag, 5, out);
            return;
        }
        writeMessage(out, 117, r.tag, new BufferPayload(n, 1, buf));
    }

    public final void write(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long fid = pr.readU32();
        long offset = pr.readU64();
        int count = (int) pr.readU32();
        int pos = pr.position;
        // The data starts right after the fid, offset and count fields; exactly count bytes are
        // copied from there.
        byte[] data = ArraysKt.copyOfRange(r.data, pos, pos + count);
        pr.position += count;
        Fid f = fids.get(fid);
        FileChannel ch = f != null ? f.channel : null;
        if (ch == null) {
            writeError(r.tag, 5, out);
            return;
        }
        int written;
        try {
            // A positional write; the reply reports how many bytes were actually written, which
            // can be fewer than count.
            int writtenRaw = ch.write(ByteBuffer.wrap(data), offset);
            written = writtenRaw;
        } catch (IOException ex) {
            writeError(r.tag, 5, out);
            return;
        }
        writeMessage(out, 119, r.tag, new IntPayload(written, 2));
    }

    public final void walk(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long fid = pr.readU32();
        long newFid = pr.readU32();
        int nwname = pr.readU16();
        // Every name is read before the fid lookup, so parsing does not depend on whether the fid
        // is valid.
        IntRange range = RangesKt.until(0, nwname);
        int capacity = CollectionsKt.collectionSizeOrDefault(range, 10);
        ArrayList<String> names = new ArrayList<>(capacity);
        Iterator iterator = range.iterator();
        while (((IntIterator) iterator).hasNext()) {
            ((IntIterator) iterator).nextInt();
            names.add(pr.readString());
        }

        Fid f = fids.get(fid);
        if (f == null) {
            writeError(r.tag, 5, out);
            return;
        }
        // With no names the walk clones the fid into newFid, or does nothing when both numbers
        // match, and replies without qids.
        if (names.isEmpty()) {
            if (newFid != fid) putFid(newFid, new Fid(f.file));
            writeMessage(out, 111, r.tag, new EmptyPayload(10));
            return;
        }
        ArrayList<Qid> qids = new ArrayList<>();
        File current = f.file;
        for (String name : names) {
            File next;
            if (Intrinsics.areEqual(name, ".")) {
                next = current;
            } else if (Intrinsics.areEqual(name, "..")) {
                next = current;
                try {
                    // ".." never climbs above root: at root, or when canonical resolution fails,
                    // the walk stays where it is.
                    if (!Intrinsics.areEqual(current.getCanonicalFile(), root.getCanonicalFile())) {
                        File nextCandidate = current.getParentFile();
                        next = nextCandidate != null ? nextCandidate : current;
                    }
                } catch (IOException ignored) {
                    next = current;
                }
            } else {
                next = new File(current, name);
            }
            // The walk stops at the first element that leaves root or cannot be stat'ed; qids
            // holds only the elements resolved before it.
            if (!isWithinRoot(next)) {
                break;
            }
            String targetPath = next.getAbsolutePath();
            FileStat st = null;
            try {
                st = WindowBoundsProvider.statPath(targetPath);
            } catch (Exception ignored) {
            }
            if (st == null) break;
            qids.add(toQid(st));
            current = next;
        }
        // A failure at the very first element gives ENOENT (2) rather than an empty Rwalk.
        if (qids.isEmpty()) {
            writeError(r.tag, 2, out);
            return;
        }
        // newFid is bound only after a full walk. Example: names ["a", "missing"] give one qid,
        // the reply carries that qid, and newFid stays unbound.
        if (qids.size() == names.size()) {
            putFid(newFid, new Fid(current));
        }
        writeMessage(out, 111, r.tag, new WalkPayload(0, qids));
    }

    public final void getattr(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long fid = pr.readU32();
        pr.readU64();
        Fid f = fids.get(fid);
        File target = f != null ? f.file : null;
        // An unknown fid gives EIO.
        if (target == null) {
            writeError(r.tag, 5, out);
            return;
        }
        String targetPath = target.getAbsolutePath();
        FileStat st = null;
        try {
            st = WindowBoundsProvider.statPath(targetPath);
        } catch (Exception ignored) {
        }
        if (st == null) {
            writeError(r.tag, 2, out);
            return;
        }
        writeMessage(out, 25, r.tag, new StatPayload(this, st, 2));
    }

    public final void setattr(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long fid = pr.readU32();
        // In mask, 0x1 applies the mode, 0x8 the size, 0x10 and 0x20 change atime and mtime, and
        // 0x80 and 0x100 make those times use the given seconds and nanoseconds instead of the
        // current time.
        long mask = pr.readU32();
        long modeVal = pr.readU32();
        pr.readU32(); // uid
        pr.readU32(); // gid
        long size = pr.readU64();
        long atimeSec = pr.readU64();
        long atimeNsec = pr.readU64();
        long mtimeSec = pr.readU64();
        long mtimeNsec = pr.readU64();
        Fid f = fids.get(fid);
        if (f == null) {
            writeError(r.tag, 5, out);
            return;
        }
        try {
            if ((mask & 0x1) != 0L) {
                try {
                    // As in create, a failure to set permissions is ignored and the reply still
                    // reports success.
                    Files.setPosixFilePermissions(f.file.toPath(), toPosixPermissions(modeVal));
                } catch (Exception ignored) {
                }
            }
            if ((mask & 0x8) != 0L) {
                FileChannel existing = f.channel;
                // An open channel is truncated in place; otherwise a temporary write channel is
                // opened, and try-with-resources closes it.
                if (existing != null) {
                    existing.truncate(size);
                } else {
                    try (FileChannel ch = FileChannel.open(f.file.toPath(), StandardOpenOption.WRITE)) {
                        ch.truncate(size);
                    }
                }
            }
            boolean mtimeProvided = (mask & 0x20) != 0L;
            boolean atimeProvided = (mask & 0x10) != 0L;
            if (mtimeProvided || atimeProvided) {
                BasicFileAttributeView view = Files.getFileAttributeView(f.file.toPath(), BasicFileAttributeView.class);
                // Example: mask 0x120 sets mtime from mtimeSec and mtimeNsec, while mask 0x20
                // alone sets mtime to now.
                FileTime mtime = mtimeProvided ? ((mask & 0x100) != 0L ? FileTime.from(Instant.ofEpochSecond(mtimeSec, mtimeNsec)) : FileTime.from(Instant.now()))
                        : null;
                FileTime atime = atimeProvided ? ((mask & 0x80) != 0L ? FileTime.from(Instant.ofEpochSecond(atimeSec, atimeNsec)) : FileTime.from(Instant.now()))
                        : null;
                // A null argument leaves that timestamp unchanged, so only the requested times are
                // written; creation time is never touched.
                view.setTimes(mtime, atime, null);
            }
        } catch (IOException ex) {
            writeError(r.tag, 5, out);
            return;
        }
        writeMessage(out, 27, r.tag, new EmptyPayload(8));
    }

    public final void readDir(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        try {
            PacketReader pr = new PacketReader(r.data);
            long fid = pr.readU32();
            long offset = pr.readU64();
            long count = pr.readU32();
            Fid f = fids.get(fid);
            File target = f != null ? f.file : null;
            if (target == null) {
                writeError(r.tag, 5, out);
                return;
            }
            ArrayList<DirEntry> entries;
            try {
                entries = listDirectory(target);
            } catch (IOException e) {
                writeError(r.tag, 5, out);
                return;
            }
            // The readdir offset is an index into the list that listDirectory builds afresh on
            // every call; an offset past the end gives an empty reply.
            int startIdx = (int) RangesKt.coerceIn(offset, 0L, entries.size());
            // The same limit as read: entries may fill at most msize minus 11 bytes.
            long maxBytes = Math.max(0, Math.min(count, msize - 11));
            ByteArrayOutputStream chunk = new ByteArrayOutputStream();
            for (int idx = startIdx; idx < entries.size(); idx++) {
                DirEntry entry = entries.get(idx);
                ByteArrayOutputStream enc = new ByteArrayOutputStream();
                PacketWriter w = new PacketWriter(enc);
                // Each entry is encoded as the qid, a u64 resume offset, one type byte and the
                // name as a length followed by UTF-8 bytes.
                FlowHelper.writeQid(w, entry.qid);
                // The stored offset is the index of the next entry. If ".", ".." and "a" are
                // listed and only the first two fit, the last offset sent is 2, and a follow-up
                // call with offset 2 starts at "a".
                w.writeU64(idx + 1);
                enc.write(entry.type & 0xFF);
                byte[] nameBytes = entry.name.getBytes(StandardCharsets.UTF_8);
                w.writeLength(nameBytes.length);
                enc.write(nameBytes);
                byte[] encoded = enc.toByteArray();
                // Filling stops at the first entry that does not fit; if the first entry alone
                // exceeds maxBytes, the reply holds no entries.
                if (chunk.size() + encoded.length > maxBytes) break;
                chunk.write(encoded);
            }
            writeMessage(out, 41, r.tag, new StreamPayload(26, chunk));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void mkdir(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long dirFid = pr.readU32();
        String name = pr.readString();
        long mode = pr.readU32();
        pr.readU32();
        Fid parent = fids.get(dirFid);
        if (parent == null) {
            writeError(r.tag, 5, out);
            return;
        }
        File target = new File(parent.file, name);
        if (!isWithinRoot(target)) {
            writeError(r.tag, 5, out);
            return;
        }
        try {
            // createDirectory is not recursive: a missing parent gives ENOENT and an existing
            // entry gives EEXIST.
            Files.createDirectory(target.toPath());
        } catch (FileAlreadyExistsException e) {
            writeError(r.tag, 17, out);
            return;
        } catch (NoSuchFileException e) {
            writeError(r.tag, 2, out);
            return;
        } catch (IOException ex) {
            writeError(r.tag, 5, out);
            return;
        }
        try {
            // As in create, a failure to set permissions is ignored.
            Files.setPosixFilePermissions(target.toPath(), toPosixPermissions(mode));
        } catch (Exception ignored) {
        }
        String targetPath = target.getAbsolutePath();
        FileStat st = null;
        try {
            st = WindowBoundsProvider.statPath(targetPath);
        } catch (Exception ignored) {
        }
        if (st == null) {
            writeError(r.tag, 5, out);
            return;
        }
        writeMessage(out, 73, r.tag, new StatPayload(this, st, 1));
    }

    public final void unlinkat(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long dirFid = pr.readU32();
        String name = pr.readString();
        long flags = pr.readU32();
        Fid parent = fids.get(dirFid);
        if (parent == null) {
            writeError(r.tag, 5, out);
            return;
        }
        File target = new File(parent.file, name);
        if (!isWithinRoot(target)) {
            writeError(r.tag, 5, out);
            return;
        }
        try {
            // deleteIfExists removes files and empty directories alike; a false result means
            // nothing was there, which gives ENOENT.
            boolean deleted = Files.deleteIfExists(target.toPath());
            if (!deleted) {
                writeError(r.tag, 2, out);
                return;
            }
        } catch (DirectoryNotEmptyException e) {
            // A non-empty directory gives ENOTEMPTY (39).
            writeError(r.tag, 39, out);
            return;
        } catch (IOException ex) {
            writeError(r.tag, 5, out);
            return;
        }
        writeMessage(out, 77, r.tag, new EmptyPayload(13));
    }

    public final void rename(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long fid = pr.readU32();
        String name = pr.readString();
        long dirFid = pr.readU32();
        String newName = pr.readString();

        Fid f = fids.get(fid);
        Fid dir = fids.get(dirFid);
        if (f == null || dir == null) {
            writeError(r.tag, 5, out);
            return;
        }
        // Both names are resolved against their own fid's path, and both results must stay inside
        // root.
        File source = new File(f.file, name);
        File target = new File(dir.file, newName);
        if (!isWithinRoot(source) || !isWithinRoot(target)) {
            writeError(r.tag, 5, out);
            return;
        }
        try {
            // REPLACE_EXISTING overwrites an existing target; a non-empty directory as target
            // gives ENOTEMPTY (39).
            Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (NoSuchFileException e) {
            writeError(r.tag, 2, out);
            return;
        } catch (DirectoryNotEmptyException e) {
            writeError(r.tag, 39, out);
            return;
        } catch (IOException ex) {
            writeError(r.tag, 5, out);
            return;
        }
        writeMessage(out, 75, r.tag, new EmptyPayload(7));
    }

    public final void remove(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        byte[] data = r.data;
        long fid = data[0] & 0xffL | (data[1] & 0xffL) << 8 | (data[2] & 0xffL) << 16 | (0xffL & data[3]) << 24;
        // The fid is dropped and its channel closed before the delete, so the fid is released even
        // when the delete fails. An unknown fid gives EIO.
        Fid f = fids.remove(fid);
        if (f != null) {
            FileChannel ch = f.channel;
            if (ch != null) {
                try {
                    ch.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (f == null) {
            writeError(r.tag, 5, out);
            return;
        }
        try {
            // A file that is already gone still gives a successful Rremove.
            Files.deleteIfExists(f.file.toPath());
        } catch (IOException ex) {
            writeError(r.tag, 5, out);
            return;
        }
        writeMessage(out, 123, r.tag, new EmptyPayload(11));
    }

    public final void fsync(Request r, ParcelFileDescriptor.AutoCloseOutputStream out) {
        PacketReader pr = new PacketReader(r.data);
        long fid = pr.readU32();
        pr.readU32(); // datasync
        try {
            Fid f = fids.get(fid);
            FileChannel ch = f != null ? f.channel : null;
            // force(true) flushes metadata as well as data. Rfsync is sent in every case,
            // including unknown fids, fids without a channel and failed flushes.
            if (ch != null) ch.force(true);
        } catch (IOException ignored) {
        }
        writeMessage(out, 51, r.tag, new EmptyPayload(9));
    }

    /**
     * Lists "." and "..", then the directory's children in sorted order, each with its qid and
     * entry type. readDir relies on this order and count staying the same between calls so its
     * offsets keep working.
     */
    public final ArrayList<DirEntry> listDirectory(File dir) throws IOException {
        String dirPath = dir.getAbsolutePath();
        FileStat st = null;
        try {
            st = WindowBoundsProvider.statPath(dirPath);
        } catch (Exception ignored) {
        }
        if (st == null) {
            // readDir turns this exception into an EIO reply.
            throw new IOException("cannot stat " + dir);
        }
        File parentDir = dir;
        try {
            File localCandidate = dir;
            // At root, ".." points to the directory itself, just as walk does; if canonical
            // resolution fails, dir is used.
            parentDir = !Intrinsics.areEqual(localCandidate.getCanonicalFile(), root.getCanonicalFile())
                    ? (localCandidate.getParentFile() != null ? localCandidate.getParentFile() : dir)
                    : dir;
        } catch (IOException ignored) {
        }
        String parentPath = parentDir.getAbsolutePath();
        FileStat parentStat = null;
        try {
            parentStat = WindowBoundsProvider.statPath(parentPath);
        } catch (Exception ignored) {
        }
        // If the parent cannot be stat'ed, ".." reuses the directory's own stat.
        FileStat parentFinal = parentStat != null ? parentStat : st;

        ArrayList<DirEntry> out = new ArrayList<>();
        out.add(new DirEntry(".", toQid(st), qidType(st)));
        out.add(new DirEntry("..", toQid(parentFinal), qidType(parentFinal)));

        // listFiles returns null for a non-directory or on an I/O error, so a regular file lists
        // as just "." and "..".
        File[] files = dir.listFiles();
        List<File> sorted;
        if (files != null) {
            FileNameComparator comparator = new FileNameComparator(9);
            if (files.length != 0) {
                files = Arrays.copyOf(files, files.length);
                if (files.length > 1) {
                    Arrays.sort(files, comparator);
                }
            }
            sorted = Arrays.asList(files);
        } else {
            sorted = CollectionsKt.emptyList();
        }
        for (File f : sorted) {
            String path = f.getAbsolutePath();
            FileStat s = null;
            try {
                s = WindowBoundsProvider.statPath(path);
            } catch (Exception ignored) {
            }
            // Children that vanish or cannot be stat'ed between listing and stat are left out.
            if (s == null) continue;
            out.add(new DirEntry(Objects.requireNonNull(f.getName()), toQid(s), qidType(s)));
        }
        return out;
    }

    /**
     * Closes every open channel, ignoring close errors, then empties the map so no fid stays
     * valid.
     */
    public final void closeAllFids() {
        for (Fid f : fids.values()) {
            FileChannel ch = f.channel;
            if (ch != null) {
                try {
                    ch.close();
                } catch (IOException ignored) {
                }
            }
        }
        fids.clear();
    }

    /**
     * Binds a fid number, first closing the channel of any Fid it replaces so the replaced channel
     * is not left open.
     */
    public final void putFid(long fid, Fid value) {
        Fid old = fids.get(fid);
        if (old != null) {
            FileChannel ch = old.channel;
            if (ch != null) {
                try {
                    ch.close();
                } catch (IOException ignored) {
                }
            }
        }
        fids.put(fid, value);
    }

    /**
     * Both paths are canonicalized, so ".." segments and symlinks are resolved before the prefix
     * test; a path like "a/../../x" that lands outside root is rejected.
     */
    public final boolean isWithinRoot(File candidate) {
        try {
            String rootPath = root.getCanonicalFile().getPath();
            String candPath = candidate.getCanonicalFile().getPath();
            // Adding the separator keeps a sibling such as "/data/root2" from matching root
            // "/data/root".
            return Intrinsics.areEqual(candPath, rootPath) || candPath.startsWith(rootPath + File.separator);
        } catch (IOException ex) {
            // If either path cannot be canonicalized, the candidate is treated as outside root.
            return false;
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown without
        // a throws clause. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(t)"; the method never returns.
        throw (T) thrown;
    }
}
