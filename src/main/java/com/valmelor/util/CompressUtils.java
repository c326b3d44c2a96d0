/*
 * Reads a GZIP stream fully into memory in 400-byte chunks and returns the inflated bytes as text.
 * Both streams are closed even when reading fails.
 */
package com.valmelor.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class CompressUtils {
    private static final int BUFFER_LENGTH = 400;

    public static String decompress(InputStream zipStream) throws Exception{
        GZIPInputStream iis = new GZIPInputStream(zipStream);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] buff = new byte[BUFFER_LENGTH];
        int len = 0;
        try {
            while ((len = iis.read(buff , 0, BUFFER_LENGTH)) != -1){
                buffer.write(buff, 0, len);
            }
        } finally {
            buffer.close();
            iis.close();
        }
        // Bytes are decoded with the platform default charset.
        return new String(buffer.toByteArray());
    }
}
