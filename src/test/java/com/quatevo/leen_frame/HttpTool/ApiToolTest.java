package com.quatevo.leen_frame.HttpTool;

import android.os.Looper;

import com.lidroid.xutils.http.RequestParams;
import com.quatevo.leen_frame.Application.WeApplication;
import com.quatevo.leen_frame.GodDataUtils;
import com.quatevo.leen_frame.util.DeviceUtils;
import com.quatevo.leen_frame.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ApiTool against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeApplication.class)
public class ApiToolTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void rewritesApiToV6OnItsThreeHostsOnlyAndReportsTheApiForm() {
        String[] rewritten = {"appphpapi.service.example", "developapi.service.example", "stageappphpapi.service.example"};
        backend.seed("/v6/User/info", "{\"code\":\"1\"}");
        for (String host : rewritten) {
            Listener listener = get("https://" + host + "/Api/User/info");
            assertEquals("complete", listener.result);
            assertEquals("https://" + host + "/Api/User/info", listener.url);
            Backend.Request request = last();
            assertEquals(host, request.host);
            assertEquals("/v6/User/info", request.path);
        }
        // A direct v6 call there reaches its listener in the /Api/ form too.
        assertEquals("https://appphpapi.service.example/Api/User/info", get("https://appphpapi.service.example/v6/User/info").url);

        // An upload keeps /Api/ on those hosts too.
        backend.seed("/Api/File/upload", "{\"code\":\"1\"}");
        Listener upload = post("https://appphpapi.service.example/Api/File/upload");
        assertEquals("/Api/File/upload", last().path);
        assertEquals("https://appphpapi.service.example/Api/File/upload", upload.url);

        // Any other host goes as it is, both ways.
        backend.seed("/Api/User/info", "{\"code\":\"1\"}");
        backend.seed("/v6/Shop/list", "{\"code\":\"1\"}");
        assertEquals("https://gesheapi.service.example/Api/User/info", get("https://gesheapi.service.example/Api/User/info").url);
        assertEquals("/Api/User/info", last().path);
        assertEquals("https://gesheapi.service.example/v6/Shop/list", get("https://gesheapi.service.example/v6/Shop/list").url);
        assertEquals("/v6/Shop/list", last().path);
    }

    @Test
    public void successCodesReachOnCompleteWithMsgOverMessage() {
        backend.seed("/a/both", "{\"code\":\"1\",\"message\":\"from message\",\"msg\":\"from msg\"}");
        backend.seed("/a/message", "{\"code\":\"200\",\"message\":\"from message\"}");
        backend.seed("/a/none", "{\"code\":1,\"data\":{\"id\":\"7\"}}");

        Listener both = get("https://appphpapi.service.example/a/both");
        assertEquals("complete", both.result);
        assertEquals("from msg", both.msg);
        assertEquals(-9999, both.id);
        assertEquals("{\"code\":\"1\",\"message\":\"from message\",\"msg\":\"from msg\"}", both.body);

        Listener message = get("https://appphpapi.service.example/a/message");
        assertEquals("complete", message.result);
        assertEquals("from message", message.msg);

        Listener none = new Listener();
        new ApiTool().getApi(5, "https://appphpapi.service.example/a/none", new RequestParams(), none);
        none.await();
        assertEquals("complete", none.result);
        assertEquals("", none.msg);
        assertEquals(5, none.id);
        assertEquals("{\"id\":\"7\"}", none.map.get("data"));
    }

    @Test
    public void otherAnswersReachOnErrorTokenOvertimeOrOnException() {
        backend.seed("/b/zero", "{\"code\":\"0\",\"msg\":\"wrong phone\"}");
        backend.seed("/b/zeroWithError", "{\"code\":\"0\",\"msg\":\"invalid\",\"error\":{\"field\":\"phone\"}}");
        backend.seed("/b/token", "{\"code\":\"-1\",\"msg\":\"log in again\"}");
        backend.seed("/b/other", "{\"code\":\"403\",\"msg\":\"no right\"}");
        backend.seed("/b/html", "<html>busy</html>");

        // "0" is listed as a success code, but a top-level "0" object is an error first.
        Listener zero = get("https://appphpapi.service.example/b/zero");
        assertEquals("error", zero.result);
        assertEquals("wrong phone", zero.map.get("msg"));
        assertEquals("https://appphpapi.service.example/b/zero", zero.url);
        Listener zeroWithError = get("https://appphpapi.service.example/b/zeroWithError");
        assertEquals("error", zeroWithError.result);
        assertEquals("{\"field\":\"phone\"}", zeroWithError.map.get("error"));
        // An unseeded path answers "0" as well.
        assertEquals("error", get("https://appphpapi.service.example/b/unseeded").result);

        Listener token = get("https://appphpapi.service.example/b/token");
        assertEquals("token", token.result);

        Listener other = get("https://appphpapi.service.example/b/other");
        assertEquals("error", other.result);
        assertEquals("403", other.map.get("code"));

        Listener html = get("https://appphpapi.service.example/b/html");
        assertEquals("exception", html.result);
        assertEquals("<html>busy</html>", html.msg);

        // Nothing listens on port 9 here: the connection fails.
        Listener refused = get("https://appphpapi.service.example:9/b/zero");
        assertEquals("exception", refused.result);
        assertTrue(refused.exception instanceof com.lidroid.xutils.exception.HttpException);
        assertEquals("[started, exception]", refused.events.toString());
    }

    @Test
    public void everyRequestCarriesTokenDeviceAndTrackingHeaders() {
        WeApplication app = WeApplication.getInstance();
        PreferencesUtils.putString(app, "token", "tk-1");
        GodDataUtils.getInstance().setLoginState(true);
        GodDataUtils.getInstance().setIsVip(true);
        GodDataUtils.getInstance().setVipLevel("3");
        GodDataUtils.god_sale_user_id = "";
        GodDataUtils.god_sale_product_id = "p9";
        GodDataUtils.god_distinct_id = "d1";
        backend.seed("/c/form", "{\"code\":\"1\"}");
        backend.seed("/c/query", "{\"code\":\"1\"}");

        Map<String, String> fields = new HashMap<String, String>();
        fields.put("page", "2");
        Listener form = new Listener();
        new ApiTool().requestApi("https://appphpapi.service.example/c/form", fields, 2, form);
        form.await();
        Backend.Request posted = last();
        assertEquals("POST", posted.method);
        assertEquals("2", posted.form.get("page"));
        assertEquals("tk-1", posted.header("token"));
        assertEquals(DeviceUtils.getUniqueId(app), posted.header("deviceid"));
        assertEquals(32, posted.header("deviceid").length());
        assertEquals("3", posted.header("device"));
        assertEquals("Android", posted.header("platform-type"));
        assertEquals("true", posted.header("is-vip"));
        assertEquals("3", posted.header("vip-level"));
        assertEquals("0", posted.header("is-from-share"));
        assertEquals("", posted.header("sale-user-id"));
        assertEquals("p9", posted.header("sale-product-id"));
        assertEquals("d1", posted.header("distinct-id"));

        // A new token and a share apply to the next request; logged out, VIP reads as none.
        PreferencesUtils.putString(app, "token", "tk-2");
        GodDataUtils.god_sale_user_id = "42";
        GodDataUtils.getInstance().setLoginState(false);
        Listener query = new Listener();
        new ApiTool().requestApi("https://appphpapi.service.example/c/query", fields, 1, query);
        query.await();
        Backend.Request got = last();
        assertEquals("GET", got.method);
        assertEquals("2", got.query.get("page"));
        assertEquals("tk-2", got.header("token"));
        assertEquals("1", got.header("is-from-share"));
        assertEquals("42", got.header("sale-user-id"));
        assertEquals("false", got.header("is-vip"));
        assertEquals("", got.header("vip-level"));
    }

    private Backend.Request last() {
        List<Backend.Request> requests = backend.requests();
        assertFalse(requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    private Listener get(String url) {
        Listener listener = new Listener();
        new ApiTool().getApi(url, new RequestParams(), listener);
        listener.await();
        return listener;
    }

    private Listener post(String url) {
        Listener listener = new Listener();
        new ApiTool().postApi(url, new RequestParams(), listener);
        listener.await();
        return listener;
    }

    /** Records what ApiTool reports; await runs the main looper until a result has come. */
    static class Listener implements ApiListener {
        final List<String> events = new ArrayList<String>();
        String result;
        int id;
        String url;
        String body;
        String msg;
        Map<String, String> map;
        Exception exception;

        void await() {
            long end = System.currentTimeMillis() + 20000;
            while (result == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertNotNull("no result from ApiTool", result);
            shadowOf(Looper.getMainLooper()).idle();
        }

        private void done(String what) {
            events.add(what);
            result = what;
        }

        @Override
        public void onStarted() {
            events.add("started");
        }

        @Override
        public void onCancelled() {
            done("cancelled");
        }

        @Override
        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
            this.id = id;
            this.url = url;
            this.body = strResult;
            this.msg = msg;
            this.map = map;
            done("complete");
        }

        @Override
        public void onError(String url, Map<String, String> map) {
            this.url = url;
            this.map = map;
            done("error");
        }

        @Override
        public void onException(Exception e, String msg) {
            this.exception = e;
            this.msg = msg;
            done("exception");
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
        }

        @Override
        public void TokenOvertime() {
            done("token");
        }
    }
}
