/*
 * Builds one wire frame per parse call: the subclass supplies a body and a type code, the body is
 * encrypted unless the code is 1, and it is framed by a 15-byte header and a 2-byte checksum in
 * big-endian order. The header id comes from a counter shared by all subclasses, so every parse
 * call consumes one id.
 */
package com.ralneria.message;

import com.ralneria.core.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.reflect.AppHelpers;

import okio.AppUtils;

public abstract class AbsMessage implements ISendable {

    //公共key
    public static String sEncryKey = "";

    /**
     * Returns data untouched for code 1 or an empty body; otherwise it packs the body into int
     * words, runs mixing rounds on them in place with a four-word key, then packs the words back
     * into bytes.
     */
    private byte[] encryptIfAbsent(byte[] data) {
        if (getCode() == 1) return data;
        byte[] key = sEncryKey.getBytes();
        if (data.length != 0) {
            int[] vData = AppUtils.bytesToInts(data, true);
            int[] vKey = AppUtils.bytesToInts(key, false);
            int n = vData.length - 1;
            if (n >= 1) {
                // The round indexes vKey with (p & 3) ^ e, which is always 0 to 3, so a shorter
                // key is zero-padded to four words.
                if (vKey.length < 4) {
                    int[] vKeyN = new int[4];
                    System.arraycopy(vKey, 0, vKeyN, 0, vKey.length);
                    vKey = vKeyN;
                }
                int z = vData[n], y = vData[0], sum = 0, e;
                final int delta = 0x9e3779b9;
                // The round count falls as the body grows: n = 1 gives 6 + 26 = 32 rounds, and n =
                // 3 gives 6 + 13 = 19.
                int q = 6 + (52 / (n + 1));
                while (q-- > 0) {
                    sum += delta;
                    e = (sum >>> 2) & 0x03;
                    int p;
                    for (p = 0; p < n; p++) {
                        y = vData[p + 1];
                        z = vData[p] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (vKey[p & 3 ^ e] ^ z);
                    }
                    p = n;
                    y = vData[0];
                    z = vData[n] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (vKey[p & 3 ^ e] ^ z);
                }
            }
            return AppUtils.intsToBytes(vData, false);
        }
        return data;
    }

    private static int id = 0;


    /**
     * Ids run from 1 to 65534 and then wrap back to 1, so they always fit the two header bytes.
     */
    private int plusId() {
        id += 1;
        if (id < 0 || id > 0xFFFE) {
            id = 1;
        }
        return id;
    }

    /**
     * Layout: two 0xCC marker bytes, the 4-byte total frame length, a byte 1, the 2-byte code, the
     * 2-byte id, then four zero bytes, 15 bytes in all.
     */
    private void writeHeader(ByteBuffer buffer, int llen) {
        buffer.put((byte) (0xCC & 0xff));
        buffer.put((byte) (0xCC & 0xff));
        buffer.putInt(llen);
        buffer.put((byte) (1 & 0xff));

        buffer.put(intTo2Bytes(getCode()));
        int id = plusId();
        buffer.put(intTo2Bytes(id));
        buffer.put((byte) (0 & 0xff));
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
    }

    /**
     * Checks the bytes from index 2 through length minus 3, skipping the two markers and the
     * still-empty trailer, then writes the complemented low 16 bits as the trailer; a 10-byte body
     * gives a 27-byte frame checked over indices 2 to 24.
     */
    private void writeTail(ByteBuffer buffer) {
        byte[] bb = buffer.array();
        int crc = 0xffff;
        for (int i = 2, len = bb.length - 4; len-->0; i++) {
            crc = AppHelpers.CRC16_TABLE[(int)((crc ^ bb[i]) & 0xff)]^ crc >>> 8;
        }
        crc  = ~crc & 0xffff;
        buffer.put(intTo2Bytes(crc));
    }

    @Override
    public final byte[] parse() {
        byte[] data = parseBody();
        data = encryptIfAbsent(data);
        int len = 15 + data.length + 2;
        ByteBuffer buffer = ByteBuffer.allocate(len);
        buffer.order(ByteOrder.BIG_ENDIAN);
        writeHeader(buffer, len);
        buffer.put(data);
        writeTail(buffer);
        return buffer.array();
    }


    public static void main(String[] args) {
        byte[] b = intTo2Bytes(0x8999);
        int len = "8999".length() / 2;
        byte[] tmpbytes = new byte[len];
        for (int i = 0; i < len; i++) {
            tmpbytes[i] = (byte) ("0123456789ABCDEF".indexOf("8999".charAt(2 * i)) << 4 | "0123456789ABCDEF".indexOf("8999".charAt(2 * i + 1)));
        }
        System.out.println();
        String sb = "";
        for(int k=0;k<tmpbytes.length;k++) {
            sb += new StringBuilder(String.valueOf("0123456789ABCDEF".charAt((tmpbytes[k] & 0xf0)>>4)))
                    .append(String.valueOf("0123456789ABCDEF".charAt(tmpbytes[k] & 0xf)))
                    .toString();
        }
        System.out.println(sb);
    }

    public static byte[] intTo2Bytes(int value) {
        byte[] src = new byte[2];
        src[0] = (byte) ((value >> 8) & 0xFF);
        src[1] = (byte) (value & 0xFF);
        return src;
    }

    public abstract byte[] parseBody();

    public abstract int getCode();

    public static void setsEncryKey(String sEncryKey) {
        AbsMessage.sEncryKey = sEncryKey;
    }

}
