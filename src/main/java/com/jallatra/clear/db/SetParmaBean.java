/*
 * Holds one set of numeric settings as public int fields plus nested groups. Every number starts
 * at 0 and every list starts empty, so a new instance has no null members. The nested groups are
 * inner classes, so each one is tied to an outer SetParmaBean, and Java serialization of a group
 * also writes its enclosing bean.
 */
package com.jallatra.clear.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetParmaBean implements Serializable {
    /**
     * An instance needs an enclosing bean, as in bean.new Howling(). The howling field below
     * creates one for each new bean.
     */
    public class Howling implements Serializable {
        public int oneLevel = 0; // 1级啸叫抑制检测和抑制阈值
        public int twoLevel = 0; // 2级啸叫抑制检测和抑制阈值
        public int threeLevel = 0; // 3级啸叫抑制检测和抑制阈值

        public int getOneLevel() {
            return oneLevel;
        }

        public void setOneLevel(int oneLevel) {
            this.oneLevel = oneLevel;
        }

        public int getTwoLevel() {
            return twoLevel;
        }

        public void setTwoLevel(int twoLevel) {
            this.twoLevel = twoLevel;
        }

        public int getThreeLevel() {
            return threeLevel;
        }

        public void setThreeLevel(int threeLevel) {
            this.threeLevel = threeLevel;
        }
    }

    public int volume = 0; // 音量
    public int mode = 0; // 模式
    public int samplingFreq = 0; // 工作频率
    public int microphone = 0; // 麦克风切换
    public int micSpacing = 0; // 麦间距
    public Howling howling = new Howling();
    public Noise noise = new Noise();
    public Companding companding = new Companding();
    /**
     * The lists start empty rather than null, so callers can add to them without a check.
     */
    public List<GeqBean> geq = new ArrayList<>();
    public List<CompressionRatioBean> compressionRatio = new ArrayList<>();
    public List<CompressionStartPointBean> compressionStartPoint = new ArrayList<>();


    public class Noise implements Serializable {
        public int ambientLevel = 0; // 背景噪音强度
        public int shcokSensitivity = 0; // 冲击噪音敏感度
        public int shcokDegree = 0; //冲击噪音抑制程度
        public int shcokDuration = 0; // 冲击持续时间
    }

    public class Companding implements Serializable {
        public int analogGain = 0; // 模拟增益
        public int preDigitalGain = 0; // 数字预补偿增益
        public int postDigitalGain = 0; // 数字后补偿增益
        public int agci = 0; // 自动增益控制（压缩器）
        public int agco = 0; // 自动增益控制（限幅器）
    }
}
