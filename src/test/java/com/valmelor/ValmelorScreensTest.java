/*
 * Builds single screens and dialogs under Robolectric and checks them through Robolectric's
 * shadows of WebView, activity and toast. The web screen takes its url and title from intent
 * extras through web. Dialogs are shown on a fresh AboutActivity host, and the main looper is
 * idled so their fragment transactions run and their views exist before they are read. Timed
 * behaviour such as the free-card countdown is driven by moving the looper clock forward, so the
 * tests never sleep.
 */
package com.valmelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.qualerex.chatplay.R;
import com.valmelor.activity.AboutActivity;
import com.valmelor.activity.WebViewActivity;
import com.valmelor.dialog.CardsRuleDialog;
import com.valmelor.dialog.CommonWebDialogFragment;
import com.valmelor.dialog.EditTextDialog;
import com.valmelor.dialog.GetFreeCardDialog;

import app.logproducer.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** The com/valmelor screens: web screen, about, web dialog and the simple dialogs. */
@RunWith(AppTestRunner.class)
public class ValmelorScreensTest {

    /**
     * The url and title travel as the extras webview_url and webview_title, the keys the screen
     * reads at create.
     */
    private static WebViewActivity web(String url, String title) {
        Intent intent = new Intent().putExtra("webview_url", url).putExtra("webview_title", title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void webScreenLoadsTheUrlUnderItsTitle() {
        WebViewActivity activity = web("https://pages.example/rank?uid=7", "Rank");
        WebView webView = activity.findViewById(R.id.webview);
        // The shadow records the last url passed to the WebView, so the load is checked without
        // any network.
        assertEquals("https://pages.example/rank?uid=7", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("Rank", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // With a real title the title bar stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_title).getVisibility());
    }

    @Test
    public void noTitleHidesTheBarAndBackWalksThePageHistoryFirst() {
        // The title value NO_TITLE hides the title bar instead of showing that text.
        WebViewActivity activity = web("https://pages.example/a", "NO_TITLE");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_title).getVisibility());
        WebView webView = activity.findViewById(R.id.webview);
        // The shadow's history flag decides the back path: with history, back calls goBack once
        // and the screen stays open.
        shadowOf(webView).setCanGoBack(true);
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Without history, the same back click finishes the activity.
        shadowOf(webView).setCanGoBack(false);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndPrivacyPages() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text is the app's version name with a V in front.
        assertEquals("V1.0.1", ((android.widget.TextView) activity.findViewById(R.id.version_tv)).getText().toString());
        activity.findViewById(R.id.agreement_lin).performClick();
        // Each click starts the web screen; getNextStartedActivity takes the intents in the order
        // they were started.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("webview_url").endsWith("/agreement.html"));
        activity.findViewById(R.id.policy_lin).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertTrue(policy.getStringExtra("webview_url").endsWith("/privacy.html"));
        // The privacy page's title comes from the app's string resource.
        assertEquals(activity.getString(R.string.str_privacy_policy), policy.getStringExtra("webview_title"));
    }

    @Test
    public void webDialogLoadsItsUrlInAWebView() {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The dialog gets its context from this holder, which is set here as the application would
        // set it.
        AppContextHolder.set(host.getApplication()); // as the application does at its start
        // The arguments are the url and an aspect of 3 by 4; the dialog height becomes screen
        // width times 4 over 3, e.g. 1080 pixels wide gives 1440 high.
        CommonWebDialogFragment dialog = CommonWebDialogFragment.Companion.newInstance("https://pages.example/game", 3, 4);
        dialog.show(host.getSupportFragmentManager(), "web");
        ShadowLooper.idleMainLooper();
        WebView webView = dialog.getDialog().findViewById(R.id.webview);
        assertEquals("https://pages.example/game", shadowOf(webView).getLastLoadedUrl());
        // The JavaScript bridge is registered under the name mobilejs.
        assertTrue(shadowOf(webView).getJavascriptInterface("mobilejs") instanceof com.valmelor.util.MobileJsInterface);
        // the height follows the given aspect: screen width * 4 / 3
        int width = host.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width * 4 / 3, dialog.getDialog().getWindow().getAttributes().height);
    }

    @Test
    public void oneBackPressInTheGameWebPageGoesBackOnePage() {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        GameWebPage page = new GameWebPage("https://pages.example/game");
        page.show(host.getSupportFragmentManager(), "game");
        ShadowLooper.idleMainLooper();
        WebView webView = page.getView().findViewById(R.id.webview);
        shadowOf(webView).setCanGoBack(true);
        // A down and an up event make one real key press; exactly one goBack must follow, not one
        // per event.
        page.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void aBackPressInTheGameWebPageWithNoHistoryClosesIt() {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        GameWebPage page = new GameWebPage("https://pages.example/game");
        page.show(host.getSupportFragmentManager(), "game");
        ShadowLooper.idleMainLooper();
        // With no page history, one back press dismisses the page.
        page.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // A dismissed DialogFragment no longer holds a dialog.
        assertNull(page.getDialog());
    }

    @Test
    public void theGameWebPageComesBackWithItsUrlWhenItsHostIsRecreated() {
        ActivityController<AboutActivity> host = Robolectric.buildActivity(AboutActivity.class).setup();
        // The page gets only its url; after the host is recreated it must load that url again from
        // its saved state.
        new GameWebPage("https://pages.example/game").show(host.get().getSupportFragmentManager(), "game");
        ShadowLooper.idleMainLooper();
        // the screen turns: the system makes the page again from what it saved
        host.recreate();
        ShadowLooper.idleMainLooper();
        GameWebPage again = (GameWebPage) host.get().getSupportFragmentManager().findFragmentByTag("game");
        WebView webView = again.getView().findViewById(R.id.webview);
        assertEquals("https://pages.example/game", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theWebPageARoomAsksForLoadsItsUrlForTheUserOnItsBackgroundWithTheBridge() {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AppContextHolder.set(host.getApplication()); // as the application does at its start
        // The background colour is parsed from a hex string and passed to the service.
        int background = android.graphics.Color.parseColor("#100433");
        // As the room's star and target dialog asks the service for its game-bonus page.
        androidx.fragment.app.Fragment page = locator.ServiceLocator.getService(com.dallavan.service.match.Yiha_Service.class)
                .getWebFragment("https://pages.example/bonus", background);
        // commitNow runs the transaction at once, so the page's view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        WebView webView = page.getView().findViewById(R.id.webview);
        // The service appends the app id as a query parameter to the given url.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://pages.example/bonus?appId=YOUR_APP_ID"));
        // The background colour given to the service is applied to the WebView.
        assertEquals(background, shadowOf(webView).getBackgroundColor());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface("mobilejs") instanceof com.valmelor.util.MobileJsInterface);
    }

    /**
     * Shows the dialog on a new host and returns the same object, so a test can build, show and
     * keep it in one expression.
     */
    private static <T extends DialogFragment> T show(T dialog) {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "d");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void editTextDialogTakesNoDigitsAndNoEmptyName() {
        EditTextDialog dialog = new EditTextDialog();
        List<String> confirmed = new ArrayList<>();
        dialog.setListener(confirmed::add);
        dialog.setTitle("Name");
        show(dialog);
        EditText edit = dialog.getDialog().findViewById(R.id.edit_content);
        edit.setText("");
        // An empty name does not reach the listener; a toast asks for content and the dialog stays
        // open.
        dialog.getDialog().findViewById(R.id.dialog_sure).performClick();
        assertTrue(confirmed.isEmpty());
        assertEquals("Please enter content!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());

        // The input filter drops every digit and keeps at most 16 characters, so the text left is
        // the first 16 of what remains once the digits are gone.
        edit.setText("Ann4a 2025 and more letters");
        assertEquals("Anna  and more l", edit.getText().toString());
        dialog.getDialog().findViewById(R.id.dialog_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed.size());
        assertEquals("Anna  and more l", confirmed.get(0));
        // A valid confirm passes the text to the listener once and dismisses the dialog.
        assertNull(dialog.getDialog());
    }

    @Test
    public void cardsRuleDialogClosesOnGotIt() {
        CardsRuleDialog dialog = show(new CardsRuleDialog());
        dialog.getDialog().findViewById(R.id.got_it).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(dialog.getDialog());
    }

    @Test
    public void freeCardDialogCountsDownBeforeTheCardCanBeTaken() {
        GetFreeCardDialog dialog = new GetFreeCardDialog();
        int[] taken = {0};
        dialog.setListener(() -> taken[0]++);
        // 65 seconds are shown as 01 minutes and 05 seconds, and the button stays disabled while
        // time is left.
        dialog.getData(65);
        show(dialog);
        TextView minutes = dialog.getDialog().findViewById(R.id.minutes_tv);
        TextView seconds = dialog.getDialog().findViewById(R.id.seconds_tv);
        View getCard = dialog.getDialog().findViewById(R.id.get_card);
        assertEquals("01", minutes.getText().toString());
        assertEquals("05", seconds.getText().toString());
        assertFalse(getCard.isEnabled());
        // After 6.5 seconds the display reads 00:59, 65 minus 6 whole seconds, so it ticks once
        // per second.
        ShadowLooper.idleMainLooper(6500, TimeUnit.MILLISECONDS);
        assertEquals("00:59", minutes.getText() + ":" + seconds.getText());
        assertFalse(getCard.isEnabled());
        // Moving 70 more seconds takes the countdown past zero, which enables the button.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertTrue(getCard.isEnabled());
        getCard.performClick();
        ShadowLooper.idleMainLooper();
        // Taking the card calls the listener once and dismisses the dialog.
        assertEquals(1, taken[0]);
        assertNull(dialog.getDialog());
    }
}
