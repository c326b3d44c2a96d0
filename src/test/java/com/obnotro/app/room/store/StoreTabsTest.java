package com.obnotro.app.room.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.app.room.R;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.a0_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The store's four tabs (entrances, frames, bubbles, themes) each open and show their goods on a phone screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StoreTabsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        server = Standins.backend();
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("chatplay.baseUrl");
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void eachStoreTabOpensAndShowsItsGoods() {
        BackendState.User me = server.state.login("me");
        RegisterBean bean = new RegisterBean();
        bean.token = me.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = me.userId;
        a0_2.Z(AppContextHolder.context, bean);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Yiha_StoreActivity.class)
                .putExtra(Yiha_StoreActivity.SHOW_TYPE, 0).putExtra(Yiha_StoreActivity.SHOW_STORE_TYPE, 0);
        Yiha_StoreActivity store = Robolectric.buildActivity(Yiha_StoreActivity.class, intent).setup().visible().get();
        View root = store.getWindow().getDecorView();
        String[] goods = {"Dragon ride", "Gold frame", "Star bubble", "Night theme"};
        for (int i = 0; i < goods.length; i++) {
            TabLayout tabs = root.findViewById(R.id.store_f_tl);
            tabs.getTabAt(i).select();
            String title = goods[i];
            ArrayList<View> shown = new ArrayList<>();
            waitFor(() -> {
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(0, 0, root.getWidth(), root.getHeight());
                shown.clear();
                root.findViewsWithText(shown, title, View.FIND_VIEWS_WITH_TEXT);
                return shown.stream().anyMatch(View::isShown);
            });
        }
    }
}
