package com.jallatra.clear.db;

import java.io.Serializable;

/**
 * Compression start-point step of one channel (86 - 2 x step dB), as part of SetParmaBean.
 */
public class CompressionStartPointBean implements Serializable {
    public int frequency = 0; // 通道 0..15
    public int startPoint = 0; // 压缩起点档位

    public CompressionStartPointBean() {
    }

    public CompressionStartPointBean(int frequency, int startPoint) {
        this.frequency = frequency;
        this.startPoint = startPoint;
    }
}
