// Stand-in for Nordic ble-livedata's ConnectionState (not served here), written from the app's callers
// (BleService, MainViewModel, ScanActivity, ConnectDeviceViewModel, FittingActivity, DfuViewModel,
// RemoteNcsOtaAct): the state of a BLE link, with the reason on Disconnected.
package no.nordicsemi.android.ble.livedata.state;

public class ConnectionState {
    public enum State {
        CONNECTING,
        INITIALIZING,
        READY,
        DISCONNECTING,
        DISCONNECTED
    }

    private final State state;

    public ConnectionState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    /** Connected from the moment the link is up until it starts to go down. */
    public boolean isConnected() {
        return state == State.INITIALIZING || state == State.READY;
    }

    public static final class Disconnected extends ConnectionState {
        private final int reason;

        /** @param reason one of ConnectionObserver's REASON_* values */
        public Disconnected(int reason) {
            super(State.DISCONNECTED);
            this.reason = reason;
        }

        public int getReason() {
            return reason;
        }
    }
}
