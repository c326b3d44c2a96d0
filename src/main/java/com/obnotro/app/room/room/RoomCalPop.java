/*
 * Bottom sheet that lists the gift ranking for one seat's user in the current room. onCreate
 * attaches an empty adapter and then requests the list from RoomServiceProxy. A successful reply
 * replaces the adapter data, and the adapter renders each row with its rank, avatar, nickname and
 * gift value. show() sizes and places the window.
 */
package com.obnotro.app.room.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.home.data.PickAo;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomCalBean;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;

import app.image.ImageLoader;

import app.storage.DisplayMetricsUtil;

public class RoomCalPop extends Dialog implements View.OnClickListener {
	private RoomCalAdapter roomCalAdapter;
	private Context mContext;
	private MicroBean microBean;

	public RoomCalPop(Context context, MicroBean microBean) {
		super(context, R.style.bottom_dialog);
		mContext = context;
		this.microBean = microBean;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_room_calculate);
		RecyclerView rvSupportRanking = findViewById(R.id.rv_support_ranking);
		rvSupportRanking.setLayoutManager(new LinearLayoutManager(mContext));
		// The adapter starts with no data; rows appear only once the query succeeds.
		roomCalAdapter = new RoomCalAdapter(null);
		rvSupportRanking.setAdapter(roomCalAdapter);
		loadData();
	}

	private void loadData() {
		PickAo myData = new PickAo();
		// The request uses the seat user's userId and appId together with the current room id from
		// RoomManager.
		myData.userId = microBean.userInfo.userId; //查询谁的需要那个userId
		myData.roomId = RoomManager.getInstance().getMyRoomId();
		myData.appId = microBean.userInfo.appId;
		RoomServiceProxy.querySeatCounterList(myData, new RetrofitCallback<List<RoomCalBean>>() {
			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(List<RoomCalBean> supporters) {
				// A null reply leaves the list unchanged; an error shows the server message as a
				// toast.
				if (supporters != null) {
					roomCalAdapter.setNewData(supporters);
				}
			}
		});
	}


	@Override
	public void show() {
		// Returns early if already showing, so repeated calls do not reapply the window settings.
		if (isShowing()) return;
		try {
			// super.show() runs first so the window is set up before its attributes change. Any
			// exception is caught and printed.
			super.show();
			Window window = getWindow();
			if (null == window) {
				return;
			}
			WindowManager.LayoutParams params = window.getAttributes();
			params.dimAmount = 0f;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// The height is 60 percent of the screen, with no dimming behind. Example: a 2000 px
			// screen gives a 1200 px sheet.
			params.height = (int) (DisplayMetricsUtil.getScreenHeight() * 0.6);
			window.setAttributes(params);
			window.setGravity(Gravity.BOTTOM);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
	}

	public static class RoomCalAdapter extends BaseQuickAdapter<RoomCalBean, BaseViewHolder> {

		public RoomCalAdapter(List<RoomCalBean> data) {
			super(R.layout.room_cal_pop_item, data);
		}

		@Override
		public void convert(BaseViewHolder helper, RoomCalBean item) {
			if (item == null) return;
			int layoutPosition = helper.getLayoutPosition();
			TextView tvNo = helper.getView(R.id.tv_support_no);
			ImageView ivHead = helper.getView(R.id.iv_support_head);
			TextView tvName = helper.getView(R.id.tv_support_name);
			TextView tvNum = helper.getView(R.id.tv_support_num);
			// The rank is the layout position plus one, so the first row reads "1". A negative
			// position leaves the previous number in place.
			if (layoutPosition >= 0) {
				tvNo.setText(String.valueOf(layoutPosition + 1));
			}
			ImageLoader.loadRoomAvatar(ivHead, item.headImg);
			tvName.setText(item.nickname);
			tvNum.setText(String.valueOf(item.giftValue));
		}
	}
}
