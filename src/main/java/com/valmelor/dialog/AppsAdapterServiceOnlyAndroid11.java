/*
 * RecyclerView adapter that shows one row per PayConfigBean in the given list, with the bean's app
 * name as the label and its URL loaded into the icon. Tapping a row passes that bean to the
 * ClickListener. The list is stored as given, not copied, so the caller and the adapter share it.
 */
package com.valmelor.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmelor.util.ImageLoadUtils;
import com.qualerex.chatplay.R;

import java.util.List;

public class AppsAdapterServiceOnlyAndroid11 extends RecyclerView.Adapter<AppsAdapterServiceOnlyAndroid11.AppViewHolder> {

    public ClickListener listener;
    private List<PayConfigBean> mList;
    private Context mContext;

    public AppsAdapterServiceOnlyAndroid11(Context context, List<PayConfigBean>mList, ClickListener listener) {
        this.mContext = context;
        this.mList = mList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        final PayConfigBean info;

        // The bean is captured as a final local so the click handler below reports the item bound
        // at this position.
        info = mList.get(position);
        String appName = String.valueOf(info.getAppName());
        holder.name.setText(appName);

         ImageLoadUtils.loadImg(holder.icon, info.getUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception thrown here, including one from a null listener, is caught and
                    // ignored, so the tap simply does nothing.
                    listener.click(info);
                } catch (Exception e) { }

            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, as RecyclerView attaches the row
        // itself.
        return new AppViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_app, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface ClickListener {
        void click(PayConfigBean packageInfo);
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            // View lookups happen once per holder, so binding only sets text, image and listener.
            icon = itemView.findViewById(R.id.item_icon);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
