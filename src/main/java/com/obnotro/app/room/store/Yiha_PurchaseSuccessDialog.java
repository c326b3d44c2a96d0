/*
 * Shows a bottom-sheet confirmation after a purchase. afterInject builds the view, shows the
 * item's level art, wires the OK and go-check buttons, and only then hands the content frame to
 * the subclass. Closing through OK or go-check also posts a string on the default EventBus so that
 * other screens can react.
 */
package com.obnotro.app.room.store;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftMap;

import org.greenrobot.eventbus.EventBus;

public abstract class Yiha_PurchaseSuccessDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public Room_GiftMap giftMap;
    public TextView tv_purchase_title;
    public TextView tv_ok;
    public TextView tv_check;
    public TextView tv_day;
    public int position;

    public Yiha_PurchaseSuccessDialog(Context context, Room_GiftMap giftMap, int position) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        this.giftMap = giftMap;
        this.position = position;
        // This runs during construction, so addContentView is called before the subclass's fields
        // are initialized.
        afterInject();
    }

    public void afterInject() {
        View rootView = View.inflate(getContext(), R.layout.purchase_success_layout, null);
        setContentView(rootView);
        tv_purchase_title = rootView.findViewById(R.id.tv_purchase_title);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Looked up after setContentView through the dialog itself rather than rootView; both
        // search the same inflated tree.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.purchase_success_content_layout);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_check = (TextView) findViewById(R.id.tv_go_check);
        tv_day = (TextView) findViewById(R.id.tv_day);
        SVGAImageView svgImg = findViewById(R.id.svga_level);
        ImageView ivLevel = findViewById(R.id.iv_level);
        Yiha_StoreHelperKt.setStoreLevel(svgImg, ivLevel, giftMap);
        tv_ok.setOnClickListener(this);
        tv_check.setOnClickListener(this);
        addContentView(frameLayout);
    }

    public abstract void addContentView(FrameLayout frameLayout);

    @Override
    public void onClick(View v) {
        // The "dismissPop" string is what the friend search dialog listens for to close itself.
        // "goCheckMine" goes to whoever subscribes to it. The close-icon branch only dismisses.
        if (v.getId() == R.id.tv_ok) {
            dismiss();
            // 通知弹窗取消
            EventBus.getDefault().post("dismissPop");
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_go_check) {
            dismiss();
            EventBus.getDefault().post("goCheckMine");
        }
    }
}
