/*
 * A dialog that lists room members in a RecyclerView. Each row shows an ID, a name, an avatar and
 * a block button, and a close icon dismisses the dialog. A tap on a row's block button only shows
 * a toast with that row's position. show sizes the window to a fraction of the screen width.
 */
package com.obnotro.app.room.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.MemberBean;

import java.util.List;

public class BlockDialog extends Dialog {

    private Context mContext;
    private List<MemberBean> memberBeanList;

    public BlockDialog(@NonNull Context context,List<MemberBean> memberBeans) {
        // The member list is only stored here; onCreate, which runs on the first show, builds the
        // adapter from it.
        super(context, R.style.app_custom_dialog);
        this.mContext = context;
        this.memberBeanList = memberBeans;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_layout);
        ImageView closeIv = findViewById(R.id.block_close);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.block_rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BlockMemberAdapter adapter = new BlockMemberAdapter(memberBeanList);
        // Only the row's block button, registered in convert, reports here; it shows a short toast
        // with the row position and leaves the list unchanged.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.block_item_block){
                    Toast.makeText(mContext, "剔除"+position,  Toast.LENGTH_SHORT).show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }

        // The size is set after super.show so it applies to the newly created window: 72% of the
        // screen width, truncated (1080 px gives 777 px), with the height wrapping its content.
        // Exceptions from showing are printed, not thrown.
        try {
            super.show();
            Window win = getWindow();
            if (win != null) {
                WindowManager.LayoutParams lp = win.getAttributes();
                int width = getContext().getResources().getDisplayMetrics().widthPixels;
                lp.width = (int) (width * 0.72);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class BlockMemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder>{

        public BlockMemberAdapter(List<MemberBean> data) {
            super(R.layout.block_member_item_layout, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MemberBean item) {
            // Registers the block button so its taps reach the adapter's OnItemChildClickListener.
            helper.addOnClickListener(R.id.block_item_block);
            helper.setText(R.id.block_item_id, new StringBuilder("ID:").append(item.getDisplayId()).toString());
            // A null name shows as empty text rather than "null".
            helper.setText(R.id.block_item_name, item.userName!=null?item.userName:"");
            ImageView itemIv = helper.getView(R.id.block_item_image);
            ImageLoader.loadPicPlaceholder(itemIv, item.avatarUrl);
        }

    }
}
