/*
 * Holds one immutable snapshot of virtualization framework probe results: feature and permission
 * flags, presence of the virt APEX, manager class and system service, custom-VM support,
 * hypervisor capability flags with their decoded text, the active backend name, headless GPU
 * configuration status and an optional smoke test output. toReport turns the snapshot into
 * sectioned, human-readable text. copy builds a new snapshot that swaps in a backend and, unless
 * the mask says otherwise, a smoke test result. equals, hashCode and toString give value semantics
 * over all thirteen fields, and only the smoke test result is handled as nullable.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AvfReport {
    public final boolean featureSupported;
    public final boolean managePermissionGranted;
    public final boolean customPermissionGranted;
    public final boolean virtApexPresent;
    public final boolean managerClassPresent;
    public final boolean serviceReachable;
    public final boolean customVmConfigSupported;
    /**
     * Nullable; null leaves the Smoke test section out of toReport and adds 0 to hashCode.
     */
    public final String smokeTestResult;
    /**
     * Raw capability bits, printed next to capabilitiesDecoded in the form raw = N (text).
     */
    public final int capabilitiesRaw;
    public final String capabilitiesDecoded;
    /**
     * Backend name; toReport prints it first, and getActive is true only when it is exactly avf.
     */
    public final String activeBackend;
    public final boolean gpuConfigApiPresent;
    /**
     * Printed as the last attempt line under the headless GPU section; toReport, equals and
     * hashCode dereference it, so it must be non-null.
     */
    public final String lastGpuConfigAttempt;

    /**
     * Parameters map to fields by position even where names differ: customVMConfigSupported to
     * customVmConfigSupported, smokeTestOutcome to smokeTestResult, hypervisorCapabilitiesFlags
     * and hypervisorCapabilitiesDecoded to capabilitiesRaw and capabilitiesDecoded, backend to
     * activeBackend, lastAttemptResult to lastGpuConfigAttempt.
     */
    public AvfReport(boolean featureSupported, boolean managePermissionGranted, boolean customPermissionGranted, boolean virtApexPresent, boolean managerClassPresent, boolean serviceReachable, boolean customVMConfigSupported, String smokeTestOutcome, int hypervisorCapabilitiesFlags, String hypervisorCapabilitiesDecoded, String backend, boolean gpuConfigApiPresent, String lastAttemptResult) {
        this.featureSupported = featureSupported;
        this.managePermissionGranted = managePermissionGranted;
        this.customPermissionGranted = customPermissionGranted;
        this.virtApexPresent = virtApexPresent;
        this.managerClassPresent = managerClassPresent;
        this.serviceReachable = serviceReachable;
        this.customVmConfigSupported = customVMConfigSupported;
        this.smokeTestResult = smokeTestOutcome;
        this.capabilitiesRaw = hypervisorCapabilitiesFlags;
        this.capabilitiesDecoded = hypervisorCapabilitiesDecoded;
        this.activeBackend = backend;
        this.gpuConfigApiPresent = gpuConfigApiPresent;
        this.lastGpuConfigAttempt = lastAttemptResult;
    }

    /**
     * Carries every field of avfReport over except the smoke test result and the active backend,
     * and the backend argument always replaces the old backend. Only bit 7 of mask is read.
     * Example: mask 128 keeps the old smoke test and takes the new backend, while mask 0 takes
     * both smokeTest and backend from the arguments.
     */
    public static AvfReport copy(AvfReport avfReport, String smokeTest, String backend, int mask) {
        boolean featureSupported = avfReport.featureSupported;
        boolean managePermissionGranted = avfReport.managePermissionGranted;
        boolean customPermissionGranted = avfReport.customPermissionGranted;
        boolean virtApexPresent = avfReport.virtApexPresent;
        boolean managerClassPresent = avfReport.managerClassPresent;
        boolean serviceReachable = avfReport.serviceReachable;
        boolean customVmConfigSupported = avfReport.customVmConfigSupported;
        // Bit 7 of the mask keeps the current smoke test result.
        String smokeTestResult = (mask & 128) != 0 ? avfReport.smokeTestResult : smokeTest;
        int capabilitiesFlags = avfReport.capabilitiesRaw;
        String capabilitiesDescription = avfReport.capabilitiesDecoded;
        boolean gpuConfigApiPresent = avfReport.gpuConfigApiPresent;
        String lastGpuConfigAttempt = avfReport.lastGpuConfigAttempt;
        avfReport.getClass();
        // backend.getClass throws NullPointerException on a null backend, so copy never yields a
        // report whose activeBackend is null.
        backend.getClass();
        return new AvfReport(featureSupported, managePermissionGranted, customPermissionGranted, virtApexPresent, managerClassPresent, serviceReachable, customVmConfigSupported, smokeTestResult, capabilitiesFlags, capabilitiesDescription, backend, gpuConfigApiPresent, lastGpuConfigAttempt);
    }

    /** Whether the device offers AVF (the virtualization feature). */
    public final boolean getAvailable() {
        return this.featureSupported;
    }

    /** Whether the VM runs on AVF (the backend this report was made for). */
    public final boolean getActive() {
        // Calling equals on the literal makes a null activeBackend give false instead of throwing,
        // and the match is case-sensitive.
        return "avf".equals(this.activeBackend);
    }

    /**
     * Writes one section per probe in a fixed order: a title line, then an indented value line,
     * then a blank line. The GPU section has two value lines and ends with a single newline. The
     * Smoke test section follows only when smokeTestResult is non-null.
     */
    public final String toReport() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Active backend\n");
        // String.concat throws NullPointerException on a null argument, so activeBackend here and
        // lastGpuConfigAttempt further down must be non-null.
        stringBuilder.append("  ".concat(this.activeBackend));
        stringBuilder.append("\n\n");
        stringBuilder.append("Feature: virtualization_framework\n");
        stringBuilder.append("  supported = " + this.featureSupported);
        stringBuilder.append("\n\n");
        stringBuilder.append("Permission: MANAGE_VIRTUAL_MACHINE\n");
        stringBuilder.append("  granted = " + this.managePermissionGranted);
        stringBuilder.append("\n\n");
        stringBuilder.append("Permission: USE_CUSTOM_VIRTUAL_MACHINE\n");
        stringBuilder.append("  granted = " + this.customPermissionGranted);
        stringBuilder.append("\n\n");
        stringBuilder.append("APEX /apex/com.android.virt\n");
        stringBuilder.append("  present = " + this.virtApexPresent);
        stringBuilder.append("\n\n");
        stringBuilder.append("API VirtualMachineManager\n");
        stringBuilder.append("  class loadable = " + this.managerClassPresent);
        stringBuilder.append("\n\n");
        stringBuilder.append("Service\n");
        stringBuilder.append("  reachable via system service = " + this.serviceReachable);
        stringBuilder.append("\n\n");
        stringBuilder.append("Custom-VM API\n");
        stringBuilder.append("  builder present = " + this.customVmConfigSupported);
        stringBuilder.append("\n\n");
        stringBuilder.append("Hypervisor capabilities\n");
        stringBuilder.append("  raw = " + this.capabilitiesRaw + " (" + this.capabilitiesDecoded + ")");
        stringBuilder.append("\n\n");
        stringBuilder.append("Headless GPU declaration (net-capable crosvm workaround)\n");
        stringBuilder.append("  API present = " + this.gpuConfigApiPresent);
        stringBuilder.append('\n');
        stringBuilder.append("  last attempt = ".concat(this.lastGpuConfigAttempt));
        stringBuilder.append('\n');
        String smokeTest = this.smokeTestResult;
        if (smokeTest != null) {
            stringBuilder.append("\n");
            stringBuilder.append("Smoke test\n");
            // Indent every line of the smoke test output by two spaces.
            StringBuilder indented = new StringBuilder();
            indented.append("");
            // lineSequence splits on \r\n, \n and \r, so CRLF output leaves no stray carriage
            // returns; an empty smoke test string yields one empty line, which prints as two
            // spaces.
            Iterator it = StringsKt.lineSequence(smokeTest).iterator();
            int i = 0;
            while (it.hasNext()) {
                String indentedLine;
                String line = (String) it.next();
                line.getClass();
                // Blank lines get no prefix. A blank line shorter than two characters becomes
                // exactly two spaces, and a longer one is kept as is. Example: the lines ok, empty
                // and fail print as two spaces plus ok, two spaces, and two spaces plus fail.
                if (StringsKt.isBlank(line)) {
                    indentedLine = line;
                    if (indentedLine.length() < 2) {
                        indentedLine = "  ";
                    }
                } else {
                    indentedLine = "  ".concat(line);
                }
                // The counter puts a newline before every line except the first, so the joined
                // block has no leading or trailing separator; the closing newline is appended
                // after the loop.
                i++;
                if (i > 1) {
                    indented.append("\n");
                }
                StringsKt.appendElement(indented, indentedLine, null);
            }
            indented.append("");
            stringBuilder.append(indented.toString());
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj instanceof AvfReport) {
            AvfReport avfReport = (AvfReport) obj;
            // Every primitive and string field must match. smokeTestResult is compared null-safely
            // with areEqual, while capabilitiesDecoded, activeBackend and lastGpuConfigAttempt
            // call equals directly and must therefore be non-null on this report.
            if (this.featureSupported == avfReport.featureSupported && this.managePermissionGranted == avfReport.managePermissionGranted && this.customPermissionGranted == avfReport.customPermissionGranted && this.virtApexPresent == avfReport.virtApexPresent && this.managerClassPresent == avfReport.managerClassPresent && this.serviceReachable == avfReport.serviceReachable && this.customVmConfigSupported == avfReport.customVmConfigSupported && Intrinsics.areEqual(this.smokeTestResult, avfReport.smokeTestResult) && this.capabilitiesRaw == avfReport.capabilitiesRaw && this.capabilitiesDecoded.equals(avfReport.capabilitiesDecoded) && this.activeBackend.equals(avfReport.activeBackend) && this.gpuConfigApiPresent == avfReport.gpuConfigApiPresent) {
                if (this.lastGpuConfigAttempt.equals(avfReport.lastGpuConfigAttempt)) {
                    return z;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the usual multiply-by-31 step, so reports
        // that equals treats as equal get equal hashes; a null smoke test result adds 0.
        int hashCode = ((((((Boolean.hashCode(this.featureSupported) * 31 + Boolean.hashCode(this.managePermissionGranted)) * 31 + Boolean.hashCode(this.customPermissionGranted)) * 31 + Boolean.hashCode(this.virtApexPresent)) * 31 + Boolean.hashCode(this.managerClassPresent)) * 31 + Boolean.hashCode(this.serviceReachable)) * 31 + Boolean.hashCode(this.customVmConfigSupported)) * 31;
        String smokeTest = this.smokeTestResult;
        int partial = (hashCode + (smokeTest == null ? 0 : smokeTest.hashCode())) * 31;
        int combined = ((((partial + Integer.hashCode(this.capabilitiesRaw)) * 31 + this.capabilitiesDecoded.hashCode()) * 31 + this.activeBackend.hashCode()) * 31 + Boolean.hashCode(this.gpuConfigApiPresent)) * 31;
        return this.lastGpuConfigAttempt.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order, and a null smokeTestResult prints
        // as null.
        StringBuilder stringBuilder = new StringBuilder("AvfReport(featureSupported=");
        stringBuilder.append(this.featureSupported);
        stringBuilder.append(", managePermissionGranted=");
        stringBuilder.append(this.managePermissionGranted);
        stringBuilder.append(", customPermissionGranted=");
        stringBuilder.append(this.customPermissionGranted);
        stringBuilder.append(", virtApexPresent=");
        stringBuilder.append(this.virtApexPresent);
        stringBuilder.append(", managerClassPresent=");
        stringBuilder.append(this.managerClassPresent);
        stringBuilder.append(", serviceReachable=");
        stringBuilder.append(this.serviceReachable);
        stringBuilder.append(", customVmConfigSupported=");
        stringBuilder.append(this.customVmConfigSupported);
        stringBuilder.append(", smokeTestResult=");
        stringBuilder.append(this.smokeTestResult);
        stringBuilder.append(", capabilitiesRaw=");
        stringBuilder.append(this.capabilitiesRaw);
        stringBuilder.append(", capabilitiesDecoded=");
        stringBuilder.append(this.capabilitiesDecoded);
        stringBuilder.append(", activeBackend=");
        stringBuilder.append(this.activeBackend);
        stringBuilder.append(", gpuConfigApiPresent=");
        stringBuilder.append(this.gpuConfigApiPresent);
        stringBuilder.append(", lastGpuConfigAttempt=");
        stringBuilder.append(this.lastGpuConfigAttempt);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
