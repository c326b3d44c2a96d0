package com.valmelor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.app.room.R;

public class BottomTabView extends RelativeLayout {

    private ImageView imgHome;
    private TextView tvHome;
    public View viewHome;

    private ImageView imgGame;
    private TextView tvGame;
    private View viewGame;

    private ImageView imgMine;
    private TextView tvMine;
    private View viewMine;

    private ImageView imgMsg;
    private TextView tvMsg;
    private View viewMsg;

    private ImageView imgQuality;
    private TextView tvQuality;
    private FrameLayout viewQuality;

    private ImageView imgRoom;
    private TextView tvRoom;
    private FrameLayout viewRoom;

    public BottomTabView(Context context) {
        this(context, null);
    }

    private void initialize(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_tab, this, true);
        imgHome = (ImageView) view.findViewById(R.id.img_home);
        tvHome = (TextView) view.findViewById(R.id.tv_home);
        viewHome = view.findViewById(R.id.view_home);
        imgGame = (ImageView) view.findViewById(R.id.img_game);
        tvGame = (TextView) view.findViewById(R.id.tv_game);
        viewGame = view.findViewById(R.id.view_game);
        imgQuality = (ImageView) view.findViewById(R.id.img_quality);
        tvQuality = (TextView) view.findViewById(R.id.tv_quality);
        viewQuality = (FrameLayout) view.findViewById(R.id.view_quality);
        imgMine = (ImageView) view.findViewById(R.id.img_mine);
        tvMine = (TextView) view.findViewById(R.id.tv_mine);
        viewMine = view.findViewById(R.id.view_mine);
        imgMsg = (ImageView) view.findViewById(R.id.img_msg);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        viewMsg = view.findViewById(R.id.view_msg);
        imgRoom = (ImageView) view.findViewById(R.id.img_room);
        tvRoom = (TextView) view.findViewById(R.id.tv_room);
        viewRoom = (FrameLayout) view.findViewById(R.id.view_room);

        viewHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                if (mListener != null) {
                    mListener.onClickTab(0);
                }
            }
        });

        viewGame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
                if (mListener != null) {
                    mListener.onClickTab(3);
                }
            }
        });

        viewQuality.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                if (mListener != null) {
                    mListener.onClickTab(1);
                }
            }
        });

        viewMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                if (mListener != null) {
                    mListener.onClickTab(2);
                }
            }
        });

        viewMine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(4);
                if (mListener != null) {
                    mListener.onClickTab(4);
                }
            }
        });

        viewRoom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(5);
                if (mListener != null) {
                    mListener.onClickTab(5);
                }
            }
        });
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    /**
     * 显示房间
     */
    public void showRoom() {
        viewRoom.setVisibility(VISIBLE);
        viewGame.setVisibility(GONE);
    }

    public void hideMsgTab() {
        viewHome.setVisibility(View.GONE);
        viewMsg.setVisibility(View.GONE);
    }

    public void showMsgTab() {
        viewHome.setVisibility(View.VISIBLE);
        viewMsg.setVisibility(View.VISIBLE);
    }

    public void refreshUnreadNum(int msgCount) {
        if (msgCount > 0) {
            if (msgCount > 99) {
                tvMsg.setText("99+");
            } else {
                tvMsg.setText(String.valueOf(msgCount));
            }
            tvMsg.setVisibility(VISIBLE);
        } else {
            tvMsg.setVisibility(GONE);

        }
    }

    public void selectTab(int index) {
        imgHome.setSelected(false);
        tvHome.setSelected(false);
        imgGame.setSelected(false);
        tvGame.setSelected(false);
        imgMsg.setSelected(false);
        tvMsg.setSelected(false);
        imgMine.setSelected(false);
        tvMine.setSelected(false);
        imgQuality.setSelected(false);
        tvQuality.setSelected(false);
        imgRoom.setSelected(false);
        tvRoom.setSelected(false);

        if (index == 0) {
            imgHome.setSelected(true);
            tvHome.setSelected(true);
        } else if (index == 1) {
            imgQuality.setSelected(true);
            tvQuality.setSelected(true);
        } else if (index == 2) {
            imgMsg.setSelected(true);
            tvMsg.setSelected(true);
        } else if (index == 3) {
            imgGame.setSelected(true);
            tvGame.setSelected(true);
        } else if (index == 4) {
            imgMine.setSelected(true);
            tvMine.setSelected(true);
        } else if (index == 5) {
            imgRoom.setSelected(true);
            tvRoom.setSelected(true);
        }
    }

    private OnSelectTabListener mListener;

    @Override
    public void onDraw(Canvas canvas) {
    }

    public void setListener(OnSelectTabListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectTabListener {
        void onClickTab(int index);
    }
}
