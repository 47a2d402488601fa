package unnamed;

/**
 * Home's permission checklist: the runtime permissions the app asks for, each with the lowest
 * Android version that has it (minSdk) and the label its checklist row shows. The checklist
 * lists those not yet granted (HomeWidgets.isGranted) and asks for one when its row is tapped.
 */
public enum HomePermission {
    /** Notifications: the running VM's foreground-service notification (Android 13 and later). */
    NOTIFICATIONS("android.permission.POST_NOTIFICATIONS", 33, "Notifications");

    public final String permission;
    public final int minSdk;
    public final String label;

    HomePermission(String permission, int minSdk, String label) {
        this.permission = permission;
        this.minSdk = minSdk;
        this.label = label;
    }
}
