// Stand-in for mcumgr's McuMgrTransport (io.runtime.mcumgr, not served here), reduced to what FirmwareUpgradeManager
// needs: send one SMP packet and get its response, and hear of disconnection.
package io.runtime.mcumgr;

import io.runtime.mcumgr.exception.McuMgrException;

public interface McuMgrTransport {
    interface Callback {
        void onResponse(byte[] response);

        void onError(McuMgrException e);
    }

    interface ConnectionObserver {
        void onDisconnected();
    }

    /** Sends a whole SMP packet (header + payload); the callback gets the whole response packet. */
    void send(byte[] packet, Callback callback);

    void addObserver(ConnectionObserver observer);

    void removeObserver(ConnectionObserver observer);
}
