package com.jallatra.clear.db;

import java.io.Serializable;

/**
 * Gain of one GEQ band, as part of SetParmaBean.
 */
public class GeqBean implements Serializable {
    public int band = 0; // 频段 0..10
    public int gain = 0; // 增益

    public GeqBean() {
    }

    public GeqBean(int band, int gain) {
        this.band = band;
        this.gain = gain;
    }
}
