/*
 * Base bottom sheet that previews a store item, built in full from the constructor. It inflates a
 * shared layout and pins the window full-width to the bottom of the screen. It then shows the
 * item's title and level and lets the subclass add its views to the content area, which dismisses
 * the dialog when tapped.
 */
package com.obnotro.app.room.store;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftMap;

public abstract class Yiha_PreviewBaseDialog extends Dialog {

    public View rootView;
    public Room_GiftMap giftMap;
    public Context mContext;
    private TextView tv_diwali;

    public Yiha_PreviewBaseDialog(Context context, Room_GiftMap goodsWearDto) {
        super(context, R.style.ActionSheetDialogStyle);
        this.giftMap = goodsWearDto;
        this.mContext = context;
        // afterInject runs inside this constructor, so the subclass's addContentView runs before
        // the subclass's own fields are initialized.
        this.afterInject();
    }

    public abstract String getTitleString();

    public abstract void addContentView(FrameLayout content_layout);

    public void afterInject() {

        rootView = View.inflate(getContext(), R.layout.purchase_preview_base, null);
        setContentView(rootView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        FrameLayout content_layout = (FrameLayout) findViewById(R.id.preview_content_layout);
        SVGAImageView svga_level = (SVGAImageView) findViewById(R.id.svga_level);
        tv_diwali = (TextView) findViewById(R.id.tv_diwali);
        // String.valueOf turns a null title into the text "null" rather than throwing.
        tv_diwali.setText(String.valueOf(giftMap.goodsDto.title));
        Yiha_StoreHelperKt.setStoreLevel(svga_level,findViewById(R.id.iv_level),giftMap);
        // The content is added after the title and level are set, unlike the wear dialog, which
        // adds it first.
        addContentView(content_layout);

        // A tap on the content area closes the preview.
        findViewById(R.id.preview_content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });



    }


}
