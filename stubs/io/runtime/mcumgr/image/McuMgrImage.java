// Stand-in for mcumgr's McuMgrImage (io.runtime.mcumgr, not served here), written from the app's caller
// (ImageUpgradeViewModel: McuMgrImage.getHash(data)): reads the SHA-256 TLV of an MCUboot image.
// Layout (little-endian): header {magic 0x96f3b83d, load_addr u32, hdr_size u16, protect_tlv_size u16,
// img_size u32, flags u32, version 8 bytes, pad u32}; then the image; then at hdr_size + img_size an optional
// protected TLV area (info magic 0x6908) and the TLV area (info magic 0x6907), each {magic u16, total u16
// including these 4 bytes} followed by entries {type u8, pad u8, len u16, value}. Type 0x10 is the SHA-256.
package io.runtime.mcumgr.image;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import io.runtime.mcumgr.exception.McuMgrException;

public class McuMgrImage {
    private static final int IMAGE_MAGIC = 0x96f3b83d;
    private static final int TLV_INFO_MAGIC = 0x6907;
    private static final int TLV_PROT_INFO_MAGIC = 0x6908;
    private static final int TLV_SHA256 = 0x10;

    public static byte[] getHash(byte[] data) throws McuMgrException {
        if (data == null || data.length < 32) {
            throw new McuMgrException("Invalid image: too short");
        }
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (b.getInt(0) != IMAGE_MAGIC) {
            throw new McuMgrException("Invalid image: bad magic");
        }
        long p = (b.getShort(8) & 0xffffL) + (b.getInt(12) & 0xffffffffL);
        while (p + 4 <= data.length) {
            int at = (int) p;
            int magic = b.getShort(at) & 0xffff;
            int total = b.getShort(at + 2) & 0xffff;
            if ((magic != TLV_INFO_MAGIC && magic != TLV_PROT_INFO_MAGIC) || total < 4 || at + total > data.length) {
                break;
            }
            int q = at + 4;
            while (q + 4 <= at + total) {
                int type = data[q] & 0xff;
                int len = b.getShort(q + 2) & 0xffff;
                if (type == TLV_SHA256 && len == 32 && q + 4 + len <= data.length) {
                    return Arrays.copyOfRange(data, q + 4, q + 4 + len);
                }
                q += 4 + len;
            }
            p = at + total;
        }
        throw new McuMgrException("Invalid image: no SHA-256 TLV");
    }
}
