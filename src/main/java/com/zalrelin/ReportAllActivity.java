/*
 * Report screen: four reasons appear unselected in a two-column grid, a tap selects exactly one,
 * and a text field below sets the submit button's opacity. Submit checks for a chosen reason and
 * non-blank text. It then shows a toast and appends the vsId and userId intent extras, when
 * present, to JSON string lists kept in RoomGuideStore. Finally it closes the screen and posts a
 * report event on the default EventBus.
 */
package com.zalrelin;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.service.data.EventBusBaseData;
import com.google.gson.Gson;
import com.zalrelin.data.ReportBean;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;

import java.util.ArrayList;
import java.util.List;

import app.image.DisplayUtils;

import app.ui.SpacingItemDecoration;

import app.storage.RoomGuideStore;

import app.logproducer.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 举报
 */
public class ReportAllActivity extends BaseActivity {

    /**
     * Binds each reason to one text chip; the isSelect flag picks either the highlighted colour
     * and shape or the plain pair.
     */
    public final class ReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

        public ReportAdapter(List<ReportBean> dataList) {
            super(R.layout.report_item, dataList);
        }

        @Override
        public final void convert(BaseViewHolder helper, ReportBean item) {
            TextView textView = helper.getView(io.agora.openlive.R.id.tv_content);
            textView.setText(item.reportContent);
            if (item.isSelect) {
                textView.setTextColor(AppContextHolder.context.getResources().getColor(io.rong.imkit.R.color.color_7D41FF));
                textView.setBackgroundResource(R.drawable.shape_16r_7d41ff);
            } else {
                textView.setBackgroundResource(R.drawable.shape_16r_f1f4f8);
                textView.setTextColor(AppContextHolder.context.getResources().getColor(io.rong.imkit.R.color.color_151b22));
            }

            // A new listener is attached on each bind with the current item, so a recycled view
            // always selects the bean it now shows.
            textView.setOnClickListener(new ReportItemClickListener(ReportAdapter.this,item));

        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public final void afterInject() {
        super.afterInject();
        // Either extra may be missing; each is stored on submit only when it is non-empty.
        String vsId = getIntent().getStringExtra("vsId");
        String userId = getIntent().getStringExtra("userId");

        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        List<ReportBean> reportList = new ArrayList<>();
        reportList.add(new ReportBean(getString(R.string.str_porn), false));
        reportList.add(new ReportBean(getString(R.string.str_violence), false));
        reportList.add(new ReportBean(getString(R.string.str_harassment), false));
        reportList.add(new ReportBean(getString(R.string.str_illegal), false));

        RecyclerView recyclerView = findViewById(io.agora.openlive.R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ReportAdapter likeListAdapter = new ReportAdapter(reportList);
        recyclerView.setAdapter(likeListAdapter);
        //添加间距
        int spacingDp = DisplayUtils.dpToPx(AppContextHolder.context, 6); // 转换为像素
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingDp, spacingDp, spacingDp, spacingDp));
        EditText editText = findViewById(R.id.edit_other_reason);
        TextView submit = findViewById(R.id.tv_submit);
        // Only the button's opacity follows the text; the click handler does its own checks.
        editText.addTextChangedListener(new ButtonAlphaWatcher(submit));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks return without feedback: when no reason is selected, or when the
                // text is empty after trimming.
                boolean isSelectOne = false;
                for (ReportBean reportBean : reportList) {
                    if (reportBean.isSelect) {
                        isSelectOne = true;
                        break;
                    }
                }
                if (!isSelectOne) {
                    return;
                }
                if (editText.getText().toString().trim().length() <= 0) {
                    return;
                }
                ToastUtils.showAppNotificationToast(getString(R.string.str_reported_success));
                // Stored as a JSON string array under reportVsIdList. An empty stored value, or
                // one that Gson parses to null, starts a one-item list; otherwise the id is
                // appended, so ["a"] with b becomes ["a","b"], repeats included.
                if (!TextUtils.isEmpty(vsId)) {
                    String jsonStr = RoomGuideStore.getString(AppContextHolder.context, "reportVsIdList", "");
                    if (TextUtils.isEmpty(jsonStr)) {
                        List<String> vsIdList = new ArrayList<>();
                        vsIdList.add(vsId);
                        RoomGuideStore.putString(AppContextHolder.context, "reportVsIdList", new Gson().toJson(vsIdList));
                    } else {
                        // The token supplies the generic List<String> type, which a class literal
                        // cannot express.
                        List<String> vsIdList = new Gson().fromJson(jsonStr, new VsIdListTypeToken().getType());
                        if (vsIdList == null) {
                            List<String> vsIdList2 = new ArrayList<>();
                            vsIdList2.add(vsId);
                            RoomGuideStore.putString(AppContextHolder.context, "reportVsIdList", new Gson().toJson(vsIdList2));
                        } else {
                            vsIdList.add(vsId);
                            RoomGuideStore.putString(AppContextHolder.context, "reportVsIdList", new Gson().toJson(vsIdList));
                        }
                    }
                }

                // Same read-append-write scheme for user ids, under reportUserIdList.
                if (!TextUtils.isEmpty(userId)) {
                    String jsonStr = RoomGuideStore.getString(AppContextHolder.context, "reportUserIdList", "");
                    if (TextUtils.isEmpty(jsonStr)) {
                        List<String> userIdList = new ArrayList<>();
                        userIdList.add(userId);
                        RoomGuideStore.putString(AppContextHolder.context, "reportUserIdList", new Gson().toJson(userIdList));
                    } else {
                        List<String> userList = new Gson().fromJson(jsonStr, new UserIdListTypeToken().getType());
                        if (userList == null) {
                            List<String> userIdList2 = new ArrayList<>();
                            userIdList2.add(userId);
                            RoomGuideStore.putString(AppContextHolder.context, "reportUserIdList", new Gson().toJson(userIdList2));
                        } else {
                            userList.add(userId);
                            RoomGuideStore.putString(AppContextHolder.context, "reportUserIdList", new Gson().toJson(userList));
                        }

                    }

                }


                // finish does not end this handler, so the event below is still posted;
                // subscribers match it by its KEY.
                finish();
                EventBusBaseData event = new EventBusBaseData();
                event.KEY = EventBusBaseData.ReprotEvent;
                EventBus.getDefault().post(event);
            }
        });

    }


}
