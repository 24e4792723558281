// Stand-in for Nordic ble-livedata's ObservableBleManager (not served here), written from the app's callers
// (MyBleManager and the view models that read its state): a BleManager whose connection events fill `state`.
package no.nordicsemi.android.ble.livedata;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.livedata.state.ConnectionState;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * Registers a connection observer in the constructor that turns the six handled link events into a
 * ConnectionState on the public state LiveData: connecting, connected as INITIALIZING, ready,
 * disconnecting, and Disconnected with its reason for failures and drops.
 */
public abstract class ObservableBleManager extends BleManager {
    public final MutableLiveData<ConnectionState> state = new MutableLiveData<>();

    public ObservableBleManager(@NonNull Context context) {
        super(context);
        setConnectionObserver(new ConnectionObserver() {
            @Override
            public void onDeviceConnecting(@NonNull BluetoothDevice device) {
                set(new ConnectionState(ConnectionState.State.CONNECTING));
            }

            @Override
            public void onDeviceConnected(@NonNull BluetoothDevice device) {
                set(new ConnectionState(ConnectionState.State.INITIALIZING));
            }

            @Override
            public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
                set(new ConnectionState.Disconnected(reason));
            }

            @Override
            public void onDeviceReady(@NonNull BluetoothDevice device) {
                set(new ConnectionState(ConnectionState.State.READY));
            }

            @Override
            public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
                set(new ConnectionState(ConnectionState.State.DISCONNECTING));
            }

            @Override
            public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
                set(new ConnectionState.Disconnected(reason));
            }
        });
    }

    // setValue on the main thread keeps every step; postValue from elsewhere.
    private void set(ConnectionState value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            state.setValue(value);
        } else {
            state.postValue(value);
        }
    }
}
