// Stand-in for the RongCloud IMKit's RongExtension: the chat's input bar (text field, gift button, send
// button); hands the typed text to the chat and clears the field.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.R;

public class RongExtension extends LinearLayout {

    public interface OnSendListener {
        void onSend(String text);
    }

    private OnSendListener onSendListener;

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rc_extension_input_panel, this, true);
        EditText input = findViewById(R.id.rc_edit_text);
        findViewById(R.id.rc_send_toggle).setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim()) || onSendListener == null) return;
            onSendListener.onSend(text);
            input.setText("");
        });
    }

    public void setOnSendListener(OnSendListener listener) {
        onSendListener = listener;
    }
}
