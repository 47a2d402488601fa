#!/usr/bin/python3
"""Stand-in for Podroid's VM host (UML and QEMU backends).

It stands for the native binaries the UML engine runs from the app's native library folder
(applicationInfo.nativeLibraryDir) and for the guest behind them:
  libpodroid-launcher.so    the supervisor the engine launches (UmlEngine.start, buildUmlLaunchSpec);
  libpodroid-uml.so, libuml-4k.so / libuml-16k.so, libumlstub-4k.so / libumlstub-16k.so,
  libqemu-system-aarch64.so the UML loader, kernels, stubs and user-mode network router the
                            launcher runs (the engine only checks that they exist);
  libpodroid-bridge.so      the terminal bridge a terminal session runs (TerminalBridge);
  libqemu-system-aarch64.so run by the QEMU engine (QemuEngine) as QEMU itself (below);
  podroid                   the guest's command that sends a request to the app over host.sock.
One file serves all of them: the name it is run under (argv[0]) picks the part; install it as a
copy or symlink, executable, under each name.

As the launcher (arguments from buildUmlLaunchSpec: --serial --terminal --control --qmp --host
paths, --hostfwd rules, --append kernel command line; the rest is accepted and ignored) it
  - binds the unix sockets serial.sock, terminal.sock, ctrl.sock and qmp.sock the engine waits for;
  - plays the guest's boot on the serial console (every client gets the whole console so far):
    "Linux version ...", "Run /init as init process", "PODROID-BOOT: <step>" lines and finally
    "PODROID-BOOT: READY", the line BootMonitor takes as the guest being up;
  - with podroid.probe=1 on the kernel command line (the UML probe) prints "PODROID-PROBE: PASS"
    and exits 0;
  - answers QMP on qmp.sock: qmp_capabilities, query-status, human-monitor-command with
    "hostfwd_add [net0] tcp|udp:[addr]:port-[addr]:port", "hostfwd_remove [net0] tcp|udp:[addr]:port"
    and "info usernet" (the forwards it keeps; TCP forwards listen on their phone port and accept,
    as the router does, with no guest service behind them), quit and system_powerdown;
  - serves a shell (Debian's /bin/sh in a pty) to each client of terminal.sock; the shell finds
    `podroid` and `fs` on its PATH and PODROID_HOST_SOCK and PODROID_FS_SOCK in its environment;
  - with --share DIR (hostfs), the guest's /mnt/downloads is DIR itself, for the `fs` command;
  - takes "resize COLS ROWS" and "poweroff" lines on ctrl.sock;
  - exits 0 on SIGTERM (the engine's stop), on poweroff/quit, or when its parent is gone.
Failures to try, from the file "vmhost-mode" in its working folder (the app's files folder; the
probe's is files/uml-probe) or the VMHOST_MODE environment variable, one word with an argument:
  exit N          boot a little, then exit with code N before the sockets appear;
  crash           print "MADV_REMOVE failed" and die with code 139 (UML cannot run here);
  no-sockets      never bind the sockets (the engine's socket timeout);
  no-boot         bind the sockets but never report the boot (the boot timeout);
  boot-delay S    wait S seconds before reporting the boot;
  probe-fail WHY  the probe reports "PODROID-PROBE: FAIL WHY".

As QEMU (libqemu-system-aarch64.so with QEMU's own options) it takes -m, -smp, -append,
-netdev user,id=net0[,hostfwd=RULE...], -chardev socket,id=ID,path=PATH[,server=on] and
-qmp unix:PATH,server..., accepts QEMU's other options (-M, -cpu, -accel, -device, -object, ...)
and refuses an unknown one as QEMU does ("qemu-system-aarch64: -x: invalid option" on stderr, exit
1). It prints the boot on stdout (the serial console, -serial stdio) ending "Ready!" and a line on
stderr; serves the shell on the chardev with server=on (the terminal) with `podroid` pointed at the
other one (host.sock); answers QMP as the launcher does, plus device_add (driver usb-host, id) and
device_del (an unknown id answers DeviceNotFound). Modes as above: "exit N", and "no-ready" (never
prints "Ready!").

Run as vmhost.py crosvm OPTIONS (the platform's VM service stand-in, stubs/shadows, does so for the AVF
engine's VM: --mem MB --cpus N --kernel PATH --params KERNEL-LINE --vsock SOCKET) it is the AVF
guest: its stdout and stdin are the console: the boot lines, "Ready!", then a shell (Debian's
/bin/sh in a pty). Its vsock ports are reached through SOCKET ("CONNECT PORT NAME", NAME the
platform side's end as /proc names it, answered "OK", then the connection carries the port's
stream, or "ERR ECONNREFUSED"). On port 9100 the guest agent
takes lines: "ADD G tcp ADDR P" relays each connection to vsock port P to ADDR:G, "ADD G udp ADDR
P" sends the datagrams framed on each connection to vsock port P (a two-byte big-endian length,
then the bytes) to ADDR:G from a UDP socket of the connection's own, and frames each answer back,
until the platform side closes the connection; "RESIZE COLS ROWS" sizes the console's shell,
"SYNC" is answered "OK". SIGTERM powers it off: exit 3, the
platform's STOP_REASON_SHUTDOWN. Modes (vmhost-mode, as above): reset (an early-boot reset: exit
5, STOP_REASON_REBOOT), error (exit 64 after an error line on stderr: the VM's onError),
no-ready (never "Ready!"), no-agent (nothing on port 9100), stop-ignored (SIGTERM ignored).
A connection to vsock port 564 is the guest's 9P2000.L mount of /mnt/downloads (Tversion msize
8192 "9P2000.L", Tattach of fid 0); the `fs` command works on it: it walks a new fid from the root
for each path (clunked after), lists with Tlopen and Treaddir at the returned offsets until empty,
reads with Tread in msize-11 chunks, writes with Tlcreate (or Tlopen with O_TRUNC) and Twrite,
makes folders (Tmkdir), renames (Trenameat), removes (Tunlinkat) and stats (Tgetattr).

The guest's command fs ls|cat|write|mkdir|mv|rm|stat PATH [TEXT...|NEW] (on paths under
/mnt/downloads) is answered on fs.sock in the working folder, for the shell's `fs` and the tests:
the output, a failure as "fs: PATH: " and its errno's text; without the mount, "No such file or
directory".

The guest's VNC server (port 5900, behind the forward every backend gets): at the first connection
to it, Debian's Xvnc (tigervnc-standalone-server) starts with security None on a unix socket in the
working folder only (vnc.sock, no TCP port), on a free display number, 1024x768, with an xterm
running the guest shell at the desktop's top left (100x40, over the pointer's first place, the
desktop's centre: with no window manager the keys go to the window under the pointer); each
connection to the guest's port 5900 is joined to that socket. Both end with the host.

As libpodroid-bridge.so TERMINAL_SOCK CONTROL_SOCK it joins its stdin/stdout to the terminal
socket and sends its size ($COLUMNS x $LINES) on the control socket.
As podroid WORDS... it sends the words as one line to $PODROID_HOST_SOCK and prints the reply;
as fs WORDS..., to $PODROID_FS_SOCK.
"""
import os
import pty
import select
import shlex
import shutil
import signal
import socket
import sys
import tempfile
import threading
import time
import json
import fcntl
import errno
import struct
import subprocess
import termios

PROG = os.path.basename(sys.argv[0])


SUN_PATH_MAX = 107
_short_dirs = {}


def short_path(path):
    """The socket path, or for one longer than the kernel takes, the same path through a short
    link to its folder (app folders on a device are short; deep test folders are not)."""
    if len(path.encode()) <= SUN_PATH_MAX:
        return path
    folder, name = os.path.split(os.path.abspath(path))
    link = _short_dirs.get(folder)
    if link is None:
        base = "/tmp" if os.path.isdir("/tmp") else None  # TMPDIR may itself be deep
        link = os.path.join(tempfile.mkdtemp(prefix="sock", dir=base), "d")
        os.symlink(folder, link)
        _short_dirs[folder] = link
    return os.path.join(link, name)


def log(message):
    sys.stderr.write("vmhost: %s\n" % message)
    sys.stderr.flush()


# --------------------------------------------------------------------------- bridge and guest tool

def run_bridge(args):
    if len(args) < 1:
        log("usage: %s TERMINAL_SOCK [CONTROL_SOCK]" % PROG)
        return 2
    sock = socket.socket(socket.AF_UNIX, socket.SOCK_STREAM)
    sock.connect(short_path(args[0]))
    if len(args) > 1:
        try:
            ctl = socket.socket(socket.AF_UNIX, socket.SOCK_STREAM)
            ctl.connect(short_path(args[1]))
            cols = os.environ.get("COLUMNS", "80")
            rows = os.environ.get("LINES", "24")
            ctl.sendall(("resize %s %s\n" % (cols, rows)).encode())
            ctl.close()
        except OSError:  # nothing listens there (the AVF engine takes sizes from its view): none sent
            pass
    stdin = sys.stdin.fileno()
    stdout = sys.stdout.fileno()
    fds = [sock, stdin]
    while True:
        ready, _, _ = select.select(fds, [], [])
        if sock in ready:
            data = sock.recv(4096)
            if not data:
                return 0
            os.write(stdout, data)
        if stdin in ready:
            data = os.read(stdin, 4096)
            if not data:
                fds.remove(stdin)
                sock.shutdown(socket.SHUT_WR)
            else:
                sock.sendall(data)


def run_guest_request(args):
    variable = "PODROID_FS_SOCK" if PROG == "fs" else "PODROID_HOST_SOCK"
    path = os.environ.get(variable)
    if not path:
        log("%s is not set" % variable)
        return 2
    sock = socket.socket(socket.AF_UNIX, socket.SOCK_STREAM)
    try:
        sock.connect(short_path(path))
    except OSError as e:
        log("host socket %s: %s" % (path, e))
        return 1
    sock.sendall((" ".join(args) + "\n").encode())
    sock.shutdown(socket.SHUT_WR)
    while True:
        data = sock.recv(4096)
        if not data:
            break
        os.write(sys.stdout.fileno(), data)
    return 0


# --------------------------------------------------------------------------- the launcher

class Console:
    """The serial console: a replay buffer and the connected clients."""

    def __init__(self):
        self.lock = threading.Lock()
        self.text = b""
        self.clients = []

    def write(self, line):
        data = (line + "\r\n").encode()
        with self.lock:
            self.text += data
            for client in list(self.clients):
                try:
                    client.sendall(data)
                except OSError:
                    self.clients.remove(client)

    def attach(self, client):
        with self.lock:
            try:
                client.sendall(self.text)
                self.clients.append(client)
            except OSError:
                pass


class Host:
    def __init__(self, opts):
        self.opts = opts
        self.console = Console()
        self.forwards = {}  # (proto, addr, port) -> (guest addr, guest port, listening socket)
        self.lock = threading.Lock()
        self.servers = []
        self.shells = []
        self.last_pty = None
        self.size = (24, 80)
        self.done = threading.Event()
        self.exit_code = 0
        self.helper_dir = None
        self.devices = set()  # ids of the USB devices device_add attached

    # -- sockets

    def bind(self, path, handler, name):
        if not path:
            return
        try:
            os.unlink(path)
        except FileNotFoundError:
            pass
        server = socket.socket(socket.AF_UNIX, socket.SOCK_STREAM)
        server.bind(short_path(path))
        server.listen(8)
        self.servers.append((server, path))

        def accept_loop():
            while not self.done.is_set():
                try:
                    client, _ = server.accept()
                except OSError:
                    return
                threading.Thread(target=handler, args=(client,), name=name, daemon=True).start()

        threading.Thread(target=accept_loop, name=name + "-accept", daemon=True).start()

    def serve_serial(self, client):
        self.console.attach(client)
        # Input on the console is read and dropped (the guest has no login on it).
        try:
            while client.recv(4096):
                pass
        except OSError:
            pass

    def serve_control(self, client):
        with client, client.makefile("r") as lines:
            for line in lines:
                words = line.split()
                if not words:
                    continue
                if words[0] == "resize" and len(words) == 3:
                    try:
                        self.size = (int(words[2]), int(words[1]))
                    except ValueError:
                        continue
                    if self.last_pty is not None:
                        self.apply_size(self.last_pty)
                elif words[0] in ("poweroff", "stop", "halt"):
                    self.shutdown(0)

    def apply_size(self, fd):
        try:
            fcntl.ioctl(fd, termios.TIOCSWINSZ, struct.pack("HHHH", self.size[0], self.size[1], 0, 0))
        except OSError:
            pass

    def serve_terminal(self, client):
        env = dict(os.environ)
        env.update({
            "TERM": "xterm-256color",
            "PS1": "podroid:~# ",
            "HOME": os.getcwd(),
            "PODROID_HOST_SOCK": self.opts.get("host") or "",
            "PODROID_FS_SOCK": os.path.abspath(FS_SOCK),
            "PATH": self.helper_path() + ":/usr/local/sbin:/usr/local/bin:/usr/sbin:/usr/bin:/sbin:/bin",
        })
        pid, master = pty.fork()
        if pid == 0:
            try:
                os.chdir(os.getcwd())
                os.execve("/bin/sh", ["/bin/sh", "-i"], env)
            finally:
                os._exit(127)
        self.shells.append(pid)
        self.last_pty = master
        self.apply_size(master)
        fds = [client, master]
        try:
            while True:
                ready, _, _ = select.select(fds, [], [], 0.5)
                if self.done.is_set():
                    break
                if client in ready:
                    data = client.recv(4096)
                    if not data:
                        # The client sends no more: end the shell's input, keep its output coming.
                        fds.remove(client)
                        os.write(master, b"\x04")
                    else:
                        os.write(master, data)
                if master in ready:
                    try:
                        data = os.read(master, 4096)
                    except OSError:
                        break
                    if not data:
                        break
                    client.sendall(data)
        except OSError:
            pass
        finally:
            client.close()
            try:
                os.kill(pid, signal.SIGHUP)
            except ProcessLookupError:
                pass
            try:
                os.waitpid(pid, 0)
            except ChildProcessError:
                pass
            os.close(master)

    def helper_path(self):
        if self.helper_dir is None:
            self.helper_dir = helper_dir()
        return self.helper_dir

    # -- QMP

    def serve_qmp(self, client):
        greeting = {"QMP": {"version": {"qemu": {"major": 8, "minor": 2, "micro": 0},
                                        "package": "podroid-vmhost stand-in"},
                            "capabilities": []}}
        try:
            self.qmp_session(client, greeting)
        except OSError:
            pass  # The client went away.

    def qmp_session(self, client, greeting):
        with client, client.makefile("rw") as stream:
            stream.write(json.dumps(greeting) + "\r\n")
            stream.flush()
            for line in stream:
                if not line.strip():
                    continue
                try:
                    request = json.loads(line)
                except ValueError:
                    request = {}
                    reply = {"error": {"class": "GenericError", "desc": "JSON parse error"}}
                else:
                    reply = self.qmp_command(request.get("execute"), request.get("arguments") or {})
                    if "id" in request:
                        reply["id"] = request["id"]
                stream.write(json.dumps(reply) + "\r\n")
                stream.flush()
                if request.get("execute") in ("quit", "system_powerdown"):
                    self.shutdown(0)
                    return

    def qmp_command(self, name, arguments):
        if name in ("qmp_capabilities", "quit", "system_powerdown", "cont"):
            return {"return": {}}
        if name == "query-status":
            return {"return": {"status": "running", "running": True, "singlestep": False}}
        if name == "human-monitor-command":
            return {"return": self.monitor(arguments.get("command-line", ""))}
        if name == "device_add" and arguments.get("driver") == "usb-host" and arguments.get("id"):
            with self.lock:
                if arguments["id"] in self.devices:
                    return {"error": {"class": "GenericError", "desc": "Duplicate device ID '%s'" % arguments["id"]}}
                self.devices.add(arguments["id"])
            log("usb-host %s attached" % arguments["id"])
            return {"return": {}}
        if name == "device_del":
            with self.lock:
                if arguments.get("id") not in self.devices:
                    return {"error": {"class": "DeviceNotFound", "desc": "Device '%s' not found" % arguments.get("id")}}
                self.devices.discard(arguments["id"])
            log("usb-host %s detached" % arguments["id"])
            return {"return": {}}
        return {"error": {"class": "CommandNotFound", "desc": "The command %s has not been found" % name}}

    def monitor(self, command_line):
        words = command_line.split()
        if not words:
            return ""
        if words[0] in ("hostfwd_add", "hostfwd_remove"):
            rule = words[-1]
            if len(words) == 3 and words[1] != "net0":
                return "Invalid netdev name '%s'" % words[1]
            if words[0] == "hostfwd_add":
                return self.add_forward(rule)
            return self.remove_forward(rule)
        if words[:2] == ["info", "usernet"]:
            with self.lock:
                rows = ["  Protocol[State]    FD  Source Address  Port   Dest. Address  Port"]
                for (proto, addr, port), (gaddr, gport, _) in sorted(self.forwards.items()):
                    rows.append("  %s[HOST_FORWARD]  %s %5d %s %5d" % (
                        proto.upper(), addr or "*", port, gaddr or "10.0.2.15", gport))
            return "\r\n".join(rows) + "\r\n"
        return "unknown command: '%s'\r\n" % words[0]

    @staticmethod
    def parse_host(rule):
        # proto:addr:port[-gaddr:gport]
        host, _, guest = rule.partition("-")
        parts = host.split(":")
        if len(parts) != 3 or parts[0] not in ("tcp", "udp"):
            raise ValueError(rule)
        key = (parts[0], parts[1], int(parts[2]))
        if not guest:
            return key, None
        gaddr, _, gport = guest.rpartition(":")
        return key, (gaddr, int(gport))

    def add_forward(self, rule):
        try:
            key, guest = self.parse_host(rule)
            if guest is None:
                raise ValueError(rule)
        except ValueError:
            return "Invalid host forwarding rule '%s'" % rule
        with self.lock:
            if key in self.forwards:
                return "Could not set up host forwarding rule '%s'" % rule
            listener = self.listen(key, guest[1])
            self.forwards[key] = (guest[0], guest[1], listener)
        log("hostfwd %s" % rule)
        return ""

    def add_forwards(self, rules):
        for rule in rules:
            error = self.add_forward(rule)
            if error:
                log(error)

    def remove_forward(self, rule):
        try:
            key, _ = self.parse_host(rule)
        except ValueError:
            return "Invalid format"
        with self.lock:
            entry = self.forwards.pop(key, None)
        if entry is None:
            return "host forwarding rule for %s not found" % rule
        if entry[2] is not None:
            entry[2].close()
        log("hostfwd removed %s" % rule)
        return ""

    def listen(self, key, guest_port):
        proto, addr, port = key
        if proto != "tcp":
            return None
        server = socket.socket(socket.AF_INET, socket.SOCK_STREAM)
        server.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
        try:
            server.bind((addr or "0.0.0.0", port))
            server.listen(8)
        except OSError as e:
            log("forward of port %d not listening: %s" % (port, e))
            server.close()
            return None

        def accept_loop():
            while True:
                try:
                    client, _ = server.accept()
                except OSError:
                    return
                service = guest_service(guest_port)
                if service is None:
                    client.close()  # No guest service behind the forward.
                else:
                    threading.Thread(target=pump, args=(client, service), name="hostfwd-conn", daemon=True).start()

        threading.Thread(target=accept_loop, name="hostfwd-%d" % port, daemon=True).start()
        return server

    # -- life cycle

    def shutdown(self, code):
        if self.done.is_set():
            return
        self.exit_code = code
        self.console.write("reboot: Power down")
        self.done.set()

    def cleanup(self):
        for server, path in self.servers:
            try:
                server.close()
            except OSError:
                pass
        for _, (_, _, listener) in list(self.forwards.items()):
            if listener is not None:
                listener.close()
        for pid in self.shells:
            try:
                os.kill(pid, signal.SIGKILL)
            except ProcessLookupError:
                pass
        Display.stop()
        if self.helper_dir:
            shutil.rmtree(self.helper_dir, ignore_errors=True)


def boot_kernel(console, cmdline):
    """The kernel's first console lines, up to the guest's init."""
    time.sleep(0.2)
    console.write("Linux version 6.6.0-podroid (vmhost stand-in) #1 SMP PREEMPT")
    console.write("Kernel command line: %s" % cmdline)
    console.write("Run /init as init process")


def read_mode():
    mode = os.environ.get("VMHOST_MODE", "")
    try:
        with open("vmhost-mode") as f:
            mode = f.read()
    except OSError:
        pass
    words = mode.split()
    return (words[0], words[1:]) if words else ("ok", [])


def parse_launch_args(args):
    opts = {"hostfwd": []}
    i = 0
    while i < len(args):
        arg = args[i]
        if arg.startswith("--") and i + 1 < len(args):
            name = arg[2:]
            value = args[i + 1]
            if name == "hostfwd":
                opts["hostfwd"].append(value)
            else:
                opts[name] = value
            i += 2
        else:
            i += 1
    return opts


def run_launcher(args):
    # Run through the script's interpreter, the process would show as python3; the engine finds its
    # supervisor by the program name in /proc/<pid>/cmdline, so the launcher takes its own name.
    try:
        with open("/proc/self/cmdline", "rb") as f:
            shown = f.read().split(b"\0")[0].decode()
    except OSError:
        shown = PROG
    if os.path.basename(shown) != PROG:
        os.execv(sys.executable, [sys.argv[0], sys.argv[0]] + args)
    opts = parse_launch_args(args)
    cmdline = shlex.split(opts.get("append", ""))
    probe = "podroid.probe=1" in cmdline
    mode, margs = read_mode()
    host = Host(opts)
    parent = os.getppid()

    signal.signal(signal.SIGTERM, lambda *_: host.shutdown(0))
    signal.signal(signal.SIGINT, lambda *_: host.shutdown(0))
    signal.signal(signal.SIGCHLD, signal.SIG_DFL)

    log("launcher started (mode %s%s)" % (mode, " probe" if probe else ""))
    if mode == "exit":
        time.sleep(0.3)
        log("Linux version 6.6.0-podroid (vmhost stand-in)")
        return int(margs[0]) if margs else 1
    if mode == "crash":
        time.sleep(0.3)
        log("MADV_REMOVE failed")
        os.kill(os.getpid(), signal.SIGSEGV)
        return 139

    if mode != "no-sockets":
        host.bind(opts.get("serial"), host.serve_serial, "serial")
        host.bind(opts.get("terminal"), host.serve_terminal, "terminal")
        host.bind(opts.get("control"), host.serve_control, "control")
        host.bind(opts.get("qmp"), host.serve_qmp, "qmp")
        mount = HostFs(opts["share"]) if opts.get("share") else None
        host.bind(FS_SOCK, lambda client: serve_fs(client, mount), "fs")
        host.add_forwards(opts["hostfwd"])

    def boot():
        console = host.console
        boot_kernel(console, " ".join(cmdline))
        if probe:
            if mode == "probe-fail":
                console.write("PODROID-PROBE: FAIL %s" % (margs[0] if margs else "stand-in"))
                if len(margs) > 1:
                    console.write("PODROID-PROBE-DETAIL: %s" % " ".join(margs[1:]))
                time.sleep(0.5)
                host.shutdown(1)
            else:
                console.write("PODROID-PROBE: PASS")
                time.sleep(0.5)
                host.shutdown(0)
            return
        if mode == "no-boot" or mode == "no-sockets":
            return
        console.write("PODROID-BOOT: Mounting disks...")
        time.sleep(0.2)
        console.write("PODROID-BOOT: Starting network...")
        if mode == "boot-delay" and margs:
            time.sleep(float(margs[0]))
        else:
            time.sleep(0.3)
        console.write("PODROID-BOOT: READY")

    threading.Thread(target=boot, name="boot", daemon=True).start()
    while not host.done.wait(0.2):
        if os.getppid() != parent:
            log("parent gone, exiting")
            host.shutdown(0)
    time.sleep(0.1)
    host.cleanup()
    return host.exit_code


# --------------------------------------------------------------------------- QEMU

QEMU_FLAGS = {"-nographic", "-nodefaults", "-no-reboot", "-S", "-usb", "-enable-kvm"}
QEMU_OPTIONS = {"-M", "-machine", "-m", "-smp", "-cpu", "-accel", "-kernel", "-initrd", "-drive", "-append",
                "-netdev", "-device", "-chardev", "-qmp", "-serial", "-monitor", "-object", "-overcommit", "-name",
                "-rtc", "-bios", "-display", "-vga", "-fsdev", "-virtfs", "-audiodev", "-global", "-boot", "-numa"}


class StdoutConsole:
    """QEMU's serial console on stdout (-serial stdio)."""

    def write(self, line):
        sys.stdout.write(line + "\n")
        sys.stdout.flush()


def parse_qemu_args(args):
    opts = {"hostfwd": [], "chardevs": [], "append": "", "m": "128", "smp": "1"}
    i = 0
    while i < len(args):
        arg = args[i]
        if arg in QEMU_FLAGS:
            i += 1
            continue
        if arg not in QEMU_OPTIONS:
            raise ValueError("%s: invalid option" % arg)
        if i + 1 >= len(args):
            raise ValueError("%s: requires an argument" % arg)
        value = args[i + 1]
        i += 2
        props = dict(p.partition("=")[::2] for p in value.split(",")[1:])
        if arg in ("-m", "-smp", "-append"):
            opts[arg[1:]] = value
        elif arg == "-netdev" and value.startswith("user,"):
            opts["hostfwd"] += [p[len("hostfwd="):] for p in value.split(",") if p.startswith("hostfwd=")]
        elif arg == "-chardev" and value.startswith("socket,"):
            opts["chardevs"].append(props)
        elif arg == "-qmp" and value.startswith("unix:"):
            opts["qmp"] = value[len("unix:"):].split(",")[0]
    return opts


def run_qemu(args):
    try:
        opts = parse_qemu_args(args)
    except ValueError as e:
        sys.stderr.write("qemu-system-aarch64: %s\n" % e)
        return 1
    mode, margs = read_mode()
    host = Host(opts)
    host.console = StdoutConsole()
    parent = os.getppid()
    signal.signal(signal.SIGTERM, lambda *_: host.shutdown(0))
    signal.signal(signal.SIGINT, lambda *_: host.shutdown(0))
    sys.stderr.write("qemu-system-aarch64: vmhost stand-in: %s MB, %s CPU(s)\n" % (opts["m"], opts["smp"]))
    sys.stderr.flush()
    if mode == "exit":
        time.sleep(0.3)
        sys.stderr.write("qemu-system-aarch64: stand-in exit %s\n" % (margs[0] if margs else 1))
        return int(margs[0]) if margs else 1
    # The chardev QEMU listens on is the terminal; the one it connects to is the app's host.sock.
    for dev in opts["chardevs"]:
        if dev.get("server", "off") == "off":
            opts["host"] = dev.get("path")
        else:
            host.bind(dev.get("path"), host.serve_terminal, "terminal")
    host.bind(opts.get("qmp"), host.serve_qmp, "qmp")
    host.add_forwards(opts["hostfwd"])

    def boot():
        console = host.console
        boot_kernel(console, opts["append"])
        console.write("PODROID-BOOT: Mounting disks...")
        time.sleep(0.2)
        console.write("PODROID-BOOT: Starting network...")
        time.sleep(0.3)
        if mode != "no-ready":
            console.write("Ready!")

    threading.Thread(target=boot, name="boot", daemon=True).start()
    while not host.done.wait(0.2):
        if os.getppid() != parent:
            host.shutdown(0)
    time.sleep(0.1)
    host.cleanup()
    return host.exit_code


# --------------------------------------------------------------------------- the guest's /mnt/downloads

MOUNT = "/mnt/downloads"
SHARE_PORT = 564  # the vsock port the AVF engine serves Downloads on (AvfDownloadsShare.SHARE_PORT)
FS_SOCK = "fs.sock"  # in the working folder: where the guest's fs command is answered


def helper_dir():
    """A folder with the guest's commands (podroid, fs) for the shells' PATH."""
    folder = tempfile.mkdtemp(prefix="vmhost-bin-")
    for name in ("podroid", "fs"):
        os.symlink(os.path.realpath(sys.argv[0]), os.path.join(folder, name))
    return folder


class HostFs:
    """UML's hostfs mount of the --share folder: the folder itself."""

    def __init__(self, root):
        self.root = root

    def path(self, parts):
        return os.path.join(self.root, *parts)

    def ls(self, parts):
        return [".", ".."] + sorted(os.listdir(self.path(parts)))

    def cat(self, parts):
        with open(self.path(parts), "rb") as f:
            return f.read()

    def write(self, parts, data):
        with open(self.path(parts), "wb") as f:
            f.write(data)

    def mkdir(self, parts):
        os.mkdir(self.path(parts))

    def mv(self, old, new):
        os.rename(self.path(old), self.path(new))

    def rm(self, parts):
        path = self.path(parts)
        (os.rmdir if os.path.isdir(path) and not os.path.islink(path) else os.unlink)(path)

    def stat(self, parts):
        st = os.lstat(self.path(parts))
        return st.st_mode, st.st_size


def p9_string(text):
    data = text.encode()
    return struct.pack("<H", len(data)) + data


class NineP:
    """The AVF guest's 9P2000.L mount of /mnt/downloads on the share connection fd (the client:
    Tversion, then Tattach of fid 0 to the share's root). Each operation walks a new fid from the
    root and clunks it; a failed reply raises its errno."""
    NOFID = 0xFFFFFFFF

    def __init__(self, fd):
        self.fd = fd
        self.lock = threading.Lock()
        self.msize = 8192
        self.fid = 0
        self.pending = b""
        reply = self.call(100, struct.pack("<I", self.msize) + p9_string("9P2000.L"))
        self.msize, length = struct.unpack_from("<IH", reply)
        self.version = reply[6:6 + length].decode()
        self.call(104, struct.pack("<II", 0, self.NOFID) + p9_string("root") + p9_string("") + struct.pack("<I", 0))

    def read(self, count):
        while len(self.pending) < count:
            more = read_end(self.fd)
            if not more:
                raise OSError(errno.EIO, "the share connection has ended")
            self.pending += more
        data, self.pending = self.pending[:count], self.pending[count:]
        return data

    def call(self, kind, body):
        with self.lock:
            message = struct.pack("<IBH", len(body) + 7, kind, 1) + body
            while message:
                message = message[os.write(self.fd, message):]
            size, reply, _ = struct.unpack("<IBH", self.read(7))
            data = self.read(size - 7)
        if reply == 7:  # Rlerror
            code = struct.unpack("<I", data)[0]
            raise OSError(code, os.strerror(code))
        return data

    def walk(self, parts):
        """A new fid for the path parts (a clone of the root for none)."""
        with self.lock:
            self.fid += 1
            fid = self.fid
        reply = self.call(110, struct.pack("<IIH", 0, fid, len(parts)) + b"".join(p9_string(p) for p in parts))
        if struct.unpack_from("<H", reply)[0] < len(parts):
            raise OSError(errno.ENOENT, os.strerror(errno.ENOENT))
        return fid

    def clunk(self, fid):
        self.call(120, struct.pack("<I", fid))

    def walked(self, parts, action):
        fid = self.walk(parts)
        try:
            return action(fid)
        finally:
            self.clunk(fid)

    def ls(self, parts):
        def listing(fid):
            self.call(12, struct.pack("<II", fid, 0))  # Tlopen O_RDONLY
            names, offset = [], 0
            while True:
                data = self.call(40, struct.pack("<IQI", fid, offset, self.msize - 11))[4:]  # Treaddir
                if not data:
                    return names
                while data:
                    offset, _, length = struct.unpack_from("<QBH", data, 13)
                    names.append(data[24:24 + length].decode())
                    data = data[24 + length:]
        return self.walked(parts, listing)

    def cat(self, parts):
        def reading(fid):
            self.call(12, struct.pack("<II", fid, 0))
            content = b""
            while True:
                data = self.call(116, struct.pack("<IQI", fid, len(content), self.msize - 11))[4:]  # Tread
                if not data:
                    return content
                content += data
        return self.walked(parts, reading)

    def write(self, parts, data):
        fid = self.walk(parts[:-1])
        try:
            try:  # an existing file is opened truncated
                existing = self.walk(parts)
                self.clunk(fid)
                fid = existing
                self.call(12, struct.pack("<II", fid, os.O_WRONLY | os.O_TRUNC))  # Tlopen
            except FileNotFoundError:  # Tlcreate: the folder's fid becomes the new file's
                self.call(14, struct.pack("<I", fid) + p9_string(parts[-1]) + struct.pack("<III", os.O_WRONLY | os.O_CREAT, 0o644, 0))
            for start in range(0, len(data), self.msize - 24):
                chunk = data[start:start + self.msize - 24]
                self.call(118, struct.pack("<IQI", fid, start, len(chunk)) + chunk)  # Twrite
        finally:
            self.clunk(fid)

    def mkdir(self, parts):
        self.walked(parts[:-1], lambda fid: self.call(72, struct.pack("<I", fid) + p9_string(parts[-1]) + struct.pack("<II", 0o755, 0)))

    def mv(self, old, new):
        self.walked(old[:-1], lambda a: self.walked(new[:-1], lambda b: self.call(
            74, struct.pack("<I", a) + p9_string(old[-1]) + struct.pack("<I", b) + p9_string(new[-1]))))

    def rm(self, parts):
        self.walked(parts[:-1], lambda fid: self.call(76, struct.pack("<I", fid) + p9_string(parts[-1]) + struct.pack("<I", 0)))

    def stat(self, parts):
        reply = self.walked(parts, lambda fid: self.call(24, struct.pack("<IQ", fid, 0x7FF)))  # Tgetattr
        mode, = struct.unpack_from("<I", reply, 21)
        size, = struct.unpack_from("<Q", reply, 49)
        return mode, size


def fs_command(mount, words):
    """The guest's fs command: ls, cat, write PATH TEXT..., mkdir, mv OLD NEW, rm, stat, on paths
    under /mnt/downloads; the output, or "fs: PATH: error" for a failure."""
    if len(words) < 2 or words[0] not in ("ls", "cat", "write", "mkdir", "mv", "rm", "stat"):
        return "usage: fs ls|cat|write|mkdir|mv|rm|stat PATH [TEXT...|NEW]\n"
    paths = words[1:3] if words[0] == "mv" else words[1:2]
    for path in paths:
        if mount is None or not (path + "/").startswith(MOUNT + "/"):
            return "fs: %s: %s\n" % (path, os.strerror(errno.ENOENT))
    parts = [[p for p in path[len(MOUNT):].split("/") if p] for path in paths]
    try:
        if words[0] == "ls":
            return "".join(name + "\n" for name in mount.ls(parts[0]))
        if words[0] == "cat":
            return mount.cat(parts[0]).decode(errors="replace")
        if words[0] == "stat":
            mode, size = mount.stat(parts[0])
            return "%s: mode %o, %d bytes\n" % (paths[0], mode, size)
        if words[0] == "write":
            mount.write(parts[0], " ".join(words[2:]).encode())
        elif words[0] == "mv":
            mount.mv(parts[0], parts[1])
        else:
            getattr(mount, words[0])(parts[0])
        return ""
    except OSError as e:
        return "fs: %s: %s\n" % (paths[0], os.strerror(e.errno) if e.errno else e)


def serve_fs(client, mount):
    """Answers one fs command (a line) on client with its output; mount is /mnt/downloads or None."""
    with client, client.makefile("rb") as lines:
        words = lines.readline().decode(errors="replace").split()
        client.sendall(fs_command(mount() if callable(mount) else mount, words).encode())


# --------------------------------------------------------------------------- the guest's X display

class Display:
    """The guest's X desktop: Xvnc and the xterm on it, started once, at the first connection."""
    lock = threading.Lock()
    path = None
    processes = []

    @classmethod
    def connect(cls):
        with cls.lock:
            if cls.path is None:
                cls.start()
        client = socket.socket(socket.AF_UNIX, socket.SOCK_STREAM)
        client.connect(cls.path)
        return client

    @classmethod
    def start(cls):
        path = short_path(os.path.join(os.getcwd(), "vnc.sock"))
        try:
            os.unlink(path)
        except FileNotFoundError:
            pass
        ready, ready_w = os.pipe()
        # Xvnc writes its display number to ready_w once it takes connections.
        cls.processes.append(subprocess.Popen(
            ["Xvnc", "-displayfd", str(ready_w), "-rfbport", "-1", "-rfbunixpath", path, "-SecurityTypes", "None",
             "-nolisten", "tcp"], pass_fds=(ready_w,), stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL))
        os.close(ready_w)
        with os.fdopen(ready) as numbers:
            number = numbers.readline().strip()
        if not number:
            raise OSError("Xvnc did not start")
        env = dict(os.environ, TERM="xterm", PS1="podroid:~# ", HOME=os.getcwd(), DISPLAY=":" + number)
        cls.processes.append(subprocess.Popen(["xterm", "-geometry", "100x40+0+0", "-e", "/bin/sh", "-i"], env=env,
                                              stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL))
        cls.path = path
        log("Xvnc on display :%s, %s" % (number, path))

    @classmethod
    def stop(cls):
        for process in cls.processes:
            process.terminate()


def guest_service(port):
    """A connection to the guest's server on port, where the stand-in has one (VNC on 5900), or None."""
    if port != 5900:
        return None
    try:
        return Display.connect()
    except OSError as e:
        log("guest VNC server: %s" % e)
        return None


# --------------------------------------------------------------------------- the AVF guest

def read_end(fd):
    """What fd (a pty master or a vsock connection) reads, b"" once its other end has gone."""
    try:
        return os.read(fd, 4096)
    except OSError:  # EIO (a pty), ECONNRESET (a socket)
        return b""


PEERS = {}  # vsock connection -> the platform side's end of it, as /proc names it (socket:[INODE])


def held(name):
    """Whether the platform side (the parent, the app) still holds the vsock connection's end
    open. A vsock connection the app closes ends at once; a unix socket does not while a read of
    the app's is still blocked on it, so the guest ends the connection then, as the peer of a vsock
    would."""
    base = "/proc/%d/fd/" % os.getppid()
    for fd in os.listdir(base):
        try:
            if os.readlink(base + fd) == name:
                return True
        except OSError:
            pass
    return False


def pump(a, b):
    """Copies between a vsock connection (a descriptor) and a socket until either ends; closes both."""
    fds = [a, b]
    try:
        while True:
            ready, _, _ = select.select(fds, [], [])
            for src in ready:
                dst = b if src is a else a
                data = src.recv(4096) if isinstance(src, socket.socket) else read_end(src)
                if not data:
                    return
                if isinstance(dst, socket.socket):
                    dst.sendall(data)
                else:
                    os.write(dst, data)
    except OSError:
        pass
    finally:
        for fd in fds:
            if isinstance(fd, socket.socket):
                fd.close()
            else:
                os.close(fd)


class Vsock:
    def __init__(self, path):
        self.path = path
        self.handlers = {}
        self.server = socket.socket(socket.AF_UNIX, socket.SOCK_STREAM)
        self.server.bind(path)
        self.server.listen(16)
        threading.Thread(target=self.accept_loop, name="vsock", daemon=True).start()

    def listen(self, port, handler):
        self.handlers[port] = handler

    def accept_loop(self):
        while True:
            try:
                client, _ = self.server.accept()
            except OSError:
                return
            threading.Thread(target=self.serve, args=(client,), name="vsock-conn", daemon=True).start()

    def serve(self, client):
        with client.makefile("rb", buffering=0) as line:  # unbuffered: what follows is the stream's
            words = line.readline().split()
        handler = self.handlers.get(int(words[1])) if len(words) == 3 and words[1].isdigit() else None
        if handler is None:
            client.sendall(b"ERR ECONNREFUSED\n")
            client.close()
            return
        client.sendall(b"OK\n")
        conn = client.detach()
        PEERS[conn] = words[2].decode()
        handler(conn)

    def remove(self):
        try:
            os.unlink(self.path)
            os.rmdir(os.path.dirname(self.path))
        except OSError:
            pass


class Guest:
    def __init__(self, opts, mode):
        self.opts = opts
        self.mode = mode
        self.out = sys.stdout.buffer
        self.out_lock = threading.Lock()
        self.shell = None
        self.pty = None
        self.vsock = None
        self.share = None  # the 9P mount of /mnt/downloads, once the app connects its share
        self.helpers = helper_dir()

    def write(self, data):
        try:
            with self.out_lock:
                self.out.write(data)
                self.out.flush()
        except OSError:  # nobody reads the console any more: the VM runs on, as a real one does
            pass

    def say(self, line):
        self.write((line + "\r\n").encode())

    def power_off(self, *_):
        if self.mode == "stop-ignored":
            log("SIGTERM ignored (stop-ignored)")
            return
        self.say("reboot: Power down")
        self.exit(3)

    def exit(self, code):
        if self.shell:
            try:
                os.kill(self.shell, signal.SIGKILL)
            except ProcessLookupError:
                pass
        if self.vsock:
            self.vsock.remove()
        shutil.rmtree(self.helpers, ignore_errors=True)
        Display.stop()
        os._exit(code)

    def agent(self, fd):
        buffer = b""
        while True:
            data = read_end(fd)
            if not data:
                break
            buffer += data
            while b"\n" in buffer:
                line, buffer = buffer.split(b"\n", 1)
                self.command(fd, line.decode(errors="replace").split())
        os.close(fd)

    def command(self, fd, words):
        if len(words) == 5 and words[0] == "ADD" and words[1].isdigit() and words[4].isdigit():
            guest_port, proto, addr, port = int(words[1]), words[2], words[3], int(words[4])
            if proto == "tcp":
                self.vsock.listen(port, lambda conn: self.relay(conn, addr, guest_port))
            elif proto == "udp":
                self.vsock.listen(port, lambda conn: self.relay_udp(conn, addr, guest_port))
            log("agent: ADD vsock %d -> %s:%d/%s" % (port, addr, guest_port, proto))
        elif len(words) == 3 and words[0] == "RESIZE" and words[1].isdigit() and words[2].isdigit():
            log("agent: RESIZE %s %s" % (words[1], words[2]))
            if self.pty is not None:
                fcntl.ioctl(self.pty, termios.TIOCSWINSZ, struct.pack("HHHH", int(words[2]), int(words[1]), 0, 0))
        elif words == ["SYNC"]:
            log("agent: SYNC")
            os.write(fd, b"OK\n")
        elif words:
            log("agent: unknown command %s" % " ".join(words))

    def mount(self, fd):
        """The share connection: mounted as /mnt/downloads."""
        try:
            self.share = NineP(fd)
            log("mounted %s (%s, msize %d)" % (MOUNT, self.share.version, self.share.msize))
        except OSError as e:
            log("mount %s: %s" % (MOUNT, e))

    def serve_commands(self, server):
        while True:
            client, _ = server.accept()
            threading.Thread(target=serve_fs, args=(client, lambda: self.share), name="fs", daemon=True).start()

    @staticmethod
    def relay(conn, addr, port):
        try:
            target = guest_service(port) or socket.create_connection((addr, port))
        except OSError as e:
            log("agent: %s:%d: %s" % (addr, port, e))
            os.close(conn)
            return
        pump(conn, target)

    @staticmethod
    def relay_udp(conn, addr, port):
        target = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
        target.connect((addr, port))
        name, buffer = PEERS.pop(conn), b""
        log("agent: udp session on %s -> %s:%d" % (name, addr, port))
        try:
            while True:
                ready, _, _ = select.select([conn, target], [], [], 0.2)
                if conn in ready:
                    data = read_end(conn)
                    if not data:
                        break
                    buffer += data
                    while len(buffer) >= 2 and len(buffer) >= 2 + struct.unpack(">H", buffer[:2])[0]:
                        size = struct.unpack(">H", buffer[:2])[0]
                        target.send(buffer[2:2 + size])
                        buffer = buffer[2 + size:]
                if target in ready:
                    try:
                        answer = target.recv(65535)
                        os.write(conn, struct.pack(">H", len(answer)) + answer)
                    except ConnectionRefusedError:  # nothing listens on the guest port (yet)
                        pass
                if not ready and not held(name):
                    break
        finally:
            target.close()
            os.close(conn)
            log("agent: udp session on %s closed" % name)

    def run(self):
        params = self.opts.get("params", "")
        cpus = int(self.opts.get("cpus", "1"))
        for word in params.split():
            if word.startswith("nr_cpus=") and word[8:].isdigit():
                cpus = min(cpus, int(word[8:]))
        signal.signal(signal.SIGTERM, self.power_off)
        threading.Thread(target=self.watch_parent, args=(os.getppid(),), name="parent", daemon=True).start()
        log("crosvm started (mode %s, %d vCPU(s), %s MB)" % (self.mode, cpus, self.opts.get("mem")))
        self.say("[    0.000000] Linux version 6.6.0-podroid (vmhost stand-in) #1 SMP PREEMPT")
        self.say("[    0.000000] Kernel command line: %s" % params)
        self.say("[    0.010000] smp: Brought up 1 node, %d CPUs" % cpus)
        time.sleep(0.2)
        if self.mode == "reset":
            log("early-boot reset at %d vCPU(s)" % cpus)
            self.exit(5)
        if self.mode == "error":
            log("crosvm: the guest kernel faulted before init (stand-in)")
            self.exit(64)
        self.vsock = Vsock(self.opts["vsock"])
        if self.mode != "no-agent":
            self.vsock.listen(9100, self.agent)
        self.vsock.listen(SHARE_PORT, self.mount)
        if os.path.exists(FS_SOCK):
            os.unlink(FS_SOCK)
        commands = socket.socket(socket.AF_UNIX, socket.SOCK_STREAM)
        commands.bind(short_path(os.path.abspath(FS_SOCK)))
        commands.listen(8)
        threading.Thread(target=self.serve_commands, args=(commands,), name="fs-accept", daemon=True).start()
        self.say("Run /init as init process")
        time.sleep(0.3)
        if self.mode != "no-ready":
            self.say("Ready!")
        env = dict(os.environ, TERM="xterm-256color", PS1="podroid:~# ", HOME=os.getcwd(),
                   PATH=self.helpers + ":" + os.environ.get("PATH", "/usr/bin:/bin"), PODROID_FS_SOCK=os.path.abspath(FS_SOCK))
        pid, master = pty.fork()
        if pid == 0:
            try:
                os.execve("/bin/sh", ["/bin/sh", "-i"], env)
            finally:
                os._exit(127)
        self.shell, self.pty = pid, master
        threading.Thread(target=self.console_in, name="console-in", daemon=True).start()
        while True:
            data = read_end(master)
            if not data:
                break
            self.write(data)
        self.say("reboot: Power down")
        self.exit(3)

    def console_in(self):
        stdin = sys.stdin.fileno()
        while True:
            data = os.read(stdin, 4096)
            if not data:
                return
            os.write(self.pty, data)

    def watch_parent(self, parent):
        while os.getppid() == parent:
            time.sleep(0.2)
        log("parent gone, exiting")
        self.exit(3)


def run_guest(args):
    mode, _ = read_mode()
    Guest(parse_launch_args(args), mode).run()


def main():
    args = sys.argv[1:]
    if args[:1] == ["crosvm"]:
        return run_guest(args[1:])
    if "bridge" in PROG:
        return run_bridge(args)
    if PROG == "libqemu-system-aarch64.so":
        return run_qemu(args)
    if PROG in ("podroid", "fs"):
        return run_guest_request(args)
    return run_launcher(args)


if __name__ == "__main__":
    sys.exit(main())
