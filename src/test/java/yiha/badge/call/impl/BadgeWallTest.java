/*
 * Exercises BadgeActivity and its dialogs against the test backend. setUp saves a session for one
 * user and defines three badge groups through BadgeEndpoints. Most tests grant badges, open a wall
 * for a user and wait with await, which polls the main looper and fails after ten seconds. tab
 * finds the fragment for a tab once its first page has loaded, and row lays out that fragment's
 * list so its rows can be clicked. The last two tests cover the reward dialog on the top screen
 * and BadgeMemberInfoLayout.
 */
package yiha.badge.call.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import activity.ActivityStack;
import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.common.widget.RtlViewPager;
import com.dallavan.service.badge.IBadgeService;
import com.qualerex.chatplay.AppTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.SessionAndViewUtils;
import locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.qualerex.chatplay.Standins;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.BadgeEndpoints;
import yiha.badge.call.R;

/** The badge wall: the lists of all and owned badges, wearing one, the dialogs, the member-card rows. */
@RunWith(AppTestRunner.class)
public class BadgeWallTest {
    /**
     * One day in milliseconds, used for expiry times.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private BackendServer server;
    private BackendState.User me;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        // Each test gets a fresh backend, which tearDown stops.
        server = Standins.backend();
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        me = server.state.login("badge-device");
        RegisterBean bean = new RegisterBean();
        bean.token = me.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = me.userId;
        // The saved bean makes me the session user, so openWall(me.userId) opens the viewer's own
        // wall.
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        // two honor groups (one with two levels and an event page) and one event group
        BadgeEndpoints.addGroup(1, 0, "http://event.example/1", 0, "Bronze", "Silver");
        BadgeEndpoints.addGroup(2, 0, null, 0, "Star");
        BadgeEndpoints.addGroup(3, 1, null, 1, "Summer");
    }

    @After
    public void tearDown() {
        server.stop();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // The stack's list is static, so activities added in one test would otherwise still be
        // there in the next.
        ActivityStack.activities.clear();
    }

    /**
     * This ends with an assertion, so a condition that is still false after ten seconds fails the
     * test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static BadgeActivity openWall(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BadgeActivity.class);
        intent.putExtra("badge_user_id", userId);
        intent.putExtra("badge_app_id", "YOUR_APP_ID");
        return Robolectric.buildActivity(BadgeActivity.class, intent).setup().get();
    }

    /** The fragment of the given class and tab (0 honor, 1 event) once its first page arrived. */
    private static <T extends Fragment> T tab(BadgeActivity activity, Class<T> type, int badgeType,
                                              int rows) throws InterruptedException {
        // A one-slot array carries the fragment out of the lambda, which can only read effectively
        // final locals.
        Object[] found = new Object[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getArguments().getInt("badge_type") == badgeType) {
                    List<?> data = f instanceof AllBadgeFragment ? ((AllBadgeFragment) f).getAdapter().getData()
                            : ((HaveBadgeFragment) f).getAdapter().getData();
                    // Matching the row count waits for the page to arrive, not just for the
                    // fragment to exist.
                    if (data.size() == rows) {
                        found[0] = f;
                        return true;
                    }
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    private static View row(Fragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.honor_badge_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its visible rows, so
        // getChildAt can return them.
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void theOwnWallListsEveryBadgeOfEachTabAndMarksTheOwnedOnes() throws Exception {
        // Badge ids are group * 100 + level, as the grants use them: group 1's Bronze and Silver
        // are 101 and 102, Star is 201 and Summer is 301.
        BadgeEndpoints.grant(me.userId, 101, null);
        // 101 is permanent (no expiry) and 301 ends in a day, so owning both makes the count 2.
        BadgeEndpoints.grant(me.userId, 301, System.currentTimeMillis() + DAY);
        BadgeActivity activity = openWall(me.userId);
        assertTrue(activity.isSelf());
        await(() -> "2".equals(((TextView) activity.findViewById(R.id.badge_nums)).getText().toString()));
        assertEquals(me.nickname, ((TextView) activity.findViewById(R.id.badge_user_name)).getText().toString());
        // The own wall opens on the all-badges pane, not on the owned one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_badge_parent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.have_badge_parent).getVisibility());

        // There is one row per honor group: group 1 shows Bronze and group 2 shows Star, and only
        // Bronze is owned.
        AllBadgeFragment honor = tab(activity, AllBadgeFragment.class, 0, 2);
        assertEquals("Bronze", ((TextView) row(honor, 0).findViewById(R.id.badge_title)).getText().toString());
        assertEquals("Star", ((TextView) row(honor, 1).findViewById(R.id.badge_title)).getText().toString());
        assertTrue(honor.getAdapter().getData().get(0).isGet());
        assertFalse(honor.getAdapter().getData().get(1).isGet());
        // the event tab loads when it is chosen
        ((RtlViewPager) activity.findViewById(R.id.badge_viewpager)).setCurrentItem(1);
        AllBadgeFragment event = tab(activity, AllBadgeFragment.class, 1, 1);
        assertEquals("Summer", event.getAdapter().getData().get(0).getName());

        // the question mark explains badges; "got it" closes the explanation
        activity.findViewById(R.id.badge_why).performClick();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro instanceof BadgeIntroduceDialog && intro.isShowing());
        intro.findViewById(R.id.got_it).performClick();
        assertFalse(intro.isShowing());
    }

    @Test
    public void tappingAnOwnedBadgeInWearModeWearsItAndTheWallShowsIt() throws Exception {
        BadgeEndpoints.grant(me.userId, 101, null);
        BadgeEndpoints.grant(me.userId, 201, null);
        BadgeActivity activity = openWall(me.userId);
        // badge_one switches to wear mode: the finish button appears and the owned pane replaces
        // the all-badges pane.
        activity.findViewById(R.id.badge_one).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.badge_finish).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.have_badge_parent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.all_badge_parent).getVisibility());

        HaveBadgeFragment owned = tab(activity, HaveBadgeFragment.class, 0, 2);
        // Row 1 is Star, badge 201. Wearing it records the group id 2 on the backend, not the
        // badge id.
        row(owned, 1).performClick();
        await(() -> owned.getAdapter().getData().get(1).isWear());
        assertEquals(Arrays.asList(2), BadgeEndpoints.worn.get(me.userId));
        // the wall is asked again and caches the worn badge for the chat rows
        await(() -> SessionAndViewUtils.badgesJson != null && SessionAndViewUtils.badgesJson.contains("/201.png"));

        // Finishing leaves wear mode and brings back the all-badges pane.
        activity.findViewById(R.id.badge_finish).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.badge_finish).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_badge_parent).getVisibility());
    }

    @Test
    public void aFourthBadgeIsRefusedAndStaysUnworn() throws Exception {
        for (int group = 4; group <= 6; group++) {
            BadgeEndpoints.addGroup(group, 0, null, 0, "Extra" + group);
            BadgeEndpoints.grant(me.userId, group * 100 + 1, null);
        }
        // Groups 4, 5 and 6 are already worn, so three badges are on before the tap.
        BadgeEndpoints.worn.put(me.userId, new java.util.ArrayList<>(Arrays.asList(4, 5, 6)));
        BadgeEndpoints.grant(me.userId, 101, null);
        BadgeActivity activity = openWall(me.userId);
        activity.findViewById(R.id.badge_two).performClick();
        // There are four owned rows, one for each of groups 1, 4, 5 and 6.
        HaveBadgeFragment owned = tab(activity, HaveBadgeFragment.class, 0, 4);
        row(owned, 0).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.pay_txt);
        assertEquals("at most 3 badges can be worn", toast.getText().toString());
        assertFalse(owned.getAdapter().getData().get(0).isWear());
        // The refusal leaves the backend's worn list exactly as it was seeded.
        assertEquals(Arrays.asList(4, 5, 6), BadgeEndpoints.worn.get(me.userId));
    }

    @Test
    public void theDetailCountsDownTheLastOwnedLevelAndTellsPermanentAndExpiredOnes() throws Exception {
        BadgeEndpoints.grant(me.userId, 101, null);
        // 102 expires two days from now, and the detail opens on Silver, the last owned level. A
        // few moments pass before it is read, so the countdown shows 1 day 23:59 and some seconds.
        BadgeEndpoints.grant(me.userId, 102, System.currentTimeMillis() + 2 * DAY);
        BadgeActivity activity = openWall(me.userId);
        AllBadgeFragment honor = tab(activity, AllBadgeFragment.class, 0, 2);
        row(honor, 0).performClick();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof BadgeDetailDialog);
        BadgeDetailDialog dialog = (BadgeDetailDialog) latest;
        TextView title = dialog.findViewById(R.id.badge_detail_title);
        await(() -> "Silver".equals(title.getText().toString()));
        TextView state = dialog.getTvState();
        await(() -> state.getText().toString().startsWith("Valid for 1Day 23:59:"));
        TextView go = dialog.findViewById(R.id.badge_go);
        assertEquals(View.VISIBLE, go.getVisibility());
        assertEquals("Go get it", go.getText().toString());

        ((RtlViewPager) dialog.findViewById(R.id.badge_viewpager)).setCurrentItem(0);
        // Paging to level 0 shows Bronze, which was granted without expiry, as Permanent.
        assertEquals("Bronze", title.getText().toString());
        assertEquals("Permanent", state.getText().toString());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // After dismissal and a looper pass, the dialog holds no countdown timer.
        assertNull(dialog.getCountDownTimer());
    }

    @Test
    public void anotherUsersWallShowsTheirOwnedBadgesAndATapOpensTheDetailWithExpiredLevels() throws Exception {
        BackendState.User other = server.state.login("other-device");
        BadgeEndpoints.grant(other.userId, 101, null);
        // 102 expired a second ago, so Bronze is the only level of group 1 this user still owns.
        BadgeEndpoints.grant(other.userId, 102, System.currentTimeMillis() - 1000);
        BadgeActivity activity = openWall(other.userId);
        assertFalse(activity.isSelf());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.have_badge_parent).getVisibility());
        // Another user's wall shows the owned pane and the link back to the viewer's own badges.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.badge_my_layout).getVisibility());
        HaveBadgeFragment owned = tab(activity, HaveBadgeFragment.class, 0, 1);
        row(owned, 0).performClick();
        BadgeDetailDialog dialog = (BadgeDetailDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.badge_detail_title);
        await(() -> "Bronze".equals(title.getText().toString()));
        // only the viewer's own wall tells how long a badge is valid
        assertEquals(View.GONE, dialog.getTvState().getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.badge_detail_desc).getVisibility());
        // the expired level is not in the bag
        assertFalse(dialog.getDetail().getItems().get(1).getInBag());
        assertEquals(-1L, (long) dialog.getDetail().getItems().get(1).getRestMills());

        // "my badges" opens the viewer's own wall
        activity.findViewById(R.id.badge_my_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(me.userId, next.getStringExtra("badge_user_id"));
    }

    @Test
    public void aRewardIsQueuedOnTheTopScreenAndItsCheckOpensTheOwnWallOnTheBadgesTab() throws Exception {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // The stack is filled by hand here, because this class registers no lifecycle callbacks.
        ActivityStack.getInstance().addActivity(top);
        IBadgeService service = ServiceLocator.get(IBadgeService.class);
        service.showBadgeReward("{\"imgUrl\":\"http://img.example/badge/301.png\",\"category\":1}");
        // The reward dialog is expected within 600 ms of looper time after the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BadgeRewardDialog && dialog.isShowing());
        dialog.findViewById(R.id.badge_reward_check).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(BadgeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me.userId, next.getStringExtra("badge_user_id"));
        // The wall opens on the viewer's own user id and on page 1, the same number as the
        // reward's category.
        assertEquals(1, next.getIntExtra("badge_cur_page", 0));
    }

    @Test
    public void theMemberCardRowShowsTheBadgesOnceAndOpensTheirWall() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        BadgeMemberInfoLayout layout = new BadgeMemberInfoLayout(room);
        // A count of 0 with no list hides the layout.
        layout.setBadgeInfo(0, null, "YOUR_APP_ID", "u5");
        assertEquals(View.GONE, layout.getVisibility());
        List<BadgeListBean> badges = Arrays.asList(
                new BadgeListBean(1, 0, "Bronze", "http://img.example/badge/101.png", true, true),
                new BadgeListBean(2, 0, "Star", "http://img.example/badge/201.png", true, false));
        layout.setBadgeInfo(5, badges, "YOUR_APP_ID", "u5");
        // Setting the same info twice still leaves two badge views, one per list entry.
        layout.setBadgeInfo(5, badges, "YOUR_APP_ID", "u5");
        assertEquals(View.VISIBLE, layout.getVisibility());
        // The label shows the count argument, 5, in parentheses, not the list's size of 2.
        assertEquals("(5)", ((TextView) layout.findViewById(R.id.badge_nums)).getText().toString());
        assertEquals(2, ((LinearLayout) layout.findViewById(R.id.badge_container)).getChildCount());
        // Tapping the layout opens the wall for the user and app id it was given.
        layout.performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals("u5", next.getStringExtra("badge_user_id"));
        assertEquals("YOUR_APP_ID", next.getStringExtra("badge_app_id"));
    }
}
