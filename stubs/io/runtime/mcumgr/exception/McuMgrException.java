// Stand-in for mcumgr's McuMgrException (io.runtime.mcumgr, not served here), written from the app's callers
// (ImageUpgradeViewModel).
package io.runtime.mcumgr.exception;

public class McuMgrException extends Exception {
    public McuMgrException(String message) {
        super(message);
    }
}
