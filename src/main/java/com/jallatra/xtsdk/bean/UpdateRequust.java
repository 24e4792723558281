/*
 * Mutable holder pairing a file request offset with a file request length, both long values that
 * start at zero and change only through their setters.
 */
package com.jallatra.xtsdk.bean;

public class UpdateRequust {
    private long fileRequestOffset = 0;
    private long fileRequestLength = 0;

    public long getFileRequestOffset() {
        return fileRequestOffset;
    }

    public void setFileRequestOffset(long fileRequestOffset) {
        this.fileRequestOffset = fileRequestOffset;
    }

    public long getFileRequestLength() {
        return fileRequestLength;
    }

    public void setFileRequestLength(long fileRequestLength) {
        this.fileRequestLength = fileRequestLength;
    }
}
