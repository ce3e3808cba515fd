/*
 * Tests ChunkDownloadTask against a local HttpServer that serves a fixed 50,000-byte random body
 * in four ways: honouring Range, ending early, ignoring Range with a 200, and pausing the task
 * while answering. Each test builds a DownloadInfo and ChunkInfo and calls run directly on the
 * test thread. It then checks the end state, the events a Recorder heard, the chunk's remaining
 * bytes and the target file. JUnit makes a new instance per test and runs start and stop around
 * each one, so the server and the request counter are fresh every time.
 */
package com.bytedance.downloader.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChunkDownloadTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final byte[] body = new byte[50_000];
    /**
     * Counts hits on /file.bin only, which lets the pause-before-run test prove no request was
     * made.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private String base;
    /**
     * Set before run so that the /pause.bin handler can pause the very task whose request it is
     * serving.
     */
    private ChunkDownloadTask pausedOnRequest;

    @Before
    public void start() throws Exception {
        // Seed 7 gives the same body on every run, so a failure repeats.
        new Random(7).nextBytes(body);
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> {
            requests.incrementAndGet();
            // This handler needs a Range header of the form bytes=from-to with both ends given.
            String[] range = exchange.getRequestHeaders().getFirst("Range").replace("bytes=", "").split("-");
            int from = Integer.parseInt(range[0]);
            int to = Integer.parseInt(range[1]);
            // For bytes=20000-49999 it answers 206 with 30,000 bytes and Content-Range bytes
            // 20000-49999/50000.
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            exchange.sendResponseHeaders(206, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, to - from + 1);
            }
        });
        server.createContext("/short.bin", exchange -> {
            // A length of 0 in sendResponseHeaders means a chunked body of unknown length. The
            // client therefore cannot tell in advance that only 500 bytes will come.
            exchange.sendResponseHeaders(206, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, 0, 500);
            }
        });
        server.createContext("/whole.bin", exchange -> {
            // Ignores Range and answers 200 with the whole body, whatever part was asked for.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/pause.bin", exchange -> {
            // The pause happens while the task's request is in flight, before any header goes
            // back.
            pausedOnRequest.pause();
            exchange.sendResponseHeaders(206, 1000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, 0, 1000);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** Records what the task tells its listener. */
    static class Recorder implements DownloadListener {
        final List<String> events = new ArrayList<>();
        int code;

        @Override public void onStart() { events.add("start"); }
        /**
         * progress is recorded only once however often it fires, so the expected lists don't
         * depend on how the bytes arrive in reads.
         */
        @Override public void onProgress() { if (!events.contains("progress")) events.add("progress"); }
        @Override public void onChunkPaused(ChunkInfo chunk) { events.add("paused"); }
        @Override public void onChunkCompleted(ChunkInfo chunk) { events.add("completed"); }
        @Override public void onChunkFailed(ChunkInfo chunk, int code, String message) {
            events.add("failed");
            // Only the last failure's code is kept.
            this.code = code;
        }
    }

    /** Runs one task for each chunk, in order, writing into target. */
    private ChunkDownloadTask[] runChunks(String path, File target, Recorder recorder, ChunkInfo... chunks) {
        DownloadInfo info = new DownloadInfo(base + path, null, null, target);
        DownloadConfig config = new DownloadConfig(0, 5000, 5000);
        ChunkDownloadTask[] tasks = new ChunkDownloadTask[chunks.length];
        // The tasks run one after another on this thread, and each returns before the next starts,
        // so the events list keeps their order.
        for (int i = 0; i < chunks.length; i++) {
            tasks[i] = new ChunkDownloadTask(config, info, chunks[i], recorder);
            tasks[i].run();
        }
        return tasks;
    }

    @Test
    public void twoChunksWriteTheWholeFile() throws Exception {
        File target = tmp.newFile("out.bin");
        ChunkInfo first = new ChunkInfo(0, 0, 19_999);
        ChunkInfo second = new ChunkInfo(1, 20_000, body.length - 1);
        Recorder recorder = new Recorder();
        ChunkDownloadTask[] tasks = runChunks("/file.bin", target, recorder, first, second);

        assertEquals(6, tasks[0].getState());
        assertEquals(6, tasks[1].getState());
        assertEquals(0, first.getRemaining());
        // Recorder adds progress only the first time, so the second chunk contributes just start
        // and completed.
        assertEquals(List.of("start", "progress", "completed", "start", "completed"), recorder.events);
        // The ranges 0..19999 and 20000..49999 together cover all 50,000 bytes, so the file must
        // equal the body.
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void notFoundFailsWithCodeAndReport() throws Exception {
        List<Map<String, String>> reports = new ArrayList<>();
        // An anonymous subclass collects whatever the task passes to report.
        DownloadInfo info = new DownloadInfo(base + "/missing.bin", null, null, tmp.newFile("out.bin")) {
            @Override
            public void report(Map<String, String> report) {
                reports.add(report);
            }
        };
        Recorder recorder = new Recorder();
        // No context serves /missing.bin, so the server answers 404.
        ChunkDownloadTask task = new ChunkDownloadTask(new DownloadConfig(0, 5000, 5000), info, new ChunkInfo(3, 0, 99), recorder);
        task.run();

        assertEquals(5, task.getState());
        // The listener hears -1 rather than the HTTP status. The 404 appears only in the report.
        assertEquals(-1, recorder.code);
        assertEquals(1, reports.size());
        assertEquals("1", reports.get(0).get("chunk_state"));
        assertEquals("404", reports.get(0).get("response_code"));
        assertTrue(reports.get(0).get("exception").contains("Http response code 404"));
    }

    @Test
    public void pauseBeforeRunEndsPausedWithoutRequest() throws Exception {
        DownloadInfo info = new DownloadInfo(base + "/file.bin", null, null, tmp.newFile("out.bin"));
        ChunkInfo chunk = new ChunkInfo(0, 0, 999);
        Recorder recorder = new Recorder();
        ChunkDownloadTask task = new ChunkDownloadTask(new DownloadConfig(0, 5000, 5000), info, chunk, recorder);
        // Pausing before run makes run end without connecting: requests stays 0, no start is heard
        // and nothing is counted off.
        task.pause();
        task.run();

        assertEquals(4, task.getState());
        assertEquals(List.of("paused"), recorder.events);
        assertEquals(0, requests.get());
        // ChunkInfo(0, 0, 999) covers 1000 bytes, because its end is inclusive. So 1000 remaining
        // means nothing was written.
        assertEquals(1000, chunk.getRemaining());
    }

    @Test
    public void streamEndingBeforeTheRangeFails() throws Exception {
        ChunkInfo chunk = new ChunkInfo(0, 0, 999);
        Recorder recorder = new Recorder();
        // /short.bin sends 500 bytes for a 1000-byte range.
        ChunkDownloadTask task = runChunks("/short.bin", tmp.newFile("out.bin"), recorder, chunk)[0];

        assertEquals(5, task.getState());
        assertEquals("failed", recorder.events.get(recorder.events.size() - 1));
        // The 500 bytes that did arrive are counted, so 1000 minus 500 leaves 500 remaining.
        assertEquals(500, chunk.getRemaining());
    }

    @Test
    public void wholeFileAnswerFillsOnlyAChunkThatStartsTheFile() throws Exception {
        File target = tmp.newFile("out.bin");
        ChunkInfo first = new ChunkInfo(0, 0, 19_999);
        ChunkInfo second = new ChunkInfo(1, 20_000, body.length - 1);
        Recorder recorder = new Recorder();
        // Both chunks get the full 200 body, whatever range they asked for.
        ChunkDownloadTask[] tasks = runChunks("/whole.bin", target, recorder, first, second);

        assertEquals(6, tasks[0].getState());
        // The first chunk starts at 0, so the first 20,000 bytes of the whole body are exactly its
        // range, and it completes.
        assertArrayEquals(Arrays.copyOf(body, 20_000), Arrays.copyOf(Files.readAllBytes(target.toPath()), 20_000));
        // The second chunk starts at 20,000, so a body beginning at byte 0 cannot fill it. It
        // fails with code -1 and keeps all 30,000 bytes remaining.
        assertEquals(5, tasks[1].getState());
        assertEquals(-1, recorder.code);
        assertEquals(body.length - 20_000, second.getRemaining());
    }

    @Test
    public void pauseWhileConnectingEndsPaused() throws Exception {
        DownloadInfo info = new DownloadInfo(base + "/pause.bin", null, null, tmp.newFile("out.bin"));
        ChunkInfo chunk = new ChunkInfo(0, 0, 999);
        Recorder recorder = new Recorder();
        // Stored in the field before run so the /pause.bin handler can reach it.
        pausedOnRequest = new ChunkDownloadTask(new DownloadConfig(0, 5000, 5000), info, chunk, recorder);
        pausedOnRequest.run();

        assertEquals(4, pausedOnRequest.getState());
        // start is heard, so the task had begun its request. The pause then ends it as paused, and
        // none of the 1000 bytes the server wrote is counted, as the next line checks.
        assertEquals(List.of("start", "paused"), recorder.events);
        assertEquals(1000, chunk.getRemaining());
    }
}
