package com.termux.terminal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Termux's TerminalSession (terminal-emulator library, served by no registry): runs
 * the session's program from {@link #initializeEmulator} on, as Termux does, but with pipes where
 * Termux has a pty (so the program learns a later size only through the size listener), feeds its
 * output to the emulator stand-in (a screen of the given size, resized by updateSize) and tells its
 * client of it. Same constructor and members as Termux's (only those the app calls).
 */
public final class TerminalSession {
    public final String mShellPath;
    public final String mCwd;
    public final String[] mArgs;
    public final String[] mEnv;
    public final TerminalSessionClient mClient;
    private final Integer mTranscriptRows;

    private volatile TerminalEmulator mEmulator;
    private volatile Process process;
    private volatile boolean finished;
    private volatile int exitStatus;

    /** The app's fork: told each new size (updateSize), for a program that takes sizes from the app. */
    private final Function2<Integer, Integer, ?> mSizeListener;

    public TerminalSession(String shellPath, String cwd, String[] args, String[] env, Integer transcriptRows, TerminalSessionClient client,
            Function2<Integer, Integer, ?> sizeListener) {
        this.mShellPath = shellPath;
        this.mCwd = cwd;
        this.mArgs = args;
        this.mEnv = env;
        this.mClient = client;
        this.mTranscriptRows = transcriptRows;
        this.mSizeListener = sizeListener;
    }

    /** The view's new size in cells: resizes the screen, or makes it and starts the program, and tells the size listener. */
    public void updateSize(int columns, int rows) {
        if (mEmulator != null) {
            mEmulator.resize(columns, rows);
        } else {
            initializeEmulator(columns, rows);
        }
        if (mSizeListener != null) {
            mSizeListener.invoke(columns, rows);
        }
    }

    /** Makes the screen and starts the program (once); Termux does so when the view knows its size. */
    public synchronized void initializeEmulator(int columns, int rows) {
        if (process != null || finished) {
            return;
        }
        mEmulator = new TerminalEmulator(this, columns, rows, mTranscriptRows == null ? 2000 : mTranscriptRows, mClient);
        String[] command = new String[(mArgs == null ? 0 : mArgs.length) + 1];
        command[0] = mShellPath;
        if (mArgs != null) {
            System.arraycopy(mArgs, 0, command, 1, mArgs.length);
        }
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        if (mCwd != null) {
            builder.directory(new File(mCwd));
        }
        if (mEnv != null) {
            Map<String, String> environment = builder.environment();
            environment.clear();
            for (String entry : mEnv) {
                int eq = entry.indexOf('=');
                if (eq > 0) {
                    environment.put(entry.substring(0, eq), entry.substring(eq + 1));
                }
            }
        }
        builder.environment().put("COLUMNS", String.valueOf(columns));
        builder.environment().put("LINES", String.valueOf(rows));
        try {
            process = builder.start();
        } catch (IOException e) {
            finish(-1);
            return;
        }
        Thread reader = new Thread(this::pump, "TerminalSession");
        reader.setDaemon(true);
        reader.start();
    }

    private void pump() {
        Process p = process;
        byte[] buffer = new byte[4096];
        try (InputStream in = p.getInputStream()) {
            int read;
            while ((read = in.read(buffer)) >= 0) {
                mEmulator.append(buffer, read);
                textChanged();
            }
        } catch (IOException ignored) {
            // The process went away.
        }
        int status;
        try {
            status = p.waitFor();
        } catch (InterruptedException e) {
            status = -1;
        }
        finish(status);
    }

    private void textChanged() {
        TerminalSessionClient client = mClient;
        if (client != null) {
            client.onTextChanged(this);
        }
    }

    private void finish(int status) {
        exitStatus = status;
        finished = true;
        TerminalSessionClient client = mClient;
        if (client != null) {
            client.onSessionFinished(this);
        }
    }

    /** The screen the session's output goes to, once initializeEmulator has made it. */
    public TerminalEmulator getEmulator() {
        return mEmulator;
    }

    /** Sends [count] bytes of [data] from [offset] to the program's input; nothing once it has ended. */
    public void write(byte[] data, int offset, int count) {
        Process p = process;
        if (p == null || finished) {
            return;
        }
        try {
            OutputStream out = p.getOutputStream();
            synchronized (out) {
                out.write(data, offset, count);
                out.flush();
            }
        } catch (IOException ignored) {
            // The program has exited; Termux drops the input then as well.
        }
    }

    /** True until the program has exited or the session was finished. */
    public boolean isRunning() {
        return !finished;
    }

    public int getExitStatus() {
        return exitStatus;
    }

    /** Ends the program if it still runs. */
    public void finishIfRunning() {
        Process p = process;
        if (p != null && p.isAlive()) {
            p.destroy();
        } else if (!finished) {
            finish(0);
        }
    }
}
