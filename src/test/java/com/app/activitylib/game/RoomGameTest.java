/*
 * Runs the room-game flow through the IActivityService taken from ServiceLocator, against a local
 * BackendServer. initGameInfo fills IGameManager.instance.activityList from the server's
 * ActivityEndpoints.games. onActivityStart tells the service which screen is current. addView, or
 * a pick in the game dialog, then attaches a RoomGameView and tempGameView to that screen's
 * content frame. setUp logs a user in, saves the session, and registers a RoomService proxy that
 * reports the current room as "room7". It also empties the singleton's list and game views, which
 * outlive each test. Each test adds its games to the server list before the list is requested.
 */
package com.app.activitylib.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.app.activitylib.R;
import com.app.activitylib.game.view.GameWebInterface;
import com.app.activitylib.game.view.RoomGameView;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.activity.IActivityService;
import com.dallavan.service.room.RoomService;
import com.qualerex.chatplay.AppTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;
import locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.qualerex.chatplay.Standins;
import standin.backend.ActivityEndpoints;
import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The room games: the list from the backend, the game dialog, the game page over the room and its exit. */
@RunWith(AppTestRunner.class)
public class RoomGameTest {

    private BackendServer server;
    private BackendState.User user;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        server = Standins.backend();
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        user = server.state.login("game-device");
        RegisterBean bean = new RegisterBean();
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        // The server's id is a numeric string parsed to a long; the game URL later has to carry it
        // as uid.
        bean.userInfo.id = Long.parseLong(user.id);
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        // The room that the user sits in (the room part's RoomService answers this in the app).
        Field services = ServiceLocator.class.getDeclaredField("services");
        // The field is private and static, so it is opened with setAccessible and read with
        // get(null).
        services.setAccessible(true);
        ((Map<Class<?>, Object>) services.get(null)).put(RoomService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RoomService.class},
                (proxy, method, args) -> "curRoomId".equals(method.getName()) ? "room7" : null));
        // The singleton keeps its list and views between tests, so both are cleared here.
        IGameManager.instance.activityList.clear();
        IGameManager.instance.removeGameViews();
    }

    @After
    public void tearDown() {
        server.stop();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    private static Map<String, Object> game(String name, int category, int subCategory) {
        Map<String, Object> game = new HashMap<>();
        game.put("name", name);
        game.put("category", category);
        game.put("paramConfig", "{\"gameUrl\":\"http://games.example/" + name + "\",\"subCategory\":" + subCategory
                + ",\"category\":" + category + ",\"width\":750,\"height\":1000}");
        return game;
    }

    /** Asks for the games, then opens the game of type 3 in a room screen, which it gives. */
    private static Activity gameThreeOpenedInARoom() throws InterruptedException {
        IActivityService service = ServiceLocator.get(IActivityService.class);
        service.initGameInfo();
        awaitGames();
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen must be started before addView, so that the view has a content frame to
        // attach to.
        service.onActivityStart(room);
        service.addView(3);
        return room;
    }

    /**
     * Polls up to 10 seconds until the game list is non-empty, draining the main looper each turn.
     * Unlike the other waits, it does not assert. On timeout the list stays empty and the later
     * assertions fail instead.
     */
    private static void awaitGames() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (IGameManager.instance.activityList.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pickingAGameInTheDialogOpensItsPageOverTheRoom() throws Exception {
        ActivityEndpoints.games.add(game("ludo", 100, 3));
        IActivityService service = ServiceLocator.get(IActivityService.class);
        service.initGameInfo();
        awaitGames();
        // the lucky wheel, the lucky coins and the page game
        assertEquals(3, IGameManager.instance.activityList.size());
        // only the game categories are offered
        assertEquals(1, IGameManager.instance.getGameActivities().size());

        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        service.onActivityStart(room);
        service.showGameBotDialog(room);
        // The latest dialog is the one showGameBotDialog just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.activity_list_rv_game);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Row 0 is the only game offered, ludo.
        list.getChildAt(0).performClick();
        // Idling runs the work that the click posted, before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!dialog.isShowing());
        FrameLayout content = room.findViewById(android.R.id.content);
        RoomGameView gameView = IGameManager.instance.gameView;
        assertNotNull(gameView);
        assertEquals(content, gameView.getParent());
        assertEquals(content, IGameManager.instance.tempGameView.getParent());
        // The config gives an http URL, but the page loads an https one. Each parameter is checked
        // between ampersands, so none of them is first or last in the query. roomId comes from the
        // RoomService proxy and uid from the saved id.
        String url = shadowOf(gameView.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://games.example/ludo?"));
        assertTrue(url, url.contains("&userId=" + user.userId + "&") && url.contains("&roomId=room7&"));
        assertTrue(url, url.contains("&uid=" + user.id + "&"));
        assertTrue(url, url.contains("&version=1.0.1&"));

        // the page's exit command takes the game off the room
        new GameWebInterface().handleExitGame();
        // The exit takes effect only after the looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(IGameManager.instance.gameView);
        assertEquals(null, IGameManager.instance.tempGameView);
    }

    @Test
    public void aGameIsOpenedOnlyOnceTheListHasArrivedAndNotForAnUnknownOne() throws Exception {
        ActivityEndpoints.games.add(game("ludo", 100, 3));
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        IActivityService service = ServiceLocator.get(IActivityService.class);
        service.onActivityStart(room);
        // nothing loaded yet: this only asks for the list
        service.addView(3);
        // Without a list, addView(3) opens nothing yet.
        assertNull(IGameManager.instance.gameView);
        awaitGames();
        // No entry has subCategory 9, so nothing opens.
        service.addView(9);
        assertNull(IGameManager.instance.gameView);
        // With the list loaded, the same type now opens the game.
        service.addView(3);
        assertNotNull(IGameManager.instance.gameView);
    }

    @Test
    public void theOpenGameFollowsTheUserToTheNextScreenAndLeavesWithoutALogin() throws Exception {
        ActivityEndpoints.games.add(game("ludo", 100, 3));
        IActivityService service = ServiceLocator.get(IActivityService.class);
        Activity room = gameThreeOpenedInARoom();
        RoomGameView gameView = IGameManager.instance.gameView;

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // The next screen starts before the old one stops, as in Android's own order. The game
        // views then move into the next content frame, which getContainer also reports.
        service.onActivityStart(next);
        service.onActivityStop(room);
        assertEquals(next.findViewById(android.R.id.content), gameView.getParent());
        assertEquals(next.findViewById(android.R.id.content), IGameManager.instance.getContainer());

        // signed out: the next screen takes the game views off instead of moving them
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, null);
        // With the saved session cleared, this start removes the views instead of moving them.
        service.onActivityStart(Robolectric.buildActivity(Activity.class).setup().get());
        assertNull(IGameManager.instance.gameView);
    }

    @Test
    public void aGameWithAnEmptyConfigLeavesTheOtherGamesOpening() throws Exception {
        Map<String, Object> unset = game("draw", 100, 5);
        // The empty config comes first in the list, so reading it must not stop ludo after it from
        // opening.
        unset.put("paramConfig", "");
        ActivityEndpoints.games.add(unset);
        ActivityEndpoints.games.add(game("ludo", 100, 3));
        Activity room = gameThreeOpenedInARoom();
        assertEquals(room.findViewById(android.R.id.content), IGameManager.instance.gameView.getParent());
    }
}
