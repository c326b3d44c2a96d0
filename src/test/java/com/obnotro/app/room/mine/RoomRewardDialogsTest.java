/*
 * Opens three reward dialogs over a plain AppCompatActivity on a fixed 360x640dp screen and checks
 * what each shows and that its button closes it. setUp runs before every test: it points the app's
 * context holders at the Robolectric application, starts MMKV and saves a login for user "u1"
 * before the activity is built. The box-prize test awards that same id "u1". Two tests let the
 * main looper run for a second after the click, so dismissal work that is posted or delayed has
 * happened before isShowing is read.
 */
package com.obnotro.app.room.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.logproducer.AppContextHolder;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.BoxResultDetailMsg;
import com.dallavan.match.message.pojo.RechargeReward;
import com.obnotro.app.room.R;
import com.obnotro.app.room.home.ExclusiveRewardsDialog;
import com.qualerex.chatplay.AppTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import kotlinx.coroutines.SessionAndViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The reward dialogs that the socket's pushes open: a recharge reward, a treasure box's prize, a new level. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RoomRewardDialogsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // The loader passed to MMKV does nothing, so MMKV does not load its native library itself
        // under Robolectric.
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        RegisterBean bean = new RegisterBean();
        bean.token = "t";
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = "u1";
        // The saved login gives the session a token and the user id "u1" before any dialog reads
        // it.
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
    }

    @Test
    public void aSingleRechargeRewardShowsItsNameAndGotItCloses() {
        RechargeReward reward = new RechargeReward();
        RechargeReward.Bean frame = new RechargeReward.Bean();
        frame.goodsName = "Gold frame";
        frame.goodsNum = 1;
        // The single-item list is copied into an ArrayList, so the award holds a list that can be
        // changed rather than an immutable singleton.
        reward.award = new ArrayList<>(Collections.singletonList(frame));
        ExclusiveRewardsDialog dialog = new ExclusiveRewardsDialog(activity, reward);
        dialog.show();
        assertEquals("Gold frame", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        // With exactly one award item, the single-item layout is the one that has to be on screen.
        assertTrue(dialog.findViewById(R.id.parent_only_one).isShown());
        dialog.findViewById(R.id.tv_gotit).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBoxPrizeOfCoinsShowsTheCoinsAndConfirmCloses() {
        BoxResultDetailMsg prize = new BoxResultDetailMsg();
        BoxResultDetailMsg.AwardUsersBean me = new BoxResultDetailMsg.AwardUsersBean();
        // The winner's id "u1" is the same as the saved login's user id.
        me.setUserId("u1");
        me.setGoodsType(1);
        me.setGoodsValue(5);
        prize.setAwardUsers(new ArrayList<>(Collections.singletonList(me)));
        UserBoxGiftGetDialog dialog = new UserBoxGiftGetDialog(activity, prize);
        dialog.show();
        TextView coins = dialog.findViewById(R.id.tv_coins);
        assertTrue(coins.isShown());
        assertTrue(coins.getText().toString().contains("5"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Advancing the main looper by one second runs any posted or delayed dismissal before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLevelUpDialogClosesFromItsCloseButton() {
        // The level text passed in is empty; the test only checks the buttons and closing.
        UserLevelChangeDialog dialog = new UserLevelChangeDialog(activity, "");
        dialog.show();
        assertTrue(dialog.findViewById(R.id.tv_ok).isShown());
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }
}
