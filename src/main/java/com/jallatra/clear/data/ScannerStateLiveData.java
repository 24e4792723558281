package com.jallatra.clear.data;

import androidx.lifecycle.LiveData;

/**
 * State of a BLE scanner, posted to observers as this same object after every change. Java, so
 * Kotlin callers may use both isScanning and isScanning().
 */
public class ScannerStateLiveData extends LiveData<ScannerStateLiveData> {
    private boolean scanning;
    private boolean bluetoothEnabled;
    private boolean locationEnabled;

    public ScannerStateLiveData(final boolean bluetoothEnabled, final boolean locationEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
        this.locationEnabled = locationEnabled;
        postValue(this);
    }

    public void refresh() {
        postValue(this);
    }

    public void scanningStarted() {
        scanning = true;
        postValue(this);
    }

    public void scanningStopped() {
        scanning = false;
        postValue(this);
    }

    public void bluetoothEnabled() {
        bluetoothEnabled = true;
        postValue(this);
    }

    public void bluetoothDisabled() {
        bluetoothEnabled = false;
        postValue(this);
    }

    /**
     * The found devices are kept in DevicesLiveData; this only tells the observers.
     */
    public void clearRecords() {
        postValue(this);
    }

    public void setLocationEnabled(final boolean enabled) {
        locationEnabled = enabled;
        postValue(this);
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }
}
