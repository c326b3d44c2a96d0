/*
 * Base bottom sheet for a prop the user owns, set up in full from inside the constructor. It
 * inflates a shared layout, pins the window to the screen bottom at full width, and lets the
 * subclass fill the content area. It then shows the prop's level, title and remaining time, and
 * whether the button reads wear or remove. Tapping the content area dismisses the dialog, and
 * tapping the button passes the prop to the subclass's WearOrRemoved.
 */
package com.obnotro.app.room.store;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallavan.match.common.room.PropDetailBean;
import com.obnotro.app.room.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okio.AppUtils;

public abstract class WearBaseDialog extends Dialog {

    public    View rootView;
    public    PropDetailBean propDetailBean;
    public    Context mContext;
    public    TextView tv_wear;

    public WearBaseDialog(Context context, PropDetailBean wearGoodsDto) {
        super(context, R.style.ActionSheetDialogStyle);
        this.propDetailBean = wearGoodsDto;
        this.mContext = context;
        // afterInject runs inside this constructor, so the subclass's addContentView is called
        // before the subclass's own field initializers and constructor body have run.
        this.afterInject();
    }

    public abstract String getTitleString();

    public abstract void addContentView(FrameLayout content_layout);

    public abstract void WearOrRemoved(PropDetailBean bean);


    public void afterInject() {

        rootView = View.inflate(getContext(), R.layout.goods_wear_base, null);
        setContentView(rootView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Zero decor padding plus MATCH_PARENT width makes the sheet span the full screen width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        FrameLayout content_layout = (FrameLayout) findViewById(R.id.purchase_base_content_layout);
        tv_wear = (TextView) findViewById(R.id.tv_wear);
        // The subclass adds its views before the shared label, level and time are filled in.
        addContentView(content_layout);
        // Status 1 switches the button to the remove label and background; any other status keeps
        // the layout's own text and style.
        if (propDetailBean.status == 1) {
            tv_wear.setText(mContext.getText(R.string.str_remove));
            tv_wear.setBackgroundResource(R.drawable.shape_24r_435568);
        }
        Yiha_StoreHelperKt.setMineStoreLevel(findViewById(R.id.svga_level), findViewById(R.id.iv_level), propDetailBean);
        TextView    tv_time = (TextView) findViewById(R.id.tv_time);
        trans(tv_time, propDetailBean.expireTime);
        // The listener goes on the content area the subclass filled, so a tap on that content
        // closes the dialog.
        findViewById(R.id.purchase_base_content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        tv_wear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                WearOrRemoved(propDetailBean);


            }
        });

        TextView name = (TextView) findViewById(R.id.tv_diwali);
        name.setText(propDetailBean.propTitle);
    }

    public void trans(TextView tv_time,String dateTime) {
        // An empty or null expiry time shows "permanent".
        if (TextUtils.isEmpty(dateTime)) {
            tv_time.setText("permanent");
        }else {
            // Expects "yyyy-MM-dd HH:mm:ss" read in the device's default time zone. The parsed
            // instant in milliseconds goes to formatRemainingTime; text that can't be parsed
            // leaves the time view unchanged.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(dateTime);
                tv_time.setText(AppUtils.formatRemainingTime(date.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


}
