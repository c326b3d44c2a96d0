/*
 * Shows the calculator durations as text rows and tracks the choice through each CalTimeBean's
 * check flag. The constructor checks the first entry. Each tap clears the flag on all the others,
 * sets it on the tapped one, redraws every row and then calls the listener. The adapter keeps the
 * caller's list itself, so the flags it sets are visible to the caller.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.bean.CalTimeBean;
import com.qualerex.chatplay.R;

import java.util.List;

/**
 * The durations of the room calculator: one is checked (the first at the start); a tap checks the
 * tapped one and tells the listener. The entry of Integer.MAX_VALUE seconds has no end.
 */
public class CalTimeAdapter extends RecyclerView.Adapter<CalTimeAdapter.TimeHolder> {

    public interface TimeSelectListener {
        void onTimeSelect(CalTimeBean timeBean);
    }

    public final Context context;
    public final List<CalTimeBean> data;
    public TimeSelectListener listener;

    public CalTimeAdapter(Context context, List<CalTimeBean> data) {
        this.context = context;
        this.data = data;
        // Guarding on empty keeps get(0) from throwing; an empty list simply shows nothing and
        // leaves no entry checked.
        if (!data.isEmpty()) {
            data.get(0).setCheck(true);
        }
    }

    @NonNull
    @Override
    public TimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeHolder(LayoutInflater.from(context).inflate(R.layout.item_cal_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeHolder holder, int position) {
        CalTimeBean bean = data.get(position);
        // Seconds are shown as whole minutes by integer division, so 90 seconds shows as 1 and 59
        // as 0. Integer.MAX_VALUE is tested first so that it gets the unlimited text instead.
        holder.text.setText(bean.getSeconds() == Integer.MAX_VALUE
                ? context.getString(R.string.cal_time_unlimited)
                : context.getString(R.string.cal_time_minutes, bean.getSeconds() / 60));
        holder.text.setSelected(bean.isCheck());
        // Both the selected state and the background colour follow the flag on every bind, so a
        // recycled row never keeps another row's colour.
        holder.text.setBackgroundColor(bean.isCheck() ? 0xFFFFD54F : 0xFFEEEEEE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CalTimeBean item : data) {
                    // Uses identity comparison, so only the bound object is checked even if two
                    // beans hold equal values.
                    item.setCheck(item == bean);
                }
                // Redraws all rows because the position of the previously checked row is not
                // tracked.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTimeSelect(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class TimeHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TimeHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.cal_time_text);
        }
    }
}
