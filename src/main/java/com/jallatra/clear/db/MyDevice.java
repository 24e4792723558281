package com.jallatra.clear.db;

import android.bluetooth.BluetoothDevice;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A hearing aid bound to the account: stored in table my_device and sent to and read from the
 * server. Java, so Kotlin may use both property and getter/setter forms.
 */
@Entity(tableName = "my_device")
public class MyDevice {
    /** Local row key; 0 until Room assigns one on insert. */
    @PrimaryKey(autoGenerate = true)
    private int localId;
    private int id; // server id
    private String name;
    private String mac;
    private int rssi;
    private int side; // 1 left ear, 2 right ear
    private int dId; // device type, Constant.DEVICE_TYPE_ID*
    private int pId; // project number
    private String fwVer;
    private String netVer;
    private int battery;
    private boolean autoConnect;
    private long time = System.currentTimeMillis();
    /** The phone's handle of the device: not stored, not sent. */
    @Ignore
    private transient BluetoothDevice device;

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public int getDId() {
        return dId;
    }

    public void setDId(int dId) {
        this.dId = dId;
    }

    public int getPId() {
        return pId;
    }

    public void setPId(int pId) {
        this.pId = pId;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public String getNetVer() {
        return netVer;
    }

    public void setNetVer(String netVer) {
        this.netVer = netVer;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public boolean getAutoConnect() {
        return autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}
