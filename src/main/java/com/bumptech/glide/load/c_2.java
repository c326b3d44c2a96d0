/*
 * Asks image header parsers, in list order, for an image's orientation or type and returns the
 * first answer other than -1 or ImageType.UNKNOWN; those same values come back when no parser
 * answers. The stream variants make the stream markable, wrapping it with arrayPool when needed,
 * and mark it once so every parser starts from the same position. The ByteBuffer and reader
 * variants pass their source straight to each parser, and no state is kept between calls.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class c_2 {
    /**
     * 5242880 is 5 × 1024 × 1024 bytes, used as the mark read limit; a parser that reads past it
     * may leave reset unable to return to the mark.
     */
    private static final int BUFFER_SIZE = 5242880;

    public static int a(List<ImageHeaderParser> list, InputStream inputStream, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Every parser reads from the same start, so the stream is rewound after each one.
        inputStream.mark(BUFFER_SIZE);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            try {
                // Example: with parsers P1 and P2, P1 returning -1 triggers a reset and P2 reads
                // from the marked start; if P2 returns 6, the stream is reset once more and 6 is
                // returned.
                int orientation = list.get(i).getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }
        return -1;
    }

    /**
     * The reader must be an instance of the package-level com.bumptech.glide.load.b_2, not the
     * nested b_2, or the cast throws ClassCastException.
     */
    public static int b(List<ImageHeaderParser> list, a_2 reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = ((com.bumptech.glide.load.b_2) reader).a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, InputStream inputStream, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Every parser reads from the same start, so the stream is rewound after each one.
        inputStream.mark(BUFFER_SIZE);
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            try {
                ImageHeaderParser.ImageType type = list.get(i).getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return imageType;
    }

    /**
     * The same buffer object goes to every parser, so the position one parser leaves is where the
     * next one begins.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = list.get(i).getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return imageType;
    }

    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, b_2 reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = ((com.bumptech.glide.load.a_2) reader).a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public interface a_2 {
    }

    public interface b_2 {
    }
}
