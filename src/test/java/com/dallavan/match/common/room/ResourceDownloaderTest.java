/*
 * Serves fixed bytes from an in-process HttpServer on a free loopback port and checks
 * ResourceDownloader.downloadWithListener against it. The handler counts every request. The
 * listener appends "success" or "fail" to a list that awaitHeard polls while draining the main
 * looper. One test has a media URL fetched once, saved in AppUtils.appPath() under its last path
 * segment, and served from that file the second time. The other has a non-media URL fail without
 * any request and be accepted again afterwards.
 */
package com.dallavan.match.common.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.logproducer.AppContextHolder;

import com.qualerex.chatplay.AppTestRunner;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okio.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Gift and effect media: downloaded once into the app's files, then taken from there. */
@RunWith(AppTestRunner.class)
public class ResourceDownloaderTest {
    /**
     * The same body is returned for every path.
     */
    private static final byte[] EFFECT = "svga-bytes".getBytes();

    private HttpServer server;
    /**
     * The handler runs on the server's threads, so the count is atomic and the heard list is
     * copy-on-write.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private final List<String> heard = new CopyOnWriteArrayList<>();

    private final ResourceDownloader.DownloadListener listener = new ResourceDownloader.DownloadListener() {
        @Override
        public void onDownloadSuccess() {
            heard.add("success");
        }

        @Override
        public void onFail() {
            heard.add("fail");
        }
    };

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        // Port 0 makes the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The declared length matches the body exactly.
            exchange.sendResponseHeaders(200, EFFECT.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(EFFECT);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/effects/" + name;
    }

    /**
     * Asserts the exact count, so an extra callback also fails the test.
     */
    private void awaitHeard(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (heard.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, heard.size());
    }

    @Test
    public void anEffectIsDownloadedOnceAndThenServedFromTheAppFiles() throws Exception {
        String url = url("rocket.svga");
        // No cached file exists before the first download.
        assertNull(AppUtils.findCachedFile(url));
        ResourceDownloader.downloadWithListener(url, listener);
        awaitHeard(1);
        assertEquals("success", heard.get(0));
        File file = AppUtils.findCachedFile(url);
        // The file takes its name from the URL's last segment.
        assertEquals(new File(AppUtils.appPath(), "rocket.svga"), file);
        assertArrayEquals(EFFECT, Files.readAllBytes(file.toPath()));

        ResourceDownloader.downloadWithListener(url, listener);
        awaitHeard(2);
        assertEquals("success", heard.get(1));
        // One request in total shows that the second call was served from the saved file.
        assertEquals(1, requests.get());
        // Finished URLs are removed from activeUrls, so the same URL can be asked for again.
        assertTrue(ResourceDownloader.activeUrls.isEmpty());
    }

    @Test
    public void onlyMediaUrlsAreFetchedAndARefusedOneCanBeAskedAgain() throws Exception {
        // An .html page is not a media URL, so it fails without reaching the server.
        String page = url("index.html");
        ResourceDownloader.downloadWithListener(page, listener);
        awaitHeard(1);
        assertEquals("fail", heard.get(0));
        assertEquals(0, requests.get());
        // The refused URL is still answered, since it was not left in activeUrls.
        ResourceDownloader.downloadWithListener(page, listener);
        awaitHeard(2);
        assertTrue(ResourceDownloader.activeUrls.isEmpty());
    }
}
