package com.wellero.dqzj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jiang.common.base.AppConfig;
import com.wellero.dqzj.entity.bean.UserBean;
import com.wellero.dqzj.net.api.Api;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.util.Session;
import com.wellero.server.StandInServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Test helper: the backend stand-in, started once per sandbox on a free port, fresh for each test. */
public final class Backend {

    public static final String ACCOUNT = "13800005678";
    public static final String PASSWORD = "123456";

    private static StandInServer server;

    private Backend() {
    }

    public static StandInServer start() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            AppConfig.DOMAIN_URL = "http://127.0.0.1:" + server.getPort() + "/";
            AppConfig.UPDATE_URL = AppConfig.DOMAIN_URL;
        }
        settle();
        server.reset();
        Ui.OPEN.clear();
        Session.getInstance().clear();
        return server;
    }

    /** Starts the stand-in again on the port a test stopped it on. */
    public static void restart(int port) throws Exception {
        server = StandInServer.start(port);
    }

    public static StandInServer server() {
        return server;
    }

    /** Logs the seeded expert in through ApiModel and fills the Session as the login screen does. */
    public static void login() {
        final boolean[] done = {false};
        ApiModel.getInstance().login(ACCOUNT, PASSWORD, "", "", new HttpRequestBack() {
            @Override
            public void hrbSuccess(Object... args) {
                JsonObject body = (JsonObject) args[0];
                Session.getInstance().user = new Gson().fromJson(body.get("user"), UserBean.class);
                done[0] = true;
            }

            @Override
            public void hrbFailure(Object... args) {
                fail("login refused: " + args[0]);
            }
        });
        waitFor(() -> done[0]);
    }

    /**
     * Waits until no request of the app is under way and its answers have reached the main
     * looper's callbacks, so that nothing more arrives (and nothing of an earlier test arrives late).
     */
    public static void settle() {
        Dispatcher dispatcher;
        try {
            Field client = Api.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = dispatcher.runningCallsCount() == 0 ? quiet[0] + 1 : 0) > 20);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
