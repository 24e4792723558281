// Stand-in for mcumgr's McuMgrBleTransport (io.runtime.mcumgr.ble, not served here), written from the app's
// callers (RemoteNcsOtaAct, ImageUpgradeViewModel): a Nordic BleManager that connects to the device when a packet
// is to be sent, writes each SMP packet to the SMP characteristic (write without response, split into MTU-sized
// writes) and collects the notified response until it holds 8 + the header's payload length bytes.
package io.runtime.mcumgr.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.runtime.mcumgr.McuMgrTransport;
import io.runtime.mcumgr.exception.McuMgrException;
import no.nordicsemi.android.ble.BleManager;

/**
 * Connects to the device only when a packet is sent while the link is not ready, and requires the
 * SMP service with a characteristic that has write-without-response and notify; initialize asks
 * for a 498-byte MTU and enables notifications. Each packet is written split into MTU-sized
 * pieces, and notified bytes are appended until they reach 8 plus the big-endian payload length in
 * header bytes 2 and 3; the single pending callback then gets the whole packet. A new send
 * replaces any pending callback, and a disconnection tells the observers and then fails that
 * callback.
 */
public class McuMgrBleTransport extends BleManager implements McuMgrTransport {
    public static final UUID SMP_SERVICE_UUID = UUID.fromString("8D53DC1D-1DB7-4CD3-868B-8A527460AA84");
    public static final UUID SMP_CHAR_UUID = UUID.fromString("DA2E7828-FBCE-4E01-AE9E-261174997C48");

    private final BluetoothDevice device;
    private final List<McuMgrTransport.ConnectionObserver> observers = new CopyOnWriteArrayList<>();
    private final ByteArrayOutputStream response = new ByteArrayOutputStream();
    private BluetoothGattCharacteristic smpCharacteristic;
    private Callback pending;
    private boolean loggingEnabled = true;

    public McuMgrBleTransport(@NonNull Context context, @NonNull BluetoothDevice device) {
        super(context);
        this.device = device;
        setConnectionObserver(new no.nordicsemi.android.ble.observer.ConnectionObserver() {
            @Override
            public void onDeviceConnecting(@NonNull BluetoothDevice device) {
            }

            @Override
            public void onDeviceConnected(@NonNull BluetoothDevice device) {
            }

            @Override
            public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
            }

            @Override
            public void onDeviceReady(@NonNull BluetoothDevice device) {
            }

            @Override
            public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
            }

            @Override
            public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
                for (McuMgrTransport.ConnectionObserver o : observers) {
                    o.onDisconnected();
                }
                fail(new McuMgrException("Device disconnected, reason " + reason));
            }
        });
    }

    @Override
    protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SMP_SERVICE_UUID);
        smpCharacteristic = service != null ? service.getCharacteristic(SMP_CHAR_UUID) : null;
        if (smpCharacteristic == null) {
            return false;
        }
        int properties = smpCharacteristic.getProperties();
        return (properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
    }

    @Override
    protected void initialize() {
        requestMtu(498).enqueue();
        setNotificationCallback(smpCharacteristic).with((d, data) -> onNotification(data.getValue()));
        enableNotifications(smpCharacteristic).enqueue();
    }

    @Override
    protected void onServicesInvalidated() {
        smpCharacteristic = null;
    }

    @Override
    public void send(byte[] packet, Callback callback) {
        pending = callback;
        response.reset();
        if (isReady()) {
            write(packet);
        } else {
            connect(device).retry(3, 100).useAutoConnect(false)
                    .done(d -> write(packet))
                    .fail((d, status) -> fail(new McuMgrException("Connection failed, status " + status)))
                    .enqueue();
        }
    }

    private void write(byte[] packet) {
        writeCharacteristic(smpCharacteristic, packet, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                .split()
                .fail((d, status) -> fail(new McuMgrException("Write failed, status " + status)))
                .enqueue();
    }

    private void onNotification(byte[] value) {
        if (value == null || pending == null) {
            return;
        }
        response.write(value, 0, value.length);
        byte[] bytes = response.toByteArray();
        if (bytes.length >= 8 && bytes.length >= 8 + ((bytes[2] & 0xff) << 8 | (bytes[3] & 0xff))) {
            Callback callback = pending;
            pending = null;
            response.reset();
            callback.onResponse(bytes);
        }
    }

    private void fail(McuMgrException e) {
        Callback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void addObserver(McuMgrTransport.ConnectionObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(McuMgrTransport.ConnectionObserver observer) {
        observers.remove(observer);
    }

    public void requestConnPriority(int priority) {
        requestConnectionPriority(priority).enqueue();
    }

    public void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    @Override
    public void log(int priority, @NonNull String message) {
        if (loggingEnabled) {
            Log.println(priority, "McuMgrBleTransport", message);
        }
    }
}
