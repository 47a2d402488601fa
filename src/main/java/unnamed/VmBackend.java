package unnamed;

/** The backend the VM runs on, as USB passthrough sees it: its name and its QMP channel, if any. */
public final class VmBackend {
    private final VmManager vmManager;

    public VmBackend(VmManager vmManager) {
        this.vmManager = vmManager;
    }

    /** "uml", "qemu" or "avf"; the picked backend before the first start. */
    public String name() {
        VmEngine engine = vmManager.getEngine();
        return engine != null ? engine.getEngineId() : vmManager.holder().backend();
    }

    /** The QMP channel of the running engine on a backend that attaches devices over it (QEMU), or null. */
    public QmpClient qmpChannel() {
        VmEngine engine = vmManager.getEngine();
        return engine != null && "qemu".equals(engine.getEngineId()) ? engine.qmp() : null;
    }
}
