package kotlin.reflect;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualerex.chatplay.AppTestRunner;

/** Rules of AppHelpers that the socket frames, sign checks and count labels rest on. */
@RunWith(AppTestRunner.class)
public class HelperRulesTest {

    @Test
    public void crcTableGivesTheFrameCheckOfX25() {
        // The frame check as AbsMessage computes it: start 0xFFFF, table step, complement.
        int crc = 0xFFFF;
        for (byte b : "123456789".getBytes(StandardCharsets.US_ASCII)) {
            crc = AppHelpers.CRC16_TABLE[(crc ^ b) & 0xff] ^ crc >>> 8;
        }
        assertEquals(0x906E, ~crc & 0xFFFF);
    }

    @Test
    public void countsAboveAThousandOrAMillionAreFlooredToOneDecimal() {
        assertEquals("1000", AppHelpers.formatCount(1000));
        assertEquals("1.9k", AppHelpers.formatCount(1999));
        assertEquals("1000.0k", AppHelpers.formatCount(1000000));
        assertEquals("1.2M", AppHelpers.formatCount(1234567));
    }

    @Test
    public void signIsTheMd5HexOfTheText() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppHelpers.md5Hex("abc"));
        assertEquals(AppHelpers.md5Hex("abc"), AppHelpers.y0("abc"));
    }
}
