package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: shows getLayoutId() in a window without title or background, sized
 * by getDialogWidth() and dimmed by getDimAmount(), then calls afterInject().
 */
public abstract class BaseDialog extends Dialog {
    public Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * @param canceledOnTouchOutside whether a touch outside the window closes the dialog
     */
    public BaseDialog(Context context, boolean canceledOnTouchOutside) {
        this(context);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public abstract int getLayoutId();

    public void afterInject() {
    }

    public int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(getDimAmount());
        }
        afterInject();
    }
}
