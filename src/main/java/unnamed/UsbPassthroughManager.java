package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * USB passthrough (UsbPassthrough): while the VM runs on a backend with a QMP channel (QEMU),
 * USB devices plugged into the phone are handed to the guest once the user allows them. Armed by
 * the service on the running state while its setting is on (PodroidServiceHandler kind 2), disarmed
 * when the VM ends or the setting is turned off.
 */
public final class UsbPassthroughManager {
    private static final String TAG = "UsbPassthrough";
    static final String ACTION_USB_PERMISSION = "com.misatro.podroid.action.USB_PERMISSION";
    public final Context context;
    public final UsbManager usbManager;
    public final VmBackend backend;
    public boolean armed;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                detachDevice(device);
            } else if (ACTION_USB_PERMISSION.equals(action)) {
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    attachDevice(device);
                } else {
                    Log.i(TAG, "USB permission denied for " + device.getDeviceName());
                }
            } else {
                attachDevice(device);
            }
        }
    };

    public UsbPassthroughManager(Context context, VmManager vmManager) {
        this.context = context;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        this.backend = new VmBackend(vmManager);
    }

    private static String deviceId(UsbDevice device) {
        return "usb" + device.getDeviceId();
    }

    /** Hands [device] to the guest, asking the user first when the app may not use it yet. */
    public void attachDevice(UsbDevice device) {
        if (!armed) {
            return;
        }
        if (!usbManager.hasPermission(device)) {
            Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
            usbManager.requestPermission(device, PendingIntent.getBroadcast(context, device.getDeviceId(), intent, PendingIntent.FLAG_MUTABLE));
            return;
        }
        try {
            qmp("device_add", new JSONObject()
                    .put("driver", "usb-host")
                    .put("vendorid", device.getVendorId())
                    .put("productid", device.getProductId())
                    .put("id", deviceId(device)), device);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void detachDevice(UsbDevice device) {
        if (armed) {
            try {
                qmp("device_del", new JSONObject().put("id", deviceId(device)), device);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void qmp(String command, JSONObject arguments, UsbDevice device) {
        QmpClient client = backend.qmpChannel();
        if (client == null) {
            return;
        }
        new Thread(() -> {
            try {
                client.execute(command, arguments);
                Log.i(TAG, command + " " + device.getDeviceName());
            } catch (Exception e) {
                Log.w(TAG, command + " " + device.getDeviceName() + " failed: " + e.getMessage());
            }
        }, "usb-passthrough").start();
    }

    /** Stops handing devices to the guest. */
    public void disarm() {
        if (!armed) {
            return;
        }
        armed = false;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Not registered.
        }
        Log.d(TAG, "USB passthrough disarmed");
    }
}
