// Stand-in for mcumgr's FirmwareUpgradeManager (io.runtime.mcumgr.dfu, not served here), written from the app's
// caller (ImageUpgradeViewModel). It runs a TEST_ONLY upgrade of one image over the transport:
// UPLOAD -> TEST -> RESET -> (device disconnects) -> onUpgradeCompleted.
//
// Wire format (SMP): every request and response is an 8-byte header then a CBOR map (definite lengths):
//   header = op u8 | flags u8 (0) | payload length u16 BE | group u16 BE | sequence u8 | command id u8
//   op: 2 = write request, 3 = write response. A response repeats group, sequence and id of its request.
//   upload  group 1 id 1: {"data": bstr, "len": image size (first packet only), "off": offset of data}
//                         -> {"rc": 0, "off": next offset}; up to 256 data bytes a packet, a multiple of the
//                            memory alignment except for the last one; one packet in flight at a time.
//   test    group 1 id 0: {"hash": image SHA-256 (from its TLV), "confirm": false} -> {"rc": 0, ...}
//   reset   group 0 id 5: {} -> {"rc": 0}; then the device drops the link, which completes the upgrade.
// A response whose "rc" is not 0 fails the upgrade in that state. The estimated swap time is kept; a TEST_ONLY
// upgrade does not reconnect after the reset, so it is not waited for.
package io.runtime.mcumgr.dfu;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import io.runtime.mcumgr.McuMgrTransport;
import io.runtime.mcumgr.exception.McuMgrException;
import io.runtime.mcumgr.image.McuMgrImage;

public class FirmwareUpgradeManager implements FirmwareUpgradeController {
    public enum State { NONE, UPLOAD, TEST, RESET, CONFIRM, SUCCESS }

    public enum Mode { TEST_ONLY }

    private static final int OP_WRITE = 2;
    private static final int OP_WRITE_RSP = 3;
    private static final int GROUP_OS = 0;
    private static final int GROUP_IMAGE = 1;
    private static final int ID_IMAGE_STATE = 0;
    private static final int ID_IMAGE_UPLOAD = 1;
    private static final int ID_OS_RESET = 5;
    private static final int MAX_CHUNK = 256;

    private final McuMgrTransport transport;
    private FirmwareUpgradeCallback callback;
    private Mode mode = Mode.TEST_ONLY;
    private int estimatedSwapTime;
    private int windowUploadCapacity = 1;
    private int memoryAlignment = 1;

    private State state = State.NONE;
    private byte[] image;
    private byte[] hash;
    private int sequence;
    private final McuMgrTransport.ConnectionObserver resetObserver = this::onDisconnectedAfterReset;

    public FirmwareUpgradeManager(McuMgrTransport transport, FirmwareUpgradeCallback callback) {
        this.transport = transport;
        this.callback = callback;
    }

    public McuMgrTransport getTransporter() {
        return transport;
    }

    public void setFirmwareUpgradeCallback(FirmwareUpgradeCallback callback) {
        this.callback = callback;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setEstimatedSwapTime(int swapTime) {
        this.estimatedSwapTime = Math.max(swapTime, 0);
    }

    public void setWindowUploadCapacity(int capacity) {
        this.windowUploadCapacity = Math.max(capacity, 1);
    }

    public void setMemoryAlignment(int alignment) {
        this.memoryAlignment = Math.max(alignment, 1);
    }

    /** Starts an upgrade with one MCUboot image; ignored while one is running. */
    public synchronized void start(byte[] imageData) {
        if (state != State.NONE) {
            return;
        }
        try {
            hash = McuMgrImage.getHash(imageData);
        } catch (McuMgrException e) {
            if (callback != null) {
                callback.onUpgradeFailed(State.NONE, e);
            }
            return;
        }
        image = imageData;
        if (callback != null) {
            callback.onUpgradeStarted(this);
        }
        setState(State.UPLOAD);
        upload(0);
    }

    private void upload(int offset) {
        int len = Math.min(MAX_CHUNK, image.length - offset);
        if (offset + len < image.length) {
            len -= len % memoryAlignment;
        }
        byte[] data = new byte[len];
        System.arraycopy(image, offset, data, 0, len);
        byte[] payload = offset == 0
                ? cborMap("data", data, "len", image.length, "off", 0)
                : cborMap("data", data, "off", offset);
        request(GROUP_IMAGE, ID_IMAGE_UPLOAD, payload, rsp -> {
            Long off = rsp.get("off");
            if (off == null || off <= offset || off > image.length) {
                fail(new McuMgrException("Upload response without a valid offset"));
                return;
            }
            if (callback != null) {
                callback.onUploadProgressChanged(off.intValue(), image.length, System.currentTimeMillis());
            }
            if (off == image.length) {
                test();
            } else {
                upload(off.intValue());
            }
        });
    }

    private void test() {
        setState(State.TEST);
        request(GROUP_IMAGE, ID_IMAGE_STATE, cborMap("hash", hash, "confirm", false), rsp -> reset());
    }

    private void reset() {
        setState(State.RESET);
        transport.addObserver(resetObserver);
        // Completion comes with the disconnection, which may also arrive before the response.
        request(GROUP_OS, ID_OS_RESET, cborMap(), rsp -> { });
    }

    private synchronized void onDisconnectedAfterReset() {
        transport.removeObserver(resetObserver);
        if (state != State.RESET) {
            return;
        }
        setState(State.SUCCESS);
        state = State.NONE;
        if (callback != null) {
            callback.onUpgradeCompleted();
        }
    }

    private interface ResponseHandler {
        void onResponse(Map<String, Long> response);
    }

    /** Sends one request; the handler runs if the upgrade is still in the same state and rc is 0. */
    private void request(int group, int id, byte[] payload, ResponseHandler handler) {
        State sentIn = state;
        int seq = sequence++ & 0xff;
        byte[] packet = new byte[8 + payload.length];
        packet[0] = OP_WRITE;
        packet[2] = (byte) (payload.length >> 8);
        packet[3] = (byte) payload.length;
        packet[4] = (byte) (group >> 8);
        packet[5] = (byte) group;
        packet[6] = (byte) seq;
        packet[7] = (byte) id;
        System.arraycopy(payload, 0, packet, 8, payload.length);
        transport.send(packet, new McuMgrTransport.Callback() {
            @Override
            public void onResponse(byte[] response) {
                synchronized (FirmwareUpgradeManager.this) {
                    if (state != sentIn) {
                        return;
                    }
                    if (response.length < 8 || response[0] != OP_WRITE_RSP
                            || ((response[4] & 0xff) << 8 | (response[5] & 0xff)) != group
                            || (response[6] & 0xff) != seq || (response[7] & 0xff) != id) {
                        fail(new McuMgrException("Unexpected response"));
                        return;
                    }
                    Map<String, Long> map;
                    try {
                        map = cborInts(response, 8);
                    } catch (RuntimeException e) {
                        fail(new McuMgrException("Malformed response"));
                        return;
                    }
                    Long rc = map.get("rc");
                    if (rc != null && rc != 0) {
                        fail(new McuMgrException("Request failed in " + state + ", rc=" + rc));
                        return;
                    }
                    handler.onResponse(map);
                }
            }

            @Override
            public void onError(McuMgrException e) {
                synchronized (FirmwareUpgradeManager.this) {
                    if (state == sentIn) {
                        fail(e);
                    }
                }
            }
        });
    }

    private void setState(State newState) {
        State prev = state;
        state = newState;
        if (callback != null) {
            callback.onStateChanged(prev, newState);
        }
    }

    private void fail(McuMgrException e) {
        State failedIn = state;
        state = State.NONE;
        transport.removeObserver(resetObserver);
        if (callback != null) {
            callback.onUpgradeFailed(failedIn, e);
        }
    }

    // ---- minimal CBOR: a map of text keys to unsigned ints, byte strings or booleans ----

    private static byte[] cborMap(Object... keysAndValues) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cborHead(out, 5, keysAndValues.length / 2);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            byte[] key = ((String) keysAndValues[i]).getBytes(StandardCharsets.UTF_8);
            cborHead(out, 3, key.length);
            out.write(key, 0, key.length);
            Object value = keysAndValues[i + 1];
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                cborHead(out, 2, bytes.length);
                out.write(bytes, 0, bytes.length);
            } else if (value instanceof Boolean) {
                out.write((Boolean) value ? 0xf5 : 0xf4);
            } else {
                cborHead(out, 0, ((Number) value).longValue());
            }
        }
        return out.toByteArray();
    }

    private static void cborHead(ByteArrayOutputStream out, int major, long value) {
        int m = major << 5;
        if (value < 24) {
            out.write(m | (int) value);
        } else if (value < 0x100) {
            out.write(m | 24);
            out.write((int) value);
        } else if (value < 0x10000) {
            out.write(m | 25);
            out.write((int) (value >> 8));
            out.write((int) value);
        } else {
            out.write(m | 26);
            for (int s = 24; s >= 0; s -= 8) {
                out.write((int) (value >> s));
            }
        }
    }

    /** The integer values of a top-level CBOR map with text keys; other values are skipped. */
    private static Map<String, Long> cborInts(byte[] b, int start) {
        Map<String, Long> result = new HashMap<>();
        int[] pos = {start};
        int head = b[pos[0]] & 0xff;
        if (head >> 5 != 5) {
            throw new IllegalArgumentException("not a map");
        }
        long pairs = cborArg(b, pos);
        for (long i = 0; i < pairs; i++) {
            int keyHead = b[pos[0]] & 0xff;
            if (keyHead >> 5 != 3) {
                cborSkip(b, pos);
                cborSkip(b, pos);
                continue;
            }
            int len = (int) cborArg(b, pos);
            String key = new String(b, pos[0], len, StandardCharsets.UTF_8);
            pos[0] += len;
            int valueHead = b[pos[0]] & 0xff;
            if (valueHead >> 5 == 0) {
                result.put(key, cborArg(b, pos));
            } else if (valueHead >> 5 == 1) {
                result.put(key, -1 - cborArg(b, pos));
            } else {
                cborSkip(b, pos);
            }
        }
        return result;
    }

    /** Reads the head at pos and returns its argument; pos moves past the head. */
    private static long cborArg(byte[] b, int[] pos) {
        int info = b[pos[0]++] & 0x1f;
        if (info < 24) {
            return info;
        }
        int n = info == 24 ? 1 : info == 25 ? 2 : info == 26 ? 4 : info == 27 ? 8 : -1;
        if (n < 0) {
            throw new IllegalArgumentException("indefinite length");
        }
        long v = 0;
        for (int i = 0; i < n; i++) {
            v = (v << 8) | (b[pos[0]++] & 0xff);
        }
        return v;
    }

    private static void cborSkip(byte[] b, int[] pos) {
        int major = (b[pos[0]] & 0xff) >> 5;
        long arg = cborArg(b, pos);
        if (major == 2 || major == 3) {
            pos[0] += (int) arg;
        } else if (major == 4 || major == 5) {
            for (long i = 0; i < (major == 5 ? arg * 2 : arg); i++) {
                cborSkip(b, pos);
            }
        } else if (major == 6) {
            cborSkip(b, pos);
        }
    }
}
