/*
 * Full-width bottom dialog that lists payment apps read from the upi_app config value and reports
 * the one the user picks. The constructor does all the setup: window placement, a back icon that
 * dismisses, and parsing the config JSON into PayConfigBean entries with Gson. When the parsed
 * list has at least one entry it is shown through AppsAdapterServiceOnlyAndroid11, and a tap
 * forwards the chosen bean to ChoiceListener and closes the dialog.
 */
package com.valmelor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.match.common.user.AppConfigLookup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppsBottomSheetOnlyAndroid11 extends Dialog {
    private RecyclerView mRecyclerView;
    public ChoiceListener choiceListener;

    public AppsBottomSheetOnlyAndroid11(final Activity context,ChoiceListener choiceListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.choiceListener=choiceListener;
        View view = View.inflate(getContext(), com.qualerex.chatplay.R.layout.dialog_bottom_layout_apps, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The back key and outside touches do not close it; in this code only the back icon or a
        // choice dismisses it.
        setCancelable(false);

        // The list id comes from the io.rong.imkit R class, while the layout and back icon ids
        // come from the app's own R.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        view.findViewById(com.qualerex.chatplay.R.id.iv_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<PayConfigBean>mList;
        String configList= AppConfigLookup.getConfigValue("upi_app");
        Gson gson = new Gson();

// 定义要解析的类的类型
        Type listType = new TypeToken<ArrayList<PayConfigBean>>(){}.getType();

// 从 JSON 字符串转换为 List<PayConfigBean>
         mList = gson.fromJson(configList, listType);
         // Gson returns null for a null or empty string, so a missing config, like an empty array,
         // leaves the list without an adapter and no entries show; malformed JSON throws from
         // fromJson and aborts the constructor.
         if (mList!=null&&mList.size()>0) {
             AppsAdapterServiceOnlyAndroid11 appsAdapter = new AppsAdapterServiceOnlyAndroid11(context, mList, new AppsAdapterServiceOnlyAndroid11.ClickListener() {
                 @Override
                 public void click(PayConfigBean packageInfo) {

                     // Reads the public field at tap time, so a listener assigned after
                     // construction is the one called.
                     AppsBottomSheetOnlyAndroid11.this.choiceListener.choice(packageInfo);
                     dismiss();
                 }
             });
             mRecyclerView.setAdapter(appsAdapter);
         }

    }
    public interface ChoiceListener {
        void choice(PayConfigBean packageInfo);
    }
}
