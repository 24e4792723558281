// Stand-in for mcumgr's FirmwareUpgradeController (io.runtime.mcumgr.dfu, not served here), written from the
// app's caller (ImageUpgradeViewModel.onUpgradeStarted): the handle of a running upgrade.
package io.runtime.mcumgr.dfu;

public interface FirmwareUpgradeController {
}
