package com.jallatra.clear;

import android.media.MediaRecorder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Test host stand-in for the microphone's level: Robolectric's MediaRecorder records nothing and its
 * native getMaxAmplitude() gives 0, so this shadow (Robolectric's own, plus the amplitude) reports
 * {@link #amplitude} while recording. Needs {@code @Config(shadows = ShadowMicLevel.class)}.
 */
@Implements(MediaRecorder.class)
public class ShadowMicLevel extends ShadowMediaRecorder {
    /** The loudest amplitude (0..32767) the microphone hears. */
    public static int amplitude;

    @Implementation
    protected int getMaxAmplitude() {
        return getState() == STATE_RECORDING ? amplitude : 0;
    }
}
