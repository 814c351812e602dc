/*
 * Checks which callback an ApiModel request reaches, using a Result that records the callback kind
 * and its first argument. setUp starts Backend before each test. The login helper blocks until a
 * callback has fired, so its Result is final when the assertions read it. The last test stops the
 * server and then binds a bare HttpServer on the same port. It restarts Backend on that port in a
 * finally block, so later tests find a server even when an assertion fails.
 */
package com.wellero.dqzj.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.server.StandInServer;

import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiModel.login through CallbackAdapter: each way an answer reaches, or does not reach, the caller. */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    /** What reached the callback: "ok" with the body, or "fail" with the message. */
    static class Result implements HttpRequestBack {
        /**
         * Stays null until either callback runs, so a null kind means neither callback was
         * reached.
         */
        String kind;
        Object value;

        @Override
        public void hrbSuccess(Object... params) {
            kind = "ok";
            // Success may arrive with no parameters, in which case value is null.
            value = params.length > 0 ? params[0] : null;
        }

        @Override
        public void hrbFailure(Object... params) {
            kind = "fail";
            // Failure expects at least one parameter and reads the message from params[0].
            value = params[0];
        }
    }

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * The two empty strings fill login's third and fourth arguments, which these tests do not
     * vary.
     */
    private Result login(String password) {
        Result result = new Result();
        ApiModel.getInstance().login(Backend.ACCOUNT, password, "", "", result);
        // A login that reaches neither callback would keep this wait from being met.
        Backend.waitFor(() -> result.kind != null);
        return result;
    }

    @Test
    public void goodLoginGivesTheBodyAndWrongPasswordTheServersMessage() {
        Result good = login(Backend.PASSWORD);
        assertEquals("ok", good.kind);
        // A successful login passes the parsed JsonObject body, which must contain "user".
        assertNotNull(((JsonObject) good.value).get("user"));

        Result wrong = login("wrong-password");
        assertEquals("fail", wrong.kind);
        assertEquals("账号或密码错误", wrong.value);
    }

    @Test
    public void answerForALoggedOutSessionReachesNeitherCallback() {
        Result result = new Result();
        // No login runs in this test, so the session is logged out when the request is sent.
        ApiModel.getInstance().getExpterDetail(result);
        // settle rather than waitFor, because no callback is expected to set a condition.
        Backend.settle();
        assertNull(result.kind);
    }

    @Test
    public void stoppedServerAndTimeOutGiveTheirMessages() throws Exception {
        StandInServer server = Backend.server();
        // The port is kept before stopping so that the gateway and the restart reuse the address
        // the client calls.
        int port = server.getPort();
        server.stop();
        try {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_server),
                    login(Backend.PASSWORD).value);

            HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            gateway.createContext("/", exchange -> {
                // A length of -1 sends the 504 headers with no body.
                exchange.sendResponseHeaders(504, -1);
                exchange.close();
            });
            gateway.start();
            try {
                assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_network_time_out),
                        login(Backend.PASSWORD).value);
            } finally {
                // A delay of 0 releases the port at once, so Backend.restart can bind it.
                gateway.stop(0);
            }
        } finally {
            Backend.restart(port);
        }
    }
}
