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
    `podroid` on its PATH and PODROID_HOST_SOCK in its environment;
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
/bin/sh in a pty). Its vsock ports are reached through SOCKET ("CONNECT PORT", answered "OK PTY",
a raw pty whose master is the guest's end, or "ERR ECONNREFUSED"). On port 9100 the guest agent
takes lines: "ADD G tcp ADDR P" relays each connection to vsock port P to ADDR:G, "RESIZE COLS
ROWS" sizes the console's shell, "SYNC" is answered "OK". SIGTERM powers it off: exit 3, the
platform's STOP_REASON_SHUTDOWN. Modes (vmhost-mode, as above): reset (an early-boot reset: exit
5, STOP_REASON_REBOOT), error (exit 64 after an error line on stderr: the VM's onError),
no-ready (never "Ready!"), no-agent (nothing on port 9100), stop-ignored (SIGTERM ignored).

The guest's VNC server (port 5900, behind the forward every backend gets): at the first connection
to it, Debian's Xvnc (tigervnc-standalone-server) starts with security None on a unix socket in the
working folder only (vnc.sock, no TCP port), on a free display number, 1024x768, with an xterm
running the guest shell at the desktop's top left (100x40, over the pointer's first place, the
desktop's centre: with no window manager the keys go to the window under the pointer); each
connection to the guest's port 5900 is joined to that socket. Both end with the host.

As libpodroid-bridge.so TERMINAL_SOCK CONTROL_SOCK it joins its stdin/stdout to the terminal
socket and sends its size ($COLUMNS x $LINES) on the control socket.
As podroid WORDS... it sends the words as one line to $PODROID_HOST_SOCK and prints the reply.
"""
import os
import pty
import select
import shlex
import signal
import socket
import sys
import tempfile
import threading
import time
import json
import fcntl
import struct
import subprocess
import termios
import tty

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
        except OSError as e:
            log("control socket: %s" % e)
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
    path = os.environ.get("PODROID_HOST_SOCK")
    if not path:
        log("PODROID_HOST_SOCK is not set")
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
            self.helper_dir = tempfile.mkdtemp(prefix="vmhost-bin-")
            os.symlink(os.path.realpath(sys.argv[0]), os.path.join(self.helper_dir, "podroid"))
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
            try:
                os.unlink(os.path.join(self.helper_dir, "podroid"))
                os.rmdir(self.helper_dir)
            except OSError:
                pass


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

def pty_read(fd):
    try:
        return os.read(fd, 4096)
    except OSError:  # EIO: the other end has closed
        return b""


PTY_NAMES = {}  # vsock connection (pty master) -> its slave's path


def drain(fd):
    """Waits (up to 2 s) until the platform side has read what the guest wrote to the pty master
    fd: closing the master hangs the pty up and drops what is still queued."""
    try:
        slave = os.open(PTY_NAMES.pop(fd), os.O_RDWR | os.O_NOCTTY)
    except (OSError, KeyError):
        return
    try:
        end = time.time() + 2
        while time.time() < end and struct.unpack("i", fcntl.ioctl(slave, termios.FIONREAD, b"\0\0\0\0"))[0] > 0:
            time.sleep(0.02)
    finally:
        os.close(slave)


def pump(a, b):
    """Copies between two descriptors (ptys or sockets) until either ends; closes both."""
    fds = [a, b]
    try:
        while True:
            ready, _, _ = select.select(fds, [], [])
            for src in ready:
                dst = b if src is a else a
                data = src.recv(4096) if isinstance(src, socket.socket) else pty_read(src)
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
                drain(fd)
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
        with client, client.makefile("rb") as lines:
            words = lines.readline().split()
            handler = self.handlers.get(int(words[1])) if len(words) == 2 and words[1].isdigit() else None
            if handler is None:
                client.sendall(b"ERR ECONNREFUSED\n")
                return
            master, slave = os.openpty()
            tty.setraw(slave)
            PTY_NAMES[master] = os.ttyname(slave)
            client.sendall(("OK %s\n" % PTY_NAMES[master]).encode())
            lines.readline()  # "OPENED" (or the end): the platform side holds the pty now
            os.close(slave)
        handler(master)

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

    def write(self, data):
        try:
            with self.out_lock:
                self.out.write(data)
                self.out.flush()
        except OSError:  # nobody reads the console any more
            self.exit(3)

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
        Display.stop()
        os._exit(code)

    def agent(self, fd):
        buffer = b""
        while True:
            data = pty_read(fd)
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

    @staticmethod
    def relay(conn, addr, port):
        try:
            target = guest_service(port) or socket.create_connection((addr, port))
        except OSError as e:
            log("agent: %s:%d: %s" % (addr, port, e))
            os.close(conn)
            return
        pump(conn, target)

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
        self.say("Run /init as init process")
        time.sleep(0.3)
        if self.mode != "no-ready":
            self.say("Ready!")
        env = dict(os.environ, TERM="xterm-256color", PS1="podroid:~# ", HOME=os.getcwd())
        pid, master = pty.fork()
        if pid == 0:
            try:
                os.execve("/bin/sh", ["/bin/sh", "-i"], env)
            finally:
                os._exit(127)
        self.shell, self.pty = pid, master
        threading.Thread(target=self.console_in, name="console-in", daemon=True).start()
        while True:
            data = pty_read(master)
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
    if PROG == "podroid":
        return run_guest_request(args)
    return run_launcher(args)


if __name__ == "__main__":
    sys.exit(main())
