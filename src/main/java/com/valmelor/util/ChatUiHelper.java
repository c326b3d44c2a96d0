/*
 * Wires a chat input bar: a text box, an emoji pager, a send button and a bottom panel sized to
 * the soft keyboard. An instance comes from with(), and its bind methods are chained to hand it
 * the views it later drives; the listeners reach the bound text box, panel, emoji button, emoji
 * layout, content layout and send button without null checks, so all must be bound before the user
 * can touch them. Switching between keyboard and panel locks the content layout's height, changes
 * visibility, then restores the layout weight 200 ms later so the message list does not jump. The
 * keyboard height is measured from the window's visible frame and cached in shared preferences, so
 * the panel can take the same height when the keyboard is closed.
 */
package com.valmelor.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.permission.PermissionCallback;
import app.permission.PermissionChecks;
import permission.PermissionConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmelor.emoji.EmojiAdapter;
import com.valmelor.emoji.EmojiBean;
import com.valmelor.emoji.EmojiDao;
import com.valmelor.emoji.EmojiVpAdapter;
import com.valmelor.widget.IndicatorView;
import com.valmelor.widget.RecordButton;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import log.LogHelper;

import app.util.AppContext;

import pub.devrel.easypermissions.helper.PermissionHelper;

public class ChatUiHelper {
    /**
     * Cells per emoji page; bindEmojiData uses the same count as a literal and lays each page out
     * in 7 columns, giving 3 rows.
     */
    public static final int EVERY_PAGE_SIZE = 21;
    private static final String NAVIGATION = "navigationBarBackground";
    private static final String SHARE_PREFERENCE_NAME = "com.chat.ui";
    /**
     * Preference key under which the last positive keyboard height, in pixels, is stored.
     */
    private static final String SHARE_PREFERENCE_TAG = "soft_input_height";
    private RecordButton mAudioButton;//语音按钮
    private ImageView mAudioIv;//录音样式
    private RelativeLayout mBottomLayout;//底部布局
    private LinearLayout mContentLayout;//内容部分布局
    private EditText mEditText;//文本框
    private Activity mActivity;
    private InputMethodManager mInputManager;//软键盘管理类
    private SharedPreferences mSp;
    private int mHeartbeatMemberNum;

    private List<EmojiBean> mListEmoji;
    private LinearLayout mEmojiLayout;
    private TextView mSendBtn;
    private ImageView mIvEmoji; //表情按钮
    private ImageView giftButton;
    private BottomLayoutClickListener listener;

    // Requests storage and audio permissions; a toast is shown when they are denied.
    private void checkPermission() {
        // PermissionChecks.current is shared static state; a fresh config replaces it here, and
        // the callback is attached to that config further down in the branches that open a
        // settings screen or prompt.
        PermissionConfig previous = PermissionChecks.current;
        PermissionConfig config = new PermissionConfig();
        PermissionChecks.current = config;
        if (!config.permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            config.permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!config.permissions.contains("android.permission.RECORD_AUDIO")) {
            config.permissions.add("android.permission.RECORD_AUDIO");
        }
        config.rationale = "To conduct video voice chat, you need to obtain permission. Please gran";
        Activity activity = this.mActivity;
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onDenied() {
                ToolUtils.showToast(ChatUiHelper.this.mActivity,
                        "To conduct video voice chat, you need to obtain permission. Please gran");
            }

            @Override
            public void onGranted() {
            }
        };
        // For request code 1001, an empty permission list or a full set of already held
        // permissions reports success at once, with no prompt.
        if (config.requestCode == 1001) {
            ArrayList<String> permissions = config.permissions;
            if (permissions == null || permissions.isEmpty()) {
                callback.onGranted();
                return;
            }
            if (PermissionChecks.hasPermissions(activity, config.permissions.toArray(new String[0]))) {
                callback.onGranted();
                return;
            }
        }
        // Codes 1002, 1003 and 1004 are special-access grants (draw over apps, write system
        // settings, install unknown apps); each succeeds at once when the access is already on.
        if (config.requestCode == 1002 && Settings.canDrawOverlays(AppContext.get())) {
            callback.onGranted();
        } else if (config.requestCode == 1003 && Settings.System.canWrite(AppContext.get())) {
            callback.onGranted();
        } else if (config.requestCode == 1004 && PermissionChecks.canRequestPackageInstalls()) {
            callback.onGranted();
        } else {
            config.callback = callback;
            int requestCode = config.requestCode;
            if (requestCode == 1002) {
                if (Settings.canDrawOverlays(AppContext.get())) {
                    callback.onGranted();
                } else {
                    // When no activity handles the overlay screen, the app's details page in
                    // system settings is opened as a fallback, without waiting for a result.
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivityForResult(intent, 1002);
                        config.callback = callback;
                    } else {
                        Intent settingsIntent = new Intent();
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(settingsIntent);
                    }
                }
            } else if (requestCode == 1003) {
                if (Settings.System.canWrite(AppContext.get())) {
                    callback.onGranted();
                } else {
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 1003);
                    config.callback = callback;
                }
            } else if (requestCode == 1004) {
                if (PermissionChecks.canRequestPackageInstalls()) {
                    callback.onGranted();
                } else {
                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, config.requestCode);
                    config.callback = callback;
                }
            } else {
                // Any other code becomes a runtime request through EasyPermissions, always sent
                // with request code 1001; a null rationale falls back to the library's default
                // text, and the buttons use the platform OK and Cancel labels.
                String[] perms = config.permissions.toArray(new String[0]);
                String rationale = config.rationale;
                PermissionHelper helper = PermissionHelper.newInstance(activity);
                String message = rationale == null
                        ? helper.getContext().getString(pub.devrel.easypermissions.R.string.rationale_ask)
                        : rationale;
                String positiveText = helper.getContext().getString(android.R.string.ok);
                String negativeText = helper.getContext().getString(android.R.string.cancel);
                EasyPermissions.requestPermissions(
                        new PermissionRequest.Builder(activity, 1001, perms).setRationale(message)
                                .setPositiveButtonText(positiveText).setNegativeButtonText(negativeText).setTheme(-1).build());
            }
        }
    }

    /**
     * Factory that fills the activity, input manager and preferences; no views are bound yet, so
     * the bind methods must follow before any listener fires.
     */
    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper chatUiHelper = new ChatUiHelper();
        chatUiHelper.mActivity = activity;
        chatUiHelper.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This file keeps the cached keyboard height.
        chatUiHelper.mSp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return chatUiHelper;
    }

    /**
     * Besides the touch handling, the returned touch listener answers false in both cases, so the
     * text box still gets the event and takes focus and places the cursor as usual.
     */
    public ChatUiHelper bindEditText(EditText editText) {
        this.mEditText = editText;
        this.mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Tapping the text box while the bottom panel is open swaps
                // the panel for the keyboard, with the content height locked during the swap.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && ChatUiHelper.this.mBottomLayout.isShown()) {
                    ChatUiHelper.this.lockContentHeight();
                    ChatUiHelper.this.hideAudioButton();
                    ChatUiHelper.this.hideBottomLayout(true);
                    ChatUiHelper.this.mIvEmoji.setImageResource(R.drawable.bt_type_emoji);
                    ChatUiHelper.this.mEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ChatUiHelper.this.unlockContentHeightDelayed();
                        }
                    }, 200L);
                    return false;
                }
                return false;
            }
        });
        this.mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The send button shows only when the text has a non-space character: typing "  "
                // keeps it hidden, "hi " shows it.
                if (ChatUiHelper.this.mEditText.getText().toString().trim().length() > 0) {
                    ChatUiHelper.this.mSendBtn.setVisibility(View.VISIBLE);
                } else {
                    ChatUiHelper.this.mSendBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return this;
    }

    /**
     * Builds the emoji pages: a delete marker (id 0) is inserted so it sits as a page's last cell,
     * the list is cut into 21-cell pages, and each page becomes a 7-column grid inside the
     * ViewPager with a dot indicator that follows the page. The markers are added to the list
     * getEmojiBean returned, and the page adapters hold subList views of it, so that list must not
     * change size after this. An empty list yields no pages.
     */
    public ChatUiHelper bindEmojiData() {
        this.mListEmoji = EmojiDao.getInstance().getEmojiBean();
        LinearLayout linearLayout = (LinearLayout) this.mActivity.findViewById(R.id.ll_emoji);
        final ViewPager viewPager = (ViewPager) this.mActivity.findViewById(R.id.vp_superemoji);
        final IndicatorView indicatorView = (IndicatorView) this.mActivity.findViewById(R.id.indicator_emoji);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater from = LayoutInflater.from(this.mActivity);
        EmojiBean emojiBean = new EmojiBean();
        emojiBean.setId(0);
        emojiBean.setUnicodeInt(0);
        // Example with 45 emojis: ceil(45/21) is 3; markers go in at index 20, then 41, then at
        // the end, making 48 items; ceil(48/21) is 3 pages of 21, 21 and 6 cells, each closing
        // with the marker.
        int ceil = (int) Math.ceil((this.mListEmoji.size() * 1.0d) / 21.0d);
        LogHelper.debug("", "" + ceil);
        for (int i = 1; i < ceil + 1; i++) {
            if (i == ceil) {
                this.mListEmoji.add(this.mListEmoji.size(), emojiBean);
            } else {
                this.mListEmoji.add((i * 21) - 1, emojiBean);
            }
            LogHelper.debug("", "添加次数" + i);
        }
        int ceil2 = (int) Math.ceil((this.mListEmoji.size() * 1.0d) / 21.0d);
        LogHelper.debug("", "总共的页数:" + ceil2);
        ArrayList<View> arrayList = new ArrayList<>();
        for (int i2 = 0; i2 < ceil2; i2++) {
            RecyclerView recyclerView = (RecyclerView) from.inflate(R.layout.layout_chat_recyclerview_emoji, (ViewGroup) viewPager, false);
            recyclerView.setLayoutManager(new GridLayoutManager(this.mActivity, 7));
            // Every page but the last takes exactly 21 items; the last takes whatever remains up
            // to the list's end.
            final EmojiAdapter emojiAdapter = i2 == ceil2 + -1 ? new EmojiAdapter(this.mListEmoji.subList(i2 * 21, this.mListEmoji.size()), i2, 21) : new EmojiAdapter(this.mListEmoji.subList(i2 * 21, (i2 + 1) * 21), i2, 21);
            emojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i3) {
                    // A cell whose id is 0 acts as backspace: a key-down event for the delete key
                    // removes one character before the cursor; any other cell appends its emoji to
                    // the text.
                    if (((EmojiBean) baseQuickAdapter.getData().get(i3)).getId() == 0) {
                        ChatUiHelper.this.mEditText.dispatchKeyEvent(new KeyEvent(0, 67));
                    } else {
                        ChatUiHelper.this.mEditText.append(((EmojiBean) baseQuickAdapter.getData().get(i3)).getUnicodeInt());
                    }
                }
            });
            recyclerView.setAdapter(emojiAdapter);
            arrayList.add(recyclerView);
        }
        viewPager.setAdapter(new EmojiVpAdapter(arrayList));
        // The indicator gets one dot per page and starts on the pager's current page; the listener
        // below keeps it in step on swipes.
        indicatorView.setIndicatorCount(viewPager.getAdapter().getCount());
        indicatorView.setCurrentIndicator(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i3) {
                indicatorView.setCurrentIndicator(i3);
            }
        });
        return this;
    }

    public ChatUiHelper bindGiftButton(ImageView imageView) {
        this.giftButton = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return this;
    }

    /**
     * The click handler acts only when i is above zero; otherwise taps do nothing. Focus leaves
     * the text box first.
     */
    public ChatUiHelper bindToEmojiButton(ImageView imageView, final int i) {
        this.mIvEmoji = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the emoji layout is hidden it is shown and the code goes on to the shared
                // toggle below; if it is showing it is hidden, and the bottom panel then flips: an
                // open panel closes and brings the keyboard, an open keyboard is swapped for the
                // panel under a height lock, and otherwise the panel just opens.
                if (i > 0) {
                    ChatUiHelper.this.mEditText.clearFocus();
                    if (!ChatUiHelper.this.mEmojiLayout.isShown()) {
                        ChatUiHelper.this.showEmotionLayout();
                    } else if (ChatUiHelper.this.mEmojiLayout.isShown()) {
                        ChatUiHelper.this.hideEmotionLayout();
                        ChatUiHelper.this.mIvEmoji.setImageResource(R.drawable.bt_type_emoji);
                        if (ChatUiHelper.this.mBottomLayout.isShown()) {
                            ChatUiHelper.this.lockContentHeight();
                            ChatUiHelper.this.hideBottomLayout(true);
                            ChatUiHelper.this.unlockContentHeightDelayed();
                            return;
                        } else if (ChatUiHelper.this.isSoftInputShown()) {
                            ChatUiHelper.this.lockContentHeight();
                            ChatUiHelper.this.showBottomLayout();
                            ChatUiHelper.this.unlockContentHeightDelayed();
                            return;
                        } else {
                            ChatUiHelper.this.showBottomLayout();
                            return;
                        }
                    }
                    // Shared toggle after showing emojis: an open panel closes and the keyboard
                    // returns; an open keyboard is replaced by the panel with the content height
                    // locked so the list above does not resize twice.
                    ChatUiHelper.this.hideMoreLayout();
                    ChatUiHelper.this.hideAudioButton();
                    if (ChatUiHelper.this.mBottomLayout.isShown()) {
                        ChatUiHelper.this.lockContentHeight();
                        ChatUiHelper.this.hideBottomLayout(true);
                        ChatUiHelper.this.unlockContentHeightDelayed();
                    } else if (ChatUiHelper.this.isSoftInputShown()) {
                        ChatUiHelper.this.lockContentHeight();
                        ChatUiHelper.this.showBottomLayout();
                        ChatUiHelper.this.unlockContentHeightDelayed();
                    } else {
                        ChatUiHelper.this.showBottomLayout();
                    }
                }
            }
        });
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton recordButton) {
        this.mAudioButton = recordButton;
        return this;
    }

    public ChatUiHelper bindAudioIv(ImageView imageView) {
        return this;
    }

    public ChatUiHelper bindAudioLayout(LinearLayout linearLayout) {
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout relativeLayout) {
        this.mBottomLayout = relativeLayout;
        return this;
    }

    public ChatUiHelper bindContentLayout(LinearLayout linearLayout) {
        this.mContentLayout = linearLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout linearLayout) {
        this.mEmojiLayout = linearLayout;
        return this;
    }

    public ChatUiHelper bindGiftListLayout(LinearLayout linearLayout, BottomLayoutClickListener bottomLayoutClickListener) {
        this.listener = bottomLayoutClickListener;
        return this;
    }

    public ChatUiHelper bindttToSendButton(TextView textView) {
        this.mSendBtn = textView;
        return this;
    }

    /**
     * Converts dp to pixels, rounding to the nearest integer: 270 dp at density 3.0 gives 810.5,
     * truncated to 810; 10 dp at 2.625 gives 26.75, truncated to 26.
     */
    public int dip2Px(int i) {
        return (int) ((i * this.mActivity.getApplicationContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    private void hideAudioButton() {
    }

    private void hideEmotionLayout() {
        this.mEmojiLayout.setVisibility(View.GONE);
        this.mIvEmoji.setImageResource(R.drawable.bt_type_emoji);
    }

    private void hideMoreLayout() {
    }

    /**
     * Clears whatever covers the lower screen: the panel is closed without bringing the keyboard
     * back, or, when no panel is open, the keyboard is hidden.
     */
    private void showAudioButton() {
        if (this.mBottomLayout.isShown()) {
            hideBottomLayout(false);
        } else {
            hideSoftInput();
        }
    }

    private void showMoreLayout() {
    }

    /**
     * Acts only when the panel is showing; passing true then raises the keyboard in its place,
     * false leaves nothing open.
     */
    public void hideBottomLayout(boolean z) {
        if (this.mBottomLayout.isShown()) {
            this.mBottomLayout.setVisibility(View.GONE);
            if (z) {
                showSoftInput();
            }
        }
    }

    public void hideSoftInput() {
        this.mInputManager.hideSoftInputFromWindow(this.mEditText.getWindowToken(), 0);
    }

    /**
     * Scans the decor view's direct children for one whose id resource entry is named
     * navigationBarBackground; children without an id (-1) are skipped, and no match means false.
     */
    public boolean isNavigationBarExist(Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).getContext().getPackageName();
                if (viewGroup.getChildAt(i).getId() != -1 && NAVIGATION.equals(activity.getResources().getResourceEntryName(viewGroup.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any non-zero measured height counts as the keyboard being up.
     */
    public boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * Pins the content layout's layout params to its current pixel height with zero weight, so it
     * keeps its size while the keyboard and panel swap; unlockContentHeightDelayed restores the
     * weight.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mContentLayout.getLayoutParams();
        layoutParams.height = this.mContentLayout.getHeight();
        layoutParams.weight = 0.0f;
    }

    /**
     * The keyboard request is posted so it runs after requestFocus has been processed; asking in
     * the same pass can be ignored because the text box is not yet focused.
     */
    public void showSoftInput() {
        this.mEditText.requestFocus();
        this.mEditText.post(new Runnable() {
            @Override
            public void run() {
                ChatUiHelper.this.mInputManager.showSoftInput(ChatUiHelper.this.mEditText, 0);
            }
        });
    }

    /**
     * Sets the content layout's weight back to 1 after 200 ms, long enough for the keyboard or
     * panel change to settle; the fixed height set by lockContentHeight stays in the params.
     */
    public void unlockContentHeightDelayed() {
        this.mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) ChatUiHelper.this.mContentLayout.getLayoutParams()).weight = 1.0f;
            }
        }, 200L);
    }

    /**
     * Difference between the real display height and the usable height reported by getMetrics,
     * taken as the on-screen button bar; e.g. 2400 real and 2274 usable give 126, and no
     * difference gives 0.
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        this.mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int i2 = displayMetrics.heightPixels;
        if (i2 > i) {
            return i2 - i;
        }
        return 0;
    }

    /**
     * Keyboard height is the root view's height minus the bottom of the visible frame, less the
     * navigation bar when one is found.
     */
    private int getSupportSoftInputHeight() {
        Rect rect = new Rect();
        this.mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Example: root 2340 px and visible bottom 1500 give 840; with a 126 px navigation bar the
        // result is 714, which is also cached. With the keyboard closed, bottom 2214 gives 126,
        // minus 126, so 0 and nothing is cached.
        int height = this.mActivity.getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
        if (isNavigationBarExist(this.mActivity)) {
            height -= getNavigationHeight(this.mActivity);
        }
        if (height > 0) {
            this.mSp.edit().putInt(SHARE_PREFERENCE_TAG, height).apply();
        }
        return height;
    }

    /**
     * The panel takes the live keyboard height when the keyboard is open, else the last cached
     * height, else 270 dp; the keyboard is hidden before the panel appears so the two never stack.
     */
    private void showBottomLayout() {
        int supportSoftInputHeight = getSupportSoftInputHeight();
        if (supportSoftInputHeight == 0) {
            supportSoftInputHeight = this.mSp.getInt(SHARE_PREFERENCE_TAG, dip2Px(270));
        }
        hideSoftInput();
        this.mBottomLayout.getLayoutParams().height = supportSoftInputHeight;
        this.mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the platform dimension navigation_bar_height; a null context or a missing resource
     * gives 0.
     */
    public int getNavigationHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int i = 0;
        if (identifier > 0) {
            i = resources.getDimensionPixelSize(identifier);
        }
        return i;
    }

    private void showEmotionLayout() {
        this.mEmojiLayout.setVisibility(View.VISIBLE);
        this.mIvEmoji.setImageResource(R.drawable.bt_type_emoji);
    }

    /**
     * Declares no methods; an instance is only stored by bindGiftListLayout.
     */
    public interface BottomLayoutClickListener {
    }
}
