/*
 * A bottom popup lets the user pick a room mic seat for a PK match from a five-column grid. When
 * the popup inflates, afterInit calls initRv, which loads the seats from RoomManager's room data
 * and attaches the adapter. Tapping an occupied seat whose user is not already selected dismisses
 * the popup and reports that user together with the current flag. setFlag, setNewData and
 * setSelectMember all rely on views or the adapter created in initRv, so they only take effect
 * after afterInit.
 */
package com.obnotro.app.room.pk;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.common.room.BottomPopupWindow;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PkMicroDialog extends BottomPopupWindow {
    public static final String TAG = "PkMicroDialog";
    private Context mContext;
    private PkMicroAdapter pkMicroAdapter;
    /**
     * Holds the list returned by the room data, and stays null when no room data exists at
     * inflation time.
     */
    private CopyOnWriteArrayList<MicroBean> microBeans;
    private OnPickUserListener onPickUserListener;
    private LinearLayout rootView;
    /**
     * Echoed back to the listener on pick. A value of 1 selects one background and any other value
     * selects the other.
     */
    private int flag;

    public PkMicroDialog(Context mContext) {
        super(mContext,false);
        this.mContext = mContext;
    }

    private void initRv(View v) {
        rootView = v.findViewById(R.id.root_view);
        RecyclerView recyclerView = v.findViewById(R.id.pk_micro_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (RoomManager.getInstance().getRoomData() != null) {
            microBeans = RoomManager.getInstance().getRoomData().getMicroBeans();
        }

        pkMicroAdapter = new PkMicroAdapter(microBeans);
        recyclerView.setAdapter(pkMicroAdapter);
        pkMicroAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data rather than microBeans, so a list replaced
                // through setNewData is still indexed correctly.
                MicroBean microBean = (MicroBean) adapter.getData().get(position);
                if (microBean !=null && microBean.userInfo!=null && microBean.userInfo.userId != null){
                    // Users already in the selected list are ignored, and the popup stays open.
                    if (pkMicroAdapter.isSelect(microBean)){
                       return;
                    }
                    // Without a listener a tap does nothing, not even dismiss.
                    if (onPickUserListener!=null){
                        dismiss();
                        onPickUserListener.pickUser(microBean.userInfo,flag);
                    }
                }
            }
        });

    }

    @Override
    public void afterInit(View v) {
        super.afterInit(v);
        initRv(v);
    }

    /**
     * rootView is assigned in initRv, so this must only be called after afterInit has run.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        if (this.flag == 1){
            rootView.setBackgroundResource(R.drawable.shape_20r_t_1359ff_082dff);
        }else {
            rootView.setBackgroundResource(R.drawable.shape_20r_t_ff00d1_ff00a9_ff00a5);
        }
    }

    public void setNewData(List<MicroBean> microBeans){
        // The adapter exists only after afterInit, so earlier calls are dropped without effect.
        if (pkMicroAdapter!=null){
            pkMicroAdapter.setNewData(microBeans);
        }
    }

    public void setSelectMember(List<MemberBean> memberBeanList) {
        if (pkMicroAdapter!=null){
            pkMicroAdapter.setSelectMember(memberBeanList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pk_dialog_micro_layout;
    }

    public interface OnPickUserListener{
        /**
         * Receives the tapped seat's user and the flag last set through setFlag.
         */
        void pickUser(MemberBean memberBean,int flag);
    }

    public void setOnPickUserListener(OnPickUserListener onPickUserListener) {
        this.onPickUserListener = onPickUserListener;
    }
}
