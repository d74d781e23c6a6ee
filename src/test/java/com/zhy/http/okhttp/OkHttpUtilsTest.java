/*
 * Tests how OkHttpUtils reads the {code,msg,data} envelope, using a JDK HttpServer on a loopback
 * port that setUp opens and tearDown stops for each test. Each context returns one canned answer.
 * Each request passes a Result, and the test blocks on that Result's latch until a callback
 * arrives. A code of "00" goes to onResponseSuccessful with data as text, including null. Any
 * other code goes to onFailure with the envelope's code and msg. HTTP 401 goes to onReLogin. A
 * refused connection goes to onFailure with an empty code. Cancelling a request's tag stops any
 * callback for it.
 */
package com.zhy.http.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.callback.NetCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The envelope {code,msg,data} as the callers read it, against a loopback server.
 */
public class OkHttpUtilsTest {

    private HttpServer mServer;
    private String mBase;

    /** Records the one callback a request gets. */
    static class Result extends NetCallback {
        /**
         * The latch is counted down once by whichever callback fires first. A test can tell which
         * path ran from kind.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String kind;
        String data;
        String code;
        String msg;

        @Override
        public void onResponseSuccessful(String data) {
            kind = "ok";
            this.data = data;
            done.countDown();
        }

        @Override
        public void onFailure(String code, String msg) {
            kind = "fail";
            this.code = code;
            this.msg = msg;
            done.countDown();
        }

        @Override
        public void onReLogin() {
            kind = "relogin";
            done.countDown();
        }

        Result await() throws InterruptedException {
            // Returns after 10 seconds even if no callback came. In that case kind and the other
            // fields stay null, so the assertions that follow fail rather than hang.
            done.await(10, TimeUnit.SECONDS);
            return this;
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        // The length sent is the UTF-8 byte count, not the character count, so the Chinese msg
        // bodies are not cut short.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        // Closing the response body completes the exchange, so the client gets the whole answer.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, so parallel runs don't collide.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/echo", exchange -> {
            // The \A delimiter makes Scanner return the whole request body as one token.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // The two request headers are joined with "/". Credentials "u1" and "t1" therefore
            // come back as "u1/t1", which shows which header each argument fills.
            String user = exchange.getRequestHeaders().getFirst("AppId") + "/"
                    + exchange.getRequestHeaders().getFirst("Authorization");
            // The request JSON is put into data as it is, not quoted, so the test can compare it
            // as a nested object.
            answer(exchange, 200, "{\"code\":\"00\",\"msg\":\"\",\"data\":{\"user\":\"" + user + "\",\"body\":" + body + "}}");
        });
        mServer.createContext("/url", exchange -> answer(exchange, 200, "{\"code\":\"00\",\"msg\":\"\",\"data\":\"http://img/a.png\"}"));
        mServer.createContext("/empty", exchange -> answer(exchange, 200, "{\"code\":\"00\",\"msg\":\"成功\",\"data\":null}"));
        // This envelope has no data field at all.
        mServer.createContext("/payword", exchange -> answer(exchange, 200, "{\"code\":\"E100017\",\"msg\":\"支付密码错误\"}"));
        mServer.createContext("/expired", exchange -> answer(exchange, 401, ""));
        mServer.createContext("/slow", exchange -> {
            try {
                // The 500 ms delay keeps the request in flight when the cancel test cancels it
                // after 100 ms.
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
            answer(exchange, 200, "{\"code\":\"00\",\"msg\":\"\",\"data\":\"late\"}");
        });
        mServer.start();
        // mBase uses the port actually bound, not the 0 that was asked for.
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    @Test
    public void successHandsOverDataAsText() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", "7");
        Result object = new Result();
        OkHttpUtils.getInstance().postHeaderJson("u1", "t1", "3", params, mBase + "/echo", this, object);
        // The data object comes back as JSON text, with its fields in the order the server wrote
        // them.
        assertEquals("{\"user\":\"u1/t1\",\"body\":{\"goodsId\":\"7\"}}", object.await().data);

        Result url = new Result();
        OkHttpUtils.getInstance().requestGetWay(mBase + "/url", "3", this, url);
        // A string data value arrives without its JSON quotes.
        assertEquals("http://img/a.png", url.await().data);

        Result empty = new Result();
        // The params are null here. A null data value still reaches the success callback, with
        // null as the data.
        OkHttpUtils.getInstance().postJson(null, mBase + "/empty", "3", this, empty);
        assertEquals("ok", empty.await().kind);
        assertNull(empty.data);
    }

    @Test
    public void errorsReachFailureOrReLogin() throws Exception {
        Result payword = new Result();
        OkHttpUtils.getInstance().requestGetWayAddHeader("u1", "t1", "3", mBase + "/payword", this, payword);
        payword.await();
        assertEquals("E100017", payword.code);
        assertEquals("支付密码错误", payword.msg);

        Result expired = new Result();
        // Only the 401 status leads to relogin. The body is empty, so no envelope code is
        // involved.
        OkHttpUtils.getInstance().requestGetWayAddHeader("u1", "bad", "3", mBase + "/expired", this, expired);
        assertEquals("relogin", expired.await().kind);

        int freePort;
        // Binding port 0 and closing the socket right away leaves a port that nothing listens on,
        // so the request below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        Result refused = new Result();
        OkHttpUtils.getInstance().requestGetWay("http://127.0.0.1:" + freePort + "/x", "3", this, refused);
        assertEquals("fail", refused.await().kind);
        // A failure at the transport level comes with an empty code, not an envelope code.
        assertEquals("", refused.code);
    }

    @Test
    public void cancelledTagGetsNoCallback() throws Exception {
        Object screen = new Object();
        Result late = new Result();
        OkHttpUtils.getInstance().requestGetWay(mBase + "/slow", "3", screen, late);
        // The pause lets the request reach the server before its tag is cancelled.
        Thread.sleep(100);
        OkHttpUtils.getInstance().cannelRequestTag(screen);
        // The 1500 ms wait outlasts the server's 500 ms delay. The latch staying at 1 shows that
        // neither success nor failure was reported after the cancel.
        assertFalse(late.done.await(1500, TimeUnit.MILLISECONDS));
    }
}
