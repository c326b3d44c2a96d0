/*
 * Wraps one target object, plus a kind used by invoke, and serves as any of nine callback
 * interfaces. Each method casts target to the single type it needs, so a wrong pairing fails with
 * a ClassCastException only when that method is called. The small methods act on the target
 * directly. compressAndUpload is the long path: it checks the task's file, decodes it, lowers JPEG
 * quality, and shrinks the bitmap to the task's byte limit. It then posts the image with the
 * task's params as multipart form data and reports through an emitter.
 */
package app.media;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.wellanix.framework.net.ApiException;
import com.tencent.mmkv.MMKV;
import com.obnotro.app.room.pk.BattleChoosePopIndia;
import com.obnotro.app.room.pk.PkMicroDialog;
import com.obnotro.app.room.room.data.MemberBean;

import deferred.DeferredEventSource;
import events.DisabledEventSource;
import events.EventHandler;
import events.EventSource;
import metadata.Metadata;
import playback.PlaybackInfo;
import io.reactivex.Emitter;
import source.MediaSource;
import storage.Preferences;
import upload.UploadTask;
import util.ListenerSet;
import app.audio.events.VideoSize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import okhttp3.EventListener;

import org.json.JSONObject;

public final class ImageUploader implements EventListener.Factory, EventStore.Producer, EventSource, PkMicroDialog.OnPickUserListener, MMKV.b_2, EventStore.Function, ListenerSet.Event, MediaSource.Caller, Continuation {
    /**
     * Read only by invoke, where 2 and 3 each pick a listener call and any other value picks a
     * third.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void pickUser(MemberBean memberBean, int i) {
        // Forwards the picked member and the int unchanged to a static handler, with the target
        // dialog as first argument.
        BattleChoosePopIndia.onPickUserSelected((BattleChoosePopIndia) target, memberBean, i);
    }

    @Override
    public final Object openDatabase() {
        return ((DatabaseHelper) target).getWritableDatabase();
    }

    // Each row holds a dropped-event count and its log source.
    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) target;
        Cursor cursor = (Cursor) obj;
        // Reads rows until the cursor is exhausted, so an empty cursor records nothing; the null
        // result means the recording is the only effect.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource);
        }
        return null;
    }

    /**
     * Reports its result only through the emitter: onError for a missing path, a non-file path or
     * an undecodable image, otherwise one onNext with the parsed response or one onError from the
     * upload try block.
     */
    public void compressAndUpload(Emitter emitter) {
        String prefix = "--";
        String lineEnd = "\r\n";
        // A fresh random boundary for each call; it appears in the Content-Type header and before
        // every part, so both uses must share this one value.
        String boundary = UUID.randomUUID().toString();
        File file = new File(((UploadTask) target).filePath);
        if (!file.exists()) {
            emitter.onError(new FileNotFoundException());
        } else if (!file.isFile()) {
            emitter.onError(new FileNotFoundException("target is not a file"));
        } else {
            String name = file.getName();
            StringBuilder pathLog = new StringBuilder("filePath = ");
            pathLog.append(((UploadTask) target).filePath);
            Log.d("j", pathLog.toString());
            Log.d("j", "fileName = " + name);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // false makes decodeFile load the full pixel data rather than only the dimensions; a
            // null result means the file could not be decoded as an image.
            options.inJustDecodeBounds = false;
            Bitmap decodeFile = BitmapFactory.decodeFile(((UploadTask) target).filePath, options);
            if (decodeFile == null) {
                emitter.onError(new IOException("image could not be decoded"));
                return;
            }
            // Lower the JPEG quality until the output is no larger than the source file.
            long fileLength = file.length();
            ByteArrayOutputStream qualityStream = new ByteArrayOutputStream();
            // Quality falls in steps of 2 and stops at 10 even if the output is still larger: 100,
            // 98, and so on down to 10 is at most 45 re-encodes.
            int quality = 100;
            decodeFile.compress(Bitmap.CompressFormat.JPEG, 100, qualityStream);
            while (qualityStream.toByteArray().length > fileLength && quality > 10) {
                qualityStream.reset();
                quality -= 2;
                decodeFile.compress(Bitmap.CompressFormat.JPEG, quality, qualityStream);
                Log.d("ImageUtil", "quality: " + quality);
            }
            try {
                qualityStream.flush();
                qualityStream.close();
            } catch (IOException ignored) {
            }
            Log.d("j", "quality: " + quality);
            Log.d("j", "limitSize: " + ((UploadTask) target).limitSize);
            // limitSize is a byte count, compared against the length of the encoded JPEG.
            long limitSize = (long) ((UploadTask) target).limitSize;
            // Scale the bitmap down until it fits the size limit.
            while (true) {
                // Each pass re-encodes at the chosen quality and stops once the bytes fit;
                // otherwise the bitmap shrinks to 90% per side, so 1000x800 becomes 900x720, about
                // 81% of the pixels.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                decodeFile.compress(compressFormat, quality, byteArrayOutputStream);
                long length = (long) byteArrayOutputStream.toByteArray().length;
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                } catch (IOException ignored) {
                }
                if (length <= limitSize) {
                    break;
                }
                Bitmap bitmap = decodeFile;
                Matrix matrix = new Matrix();
                matrix.setScale(0.9f, 0.9f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                StringBuilder sizeLog = new StringBuilder(" compressedSize: ");
                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                // This quality-80 encode only feeds the log line; the next pass measures the
                // scaled bitmap again at the loop's own quality.
                bitmap.compress(compressFormat, 80, byteArrayOutputStream2);
                length = (long) byteArrayOutputStream2.toByteArray().length;
                try {
                    byteArrayOutputStream2.flush();
                    byteArrayOutputStream2.close();
                } catch (IOException ignored) {
                }
                sizeLog.append(length);
                sizeLog.append(" compressedW = ");
                sizeLog.append(bitmap.getWidth());
                sizeLog.append(" compressedH = ");
                sizeLog.append(bitmap.getHeight());
                Log.d("matrixCompressByLimit", sizeLog.toString());
                // The scaled copy replaces the working bitmap, so scaling compounds: after two
                // passes each side is 0.81 of the original.
                decodeFile = bitmap;
            }
            HttpURLConnection httpURLConnection = null;
            try {
                StringBuilder urlBuilder = new StringBuilder();
                String pathQuery = "?path=picture";
                urlBuilder.append(((UploadTask) target).uploadUrl);
                urlBuilder.append(pathQuery);
                ((UploadTask) target).uploadUrl = urlBuilder.toString();
                Log.d("j", "upload url: " + ((UploadTask) target).uploadUrl);
                URL url = new URL(((UploadTask) target).uploadUrl);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // Both timeouts are 10000 ms, ten seconds each.
                httpURLConnection.setReadTimeout(10000);
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("User-Agent", UploadTask.userAgent);
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                httpURLConnection.setRequestProperty("Connection", "keep-alive");
                httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                StringBuilder authorization = new StringBuilder();
                authorization.append("Bearer ");
                // The stored userToken is sent as a bearer token; with no token stored the header
                // is just the word Bearer and a space.
                authorization.append(Preferences.getString("userToken", ""));
                httpURLConnection.setRequestProperty("Authorization", authorization.toString());
                if (!TextUtils.isEmpty(null)) {
                    httpURLConnection.setRequestProperty("Cookie", null);
                }
                DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                // Each param becomes its own text/plain part; String.valueOf turns values into
                // text, so a null value is sent as the string null.
                for (String key : (Set<String>) ((UploadTask) target).params.keySet()) {
                    dataOutputStream.writeBytes(prefix + boundary);
                    dataOutputStream.writeBytes(lineEnd);
                    StringBuilder fieldDisposition = new StringBuilder();
                    fieldDisposition.append("Content-Disposition: form-data; name=\"");
                    fieldDisposition.append(key);
                    fieldDisposition.append("\"");
                    fieldDisposition.append(lineEnd);
                    dataOutputStream.write(fieldDisposition.toString().getBytes("UTF-8"));
                    dataOutputStream.writeBytes("Content-Type: text/plain" + lineEnd);
                    dataOutputStream.writeBytes(lineEnd);
                    dataOutputStream.write(String.valueOf(((UploadTask) target).params.get(key)).getBytes("UTF-8"));
                    dataOutputStream.writeBytes(lineEnd);
                }
                dataOutputStream.writeBytes(prefix + boundary);
                dataOutputStream.writeBytes(lineEnd);
                StringBuilder fileDisposition = new StringBuilder();
                // The file part keeps the source file's name, though its body is the re-encoded
                // JPEG rather than the original bytes.
                fileDisposition.append("Content-Disposition: form-data; name=\"file\"; filename=\"");
                fileDisposition.append(name);
                fileDisposition.append("\"");
                fileDisposition.append(lineEnd);
                dataOutputStream.write(fileDisposition.toString().getBytes("UTF-8"));
                dataOutputStream.writeBytes("Content-Type: image/jpeg; charset=UTF-8" + lineEnd);
                dataOutputStream.writeBytes(lineEnd);
                ByteArrayOutputStream byteArrayOutputStream3 = new ByteArrayOutputStream();
                // The final bitmap is encoded once more at the quality used in the scaling check,
                // then copied into the request in 1024-byte chunks.
                decodeFile.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream3);
                InputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream3.toByteArray());
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = byteArrayInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    dataOutputStream.write(buffer, 0, read);
                }
                byteArrayInputStream.close();
                dataOutputStream.writeBytes(lineEnd);
                StringBuilder closing = new StringBuilder();
                closing.append(prefix);
                closing.append(boundary);
                closing.append(prefix);
                closing.append(lineEnd);
                // The closing delimiter carries a trailing -- after the boundary, which ends the
                // multipart body.
                dataOutputStream.writeBytes(closing.toString());
                dataOutputStream.flush();
                dataOutputStream.close();
                int responseCode = httpURLConnection.getResponseCode();
                Log.d("j", "code: " + responseCode);
                // Only 200 counts as success; any other code, other 2xx codes included, is
                // reported as an ApiException with that code and an empty message.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    emitter.onError(new ApiException(responseCode, ""));
                    return;
                }
                InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8");
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    // The body is read one char at a time and parsed as a single JSON object; a
                    // body that is not a JSON object throws, and the catch reports it as onError.
                    int read = inputStreamReader.read();
                    if (read != -1) {
                        stringBuffer.append((char) read);
                    } else {
                        String result = stringBuffer.toString();
                        inputStreamReader.close();
                        Log.d("j", "result: " + result);
                        emitter.onNext(new JSONObject(result));
                        return;
                    }
                }
            } catch (Exception e2) {
                emitter.onError(e2);
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }
    }

    @Override
    public final Object then(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }


    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
        case 2:
            // The target must match the kind: a PlaybackInfo for 2, whose playback state is passed
            // on, a Metadata for 3, and a VideoSize otherwise.
            PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
            ((com.google.android.exoplayer2.v_2.b_2) obj).G(playbackInfo.playbackState);
            return;
        case 3:
            ((com.google.android.exoplayer2.v_2.b_2) obj).s((Metadata) this.target);
            return;
        default:
            ((com.google.android.exoplayer2.v_2.b_2) obj).n((VideoSize) this.target);
            return;
        }
    }

    /**
     * Stores the target as given; no type check happens until a callback method casts it.
     */
    public ImageUploader(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final EventListener a() {
        // Returns the target itself as the listener, so every call hands out the same instance.
        return (EventListener) target;
    }

    @Override
    public final void addEventListener(EventHandler handler) {
        DeferredEventSource deferredSource = (DeferredEventSource) target;
        // Holding the deferred source's monitor keeps the disabled check and both additions
        // together against any code that locks the same object.
        synchronized (deferredSource) {
            // While the source is disabled the handler is also queued in pendingHandlers; in both
            // cases it is added to the current source.
            if (deferredSource.source instanceof DisabledEventSource) {
                deferredSource.pendingHandlers.add(handler);
            }
            deferredSource.source.addEventListener(handler);
        }
    }
}
