/*
 * Runs UserRegistrar against UnionSiteStub, a local server started once for the class. It checks
 * that a successful register stores the session cookie in CookieManager for the union index URL,
 * and that init removes the cookie and UserSession's user. It also checks that a refused
 * registration fails with the server's status and message and stores no cookie.
 */
package com.youzan.sdk.user;

import android.content.Context;
import android.webkit.CookieManager;

import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.constants.ApiConstants;
import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.alsavo.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserRegistrarTest {

    /**
     * Static, so one server serves both tests.
     */
    private static final UnionSiteStub site = new UnionSiteStub();

    @BeforeClass
    public static void startSite() throws Exception {
        site.start();
    }

    @AfterClass
    public static void stopSite() {
        site.stop();
    }

    /**
     * Registers the user and returns what the callback got: "ok" or the error message.
     */
    private static String register(Context context, YouzanUser user) throws InterruptedException {
        // The callback fills this list on the main thread; idleUntil runs the main looper until it
        // has an entry.
        final List<String> result = new ArrayList<String>();
        UserRegistrar.register(context, user, new OnRegister() {
            @Override
            public void onSuccess() {
                result.add("ok");
            }

            @Override
            public void onFailed(QueryError error) {
                result.add(error.getMsg());
            }
        });
        idleUntil(() -> !result.isEmpty());
        return result.get(0);
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clears any session a previous test left behind.
        UserRegistrar.init(context);
    }

    private static String sessionCookie() {
        return CookieManager.getInstance().getCookie(ApiConstants.unionIndexUrl);
    }

    @Test
    public void registerKeepsTheSessionAndInitDropsIt() throws Exception {
        YouzanUser user = new YouzanUser();
        user.setUserId("u-42");
        user.setNickName("Lin");

        assertEquals("ok", register(context, user));
        // The cookie is the stub's cookie name and the session it issued for u-42, as name=value.
        assertEquals(UnionSiteStub.COOKIE_NAME + "=" + site.sessionOf("u-42"), sessionCookie());

        // Setting a user first makes the null check after init prove that init cleared it.
        UserSession.getInstance().setUser(user);
        UserRegistrar.init(context);
        assertNull(sessionCookie());
        assertNull(UserSession.getInstance().getUser());
    }

    @Test
    public void refusedUserFailsWithoutCookie() throws Exception {
        YouzanUser user = new YouzanUser();
        // The user has no id, and the stub refuses it.
        user.setUserName("nobody");

        String error = register(context, user);
        // The message holds the status and the server's text, in the form "HTTP 400: …" that a
        // non-2xx answer produces.
        assertTrue(error, error.contains("400") && error.contains("user_id is required"));
        assertNull(sessionCookie());
    }
}
