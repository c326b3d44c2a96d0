/*
 * Shows a bottom sheet asking why a seated user is being removed, listing ten fixed reasons with
 * single selection. The constructor fills in the name and ID from the MicroBean and builds a
 * ReasonAdapter over a local reason list. It wires two listeners that share that list: item clicks
 * mark exactly one reason selected, and the confirm text finds that reason and hands it, with the
 * dialog, to KickOutListener. The dialog never dismisses itself, so closing it is left to the
 * listener.
 */
package com.obnotro.app.room.room.main;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.KickOutReanBean;
import com.obnotro.app.room.room.data.MicroBean;

import java.util.List;

import kotlin.collections.ArrayDeque;

public class KickOutReasonDialog extends Dialog {

    /**
     * microBean.userInfo must be non-null, because its name and IDs are read without a check.
     */
    public KickOutReasonDialog(final Context context, MicroBean microBean, final KickOutListener kickOutListener) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(View.inflate(getContext(), R.layout.dialog_kick_out_reason, null));
        // Zero decor padding together with MATCH_PARENT width lets the sheet span the full screen
        // width at the bottom.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView tv_kickout_name =  findViewById(R.id.tv_kickout_name);
        TextView tv_kickout_id =  findViewById(R.id.tv_kickout_id);
        tv_kickout_name.setText(microBean.userInfo.userName);

        // Prefers displayId and falls back to uid when displayId is null or empty, giving text
        // such as "(ID:123)".
        if (!TextUtils.isEmpty(microBean.userInfo.displayId)) {
            tv_kickout_id.setText("(ID:" + microBean.userInfo.displayId + ")");
        }else{
            tv_kickout_id.setText("(ID:" + microBean.userInfo.uid + ")");
        }

        RecyclerView recyclerView =  findViewById(R.id.recyclerView);
        // Kotlin's ArrayDeque implements List, so get(position) below works. Both click listeners
        // read this same list.
        List<KickOutReanBean> kickOutReanBeans  = new ArrayDeque<>();
        // Each reason's code, 0 to 9, equals its position, so a clicked position picks the
        // matching bean.
        kickOutReanBeans.add(new KickOutReanBean(false,"Abusing on mic/text",0));
        kickOutReanBeans.add(new KickOutReanBean(false,"Nude picture send in room",1));
        kickOutReanBeans.add(new KickOutReanBean(false,"Religious/Political comment",2));
        kickOutReanBeans.add(new KickOutReanBean(false,"Promote other application",3));
        kickOutReanBeans.add(new KickOutReanBean(false,"illegal profile photo/name",4));
        kickOutReanBeans.add(new KickOutReanBean(false,"Argument",5));
        kickOutReanBeans.add(new KickOutReanBean(false,"Sleep during live streaming",6));
        kickOutReanBeans.add(new KickOutReanBean(false,"Porn contents",7));
        kickOutReanBeans.add(new KickOutReanBean(false,"Bad attitude",8));
        kickOutReanBeans.add(new KickOutReanBean(false,"Terrible environment",9));

        BaseQuickAdapter reasonAdapter = new ReasonAdapter();
        reasonAdapter.setNewData(kickOutReanBeans);
        recyclerView.setAdapter(reasonAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        final TextView tv_sure_kickout =  findViewById(R.id.tv_sure_kickout);
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clearing every flag before setting one keeps at most one reason selected, and
                // notifyDataSetChanged redraws the icons on all rows.
                for (KickOutReanBean kickOutReanBean : kickOutReanBeans) {
                    kickOutReanBean.isSelect = false;
                }
                kickOutReanBeans.get(position).isSelect = true;
                adapter.notifyDataSetChanged();
                // Full alpha marks the confirm text as active once a reason is picked. It stays
                // that way, because a selection can move to another reason but never clears.
                tv_sure_kickout.setAlpha(1);
            }
        });

        tv_sure_kickout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first selected reason. If nothing is selected, or the listener is
                // null, the click does nothing.
                KickOutReanBean selected = null;
                for (KickOutReanBean kickOutReanBean : kickOutReanBeans) {
                    if (kickOutReanBean.isSelect){
                        selected = kickOutReanBean;
                        break;
                    }
                }
                if (selected == null)
                    return;
                if (kickOutListener != null)
                    kickOutListener.kickOut(KickOutReasonDialog.this,selected);
            }
        });
    }

    /**
     * Receives the dialog and the chosen reason, and decides whether to dismiss the dialog.
     */
    public interface KickOutListener {
        void kickOut(Dialog dialog, KickOutReanBean reason);
    }

    public class ReasonAdapter extends BaseQuickAdapter<KickOutReanBean, BaseViewHolder> {

        /**
         * Starts with no data. The dialog's constructor supplies the list through setNewData.
         */
        public ReasonAdapter() {
            super(R.layout.layout_item_kickout_reason, null);
        }

        @Override
        public void convert(BaseViewHolder helper, KickOutReanBean item) {
            helper.setText(R.id.tv, item.reason);
            if (item.isSelect){
                helper.setImageResource(R.id.iv,R.drawable.iv_reason_select);
            }else
            {
                helper.setImageResource(R.id.iv,R.drawable.iv_reason_unselect);
            }

        }
    }
}
