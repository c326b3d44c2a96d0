/*
 * Shows a six-slot numeric code entry. A hidden EditText receives the keystrokes; each change
 * filters its text to digits, copies them one per slot into six TextViews and moves a cursor
 * marker to the next empty slot. A repeating RxJava timer blinks the cursor at the slot named by
 * the shared cursorIndex field, which the text watcher writes, so the typing path and the blink
 * path meet only through that field and the cursorVisable flag. The timer starts during
 * construction, stops when the view leaves the window and restarts on reattach. Callers read or
 * set the code through getCodes, setText and clear, and hear about progress and completion through
 * OnInputListener.
 */
package com.obnotro.app.room.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.app.room.R;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.image.RtlUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

public class Room_VerifyCodeEditText extends FrameLayout {


    private String TAG = "VerifyCodeEditText";
    /**
     * Optional callback; null means no callbacks, and every call site checks for it before use.
     */
    private OnInputListener onInputListener;
    /**
     * The real input field behind the slots; its text is the source of truth, and the six
     * TextViews only mirror its digits.
     */
    private EditText etFakeCode;
    private TextView tvCode0, tvCode1, tvCode2, tvCode3, tvCode4, tvCode5;
    private View cursor0, cursor1, cursor2, cursor3, cursor4, cursor5;
    /**
     * Flipped on every timer tick; when true, the current tick hides the cursor, and when false,
     * it shows it.
     */
    private boolean cursorVisable = true;//游标的显示
    private int cursorIndex = 0;//游标的位置 索引从0开始
    private LinearLayout mLlBodylayout;
    /**
     * Handle to the blink timer, kept so onDetachedFromWindow can cancel it and onAttachedToWindow
     * can tell whether one is still running.
     */
    private Disposable cursorDisposable;

    public Room_VerifyCodeEditText(Context context) {
        super(context);
        initView();
    }

    public Room_VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Room_VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout with this FrameLayout as parent, so the returned view is this view and
     * every id lookup searches its own children. initEvent runs last because it uses the fields
     * found here.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.edittext_verification_code, this);
        mLlBodylayout = view.findViewById(R.id.ll_codes);
        etFakeCode = view.findViewById(R.id.v_edit_codeNum);
        tvCode0 = view.findViewById(R.id.tv_code0);
        tvCode1 = view.findViewById(R.id.tv_code1);
        tvCode2 = view.findViewById(R.id.tv_code2);
        tvCode3 = view.findViewById(R.id.tv_code3);
        tvCode4 = view.findViewById(R.id.tv_code4);
        tvCode5 = view.findViewById(R.id.tv_code5);
        cursor0 = view.findViewById(R.id.v_cursor0);
        cursor1 = view.findViewById(R.id.v_cursor1);
        cursor2 = view.findViewById(R.id.v_cursor2);
        cursor3 = view.findViewById(R.id.v_cursor3);
        cursor4 = view.findViewById(R.id.v_cursor4);
        cursor5 = view.findViewById(R.id.v_cursor5);
        RtlUtils.isRtlLayout(getContext());
        initEvent();
    }


    private void initEvent() {

        // Asks for the keyboard half a second after construction rather than at once, giving the
        // view time to be attached before focus and the input method are requested.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 500);

        // The slots themselves never take input, so tapping the row refocuses the hidden field and
        // reopens the keyboard.
        mLlBodylayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSoftInput();
            }
        });

        // Starts the blink timer now; onAttachedToWindow will not start a second one while this
        // disposable is still live.
        intervalCursor();
        etFakeCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            // Strips every character that is not 0 to 9, e.g. "12a-3" becomes "123".
            public String getNumbers(String content) {
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(content);
                return matcher.replaceAll("").trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Count of digits after filtering; the blink timer reads it to pick which cursor
                // to show, and 6 means every slot is filled.
                cursorIndex = getNumbers(s.toString()).length();
                // Branches on the raw length, while the slots below are filled from the filtered
                // digits.
                if (s.length() > 0) {

                    String numbers = getNumbers(s.toString());

                    char[] chars = numbers.toCharArray();
                    // Each digit fills its own slot, blanks the slot after it and moves the cursor
                    // there. With "123", slots 0 to 2 show 1, 2 and 3, slot 3 is blanked and
                    // cursor3 shown. Deleting to "12" then blanks slot 2 through case 1, so slots
                    // clear one by one as text shrinks. Digits past the sixth match no case and
                    // are not shown.
                    for (int i = 0; i < numbers.length(); i++) {
                        switch (i) {
                            case 0:
                                if (chars[0] + "" != null) {
                                    tvCode0.setText(String.valueOf(chars[0]));
                                    tvCode1.setText("");

                                    cursor0.setVisibility(View.GONE);
                                    cursor1.setVisibility(View.VISIBLE);
                                    cursor2.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                if (chars[1] + "" != null) {
                                    tvCode1.setText(String.valueOf(chars[1]));
                                    tvCode2.setText("");

                                    cursor1.setVisibility(View.GONE);
                                    cursor2.setVisibility(View.VISIBLE);
                                    cursor3.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                if (chars[2] + "" != null) {
                                    tvCode2.setText(String.valueOf(chars[2]));
                                    tvCode3.setText("");

                                    cursor2.setVisibility(View.GONE);
                                    cursor3.setVisibility(View.VISIBLE);
                                    cursor4.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                if (chars[3] + "" != null) {
                                    tvCode3.setText(String.valueOf(chars[3]));
                                    tvCode4.setText("");

                                    cursor3.setVisibility(View.GONE);
                                    cursor4.setVisibility(View.VISIBLE);
                                    cursor5.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                if (chars[4] + "" != null) {
                                    tvCode4.setText(String.valueOf(chars[4]));
                                    tvCode5.setText("");

                                    cursor4.setVisibility(View.GONE);
                                    cursor5.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 5:
                                if (chars[5] + "" != null) {
                                    tvCode5.setText(String.valueOf(chars[5]));
                                    cursor5.setVisibility(View.GONE);
                                    // Fires on every change that leaves six or more digits,
                                    // passing the whole filtered string, so it can fire more than
                                    // once and the string can be longer than six.
                                    if (onInputListener != null) {
                                        onInputListener.OnInputOk(numbers);
                                    }
                                }
                                break;
                        }
                    }
                } else {
                    // Only slot 0 and its cursors are reset here; the other slots were already
                    // blanked as earlier digits were removed.
                    tvCode0.setText("");
                    cursor0.setVisibility(View.VISIBLE);
                    cursor1.setVisibility(View.GONE);
                }

                // Reports every change with the raw, unfiltered text, after the slots are updated
                // and after any OnInputOk call.
                if (onInputListener != null) {
                    onInputListener.OnEditTextChange(s, start, before, count);
                }
            }

        });
    }

    private void intervalCursor() {
        // Ticks every 800 ms on an io thread, but handling is moved to the main thread because
        // each tick changes view visibility.
        cursorDisposable = Observable.interval(800, 800, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Shows or hides only the cursor at cursorIndex and forces the other five
                        // to GONE. Index 6 means all slots are filled, so every cursor is hidden.
                        switch (cursorIndex) {
                            case 0:
                                cursor0.setVisibility(cursorVisable ? View.GONE : View.VISIBLE);
                                cursor1.setVisibility(View.GONE);
                                cursor2.setVisibility(View.GONE);
                                cursor3.setVisibility(View.GONE);
                                cursor4.setVisibility(View.GONE);
                                cursor5.setVisibility(View.GONE);
                                break;
                            case 1:
                                cursor0.setVisibility(View.GONE);
                                cursor1.setVisibility(cursorVisable ? View.GONE : View.VISIBLE);
                                cursor2.setVisibility(View.GONE);
                                cursor3.setVisibility(View.GONE);
                                cursor4.setVisibility(View.GONE);
                                cursor5.setVisibility(View.GONE);
                                break;
                            case 2:
                                cursor0.setVisibility(View.GONE);
                                cursor1.setVisibility(View.GONE);
                                cursor2.setVisibility(cursorVisable ? View.GONE : View.VISIBLE);
                                cursor3.setVisibility(View.GONE);
                                cursor4.setVisibility(View.GONE);
                                cursor5.setVisibility(View.GONE);
                                break;
                            case 3:
                                cursor0.setVisibility(View.GONE);
                                cursor1.setVisibility(View.GONE);
                                cursor2.setVisibility(View.GONE);
                                cursor3.setVisibility(cursorVisable ? View.GONE : View.VISIBLE);
                                cursor4.setVisibility(View.GONE);
                                cursor5.setVisibility(View.GONE);
                                break;
                            case 4:
                                cursor0.setVisibility(View.GONE);
                                cursor1.setVisibility(View.GONE);
                                cursor2.setVisibility(View.GONE);
                                cursor3.setVisibility(View.GONE);
                                cursor4.setVisibility(cursorVisable ? View.GONE : View.VISIBLE);
                                cursor5.setVisibility(View.GONE);
                                break;
                            case 5:
                                cursor0.setVisibility(View.GONE);
                                cursor1.setVisibility(View.GONE);
                                cursor2.setVisibility(View.GONE);
                                cursor3.setVisibility(View.GONE);
                                cursor4.setVisibility(View.GONE);
                                cursor5.setVisibility(cursorVisable ? View.GONE : View.VISIBLE);
                                break;
                            case 6:
                                cursor0.setVisibility(View.GONE);
                                cursor1.setVisibility(View.GONE);
                                cursor2.setVisibility(View.GONE);
                                cursor3.setVisibility(View.GONE);
                                cursor4.setVisibility(View.GONE);
                                cursor5.setVisibility(View.GONE);
                                break;

                        }
                        // Inverting the flag makes the next tick do the opposite, so a cursor is
                        // shown for one 800 ms tick and hidden for the next.
                        cursorVisable = !cursorVisable;
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when no live timer exists, so two timers never flip the same flag.
        if (cursorDisposable == null || cursorDisposable.isDisposed()) {
            intervalCursor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (cursorDisposable != null) {
            // Stops the ticks so the subscription no longer touches the cursor views once the view
            // is off screen.
            cursorDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The field is made focusable and focused first, because the input method opens the keyboard
     * for the view that holds focus. The flag value 0 requests no special show behaviour.
     */
    private void showSoftInput() {
        if (etFakeCode != null) {
            etFakeCode.setFocusable(true);
            etFakeCode.setFocusableInTouchMode(true);
            etFakeCode.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etFakeCode, 0);
        }
    }

    /**
     * Returns the EditText's raw text, not the digit-filtered form shown in the slots; the empty
     * string comes back only when the field was not found.
     */
    public String getCodes() {
        if (etFakeCode != null) {
            return etFakeCode.getText().toString();
        }
        return "";
    }

    public void clear() {
        if (etFakeCode != null) {
            // Emptying the field fires the text watcher, which resets cursorIndex to 0 and shows
            // cursor0; the lines after it blank all six slots, since the watcher's empty branch
            // clears only the first.
            etFakeCode.setText("");
            tvCode0.setText("");
            tvCode1.setText("");
            tvCode2.setText("");
            tvCode3.setText("");
            tvCode4.setText("");
            tvCode5.setText("");
        }
    }

    public void setText(String content) {
        if (etFakeCode != null && content != null) {
            // Goes through the EditText so the text watcher fills the slots and may fire OnInputOk
            // exactly as typing would; a null content is ignored.
            etFakeCode.setText(content);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Both methods are called from the text watcher, on the thread that changes the field's text.
     */
    public interface OnInputListener {
        void OnInputOk(String code);

        void OnEditTextChange(CharSequence s, int start, int before, int count);
    }
}
