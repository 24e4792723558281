package com.jallatra.clear.db;

import java.io.Serializable;

/**
 * Compression ratio step of one channel, as part of SetParmaBean.
 */
public class CompressionRatioBean implements Serializable {
    public int frequency = 0; // 通道 0..15
    public int ratio = 0; // 压缩比档位 0..16

    public CompressionRatioBean() {
    }

    public CompressionRatioBean(int frequency, int ratio) {
        this.frequency = frequency;
        this.ratio = ratio;
    }
}
