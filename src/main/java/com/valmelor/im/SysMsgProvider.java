/*
 * Renders GuanFangMessage items in a RongIM conversation as a welcome bubble holding a tappable
 * menu. Every bind attaches one shared adapter, which lists four option labels loaded once into
 * mList. A tap inserts the label as an outgoing text for the fixed id "999999999" through
 * IMHelper. It then inserts either a feedback message or the matching canned reply from
 * mResponseList as an incoming text. The bubble background and text colour follow the message
 * direction.
 */
package com.valmelor.im;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.app.room.R;
import com.valmelor.MYApplication;
import com.valmelor.data.bean.GuanFangMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class SysMsgProvider extends BaseMessageItemProvider<GuanFangMessage> {

    /**
     * Guards initData so repeated binds do not append the labels again.
     */
    public boolean hadInitData = false;
    /**
     * Menu labels in display order, at positions 0 to 3.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Replies exist only for positions 0 to 2; position 3 is answered with a feedback message
     * instead.
     */
    private List<String> mResponseList = new ArrayList<>();
    {
        // Adjusts the config inherited from BaseMessageItemProvider: items align to a side rather
        // than the centre, and the portrait is shown.
        MessageItemProviderConfig mConfig;
        mConfig = this.mConfig;
        mConfig.centerInHorizontal = false;
        mConfig.showPortrait = true;
    }

    private void initData() {
        if (hadInitData) {
            return;
        }
        mList.add(MYApplication.getApplication().getString(R.string.sys_message));
        mList.add(MYApplication.getApplication().getString(R.string.sys_feedback));
        mList.add(MYApplication.getApplication().getString(R.string.sys_mobile));
        mList.add(MYApplication.getApplication().getString(R.string.sys_question));


        mResponseList.add(MYApplication.getApplication().getString(R.string.sys_response_message));
        mResponseList.add(MYApplication.getApplication().getString(R.string.sys_response_feedback));
        // The third reply is a single text with each string on its own line.
        mResponseList.add(MYApplication.getApplication().getString(R.string.tel_select) + "\n"
                + MYApplication.getApplication().getString(R.string.tel_title) + "\n"
                + MYApplication.getApplication().getString(R.string.tel_question) + "\n"
                + MYApplication.getApplication().getString(R.string.tel_suggestion) + "\n"
                + MYApplication.getApplication().getString(R.string.tel_coins) + "\n"
                + MYApplication.getApplication().getString(R.string.tel_withdraw) + "\n"
                + MYApplication.getApplication().getString(R.string.tel_security));


        hadInitData = true;

    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.system_message,
                parent, false);

        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GuanFangMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView textView = holder.getView(R.id.textView);
        View rootView = holder.getView(io.rong.imkit.R.id.rootView);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext(), RecyclerView.VERTICAL, false));
        // Must run before setAdapter so getItemCount already sees the four labels.
        initData();
        recyclerView.setAdapter(adapter);

        Resources resources = holder.getContext().getResources();
        // Sent messages use the right bubble with white text; received ones use the left bubble
        // with 80% white, for both plain and link text.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            rootView.setBackgroundResource(R.drawable.bg_chat_right);
            textView.setTextColor(resources.getColor(io.rong.imkit.R.color.white));
            textView.setLinkTextColor(resources.getColor(io.rong.imkit.R.color.white));
        } else {
            rootView.setBackgroundResource(R.drawable.bg_chat_left);
            textView.setTextColor(resources.getColor(io.rong.imkit.R.color.white_80));
            textView.setLinkTextColor(resources.getColor(io.rong.imkit.R.color.white_80));

        }
        textView.setText(holder.getContext().getString(R.string.sys_welcome));

    }

    @Override
    public Spannable getSummarySpannable(Context context, GuanFangMessage guanFangMessageMessage) {
        // The conversation preview is the same fixed string for every such message.
        return new SpannableString(context.getString(R.string.yiha_guanfang_team));
    }

    @Override
    public boolean onItemClick(ViewHolder holder, GuanFangMessage data, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves the click unhandled by this provider.
        return false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof GuanFangMessage;
    }

    /**
     * One adapter instance serves every bubble this provider binds, and all of them read the same
     * mList.
     */
    public RecyclerView.Adapter adapter = new RecyclerView.Adapter<MyViewHolder>() {
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.textView.setText(mList.get(position));
            // The divider is hidden only under the last row; with four labels, rows 0 to 2 show it
            // and row 3 does not.
            if (position == mList.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            setClick(holder.textView, position);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_system_firstlevelmenu, null);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    };

    private void setClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping row 1 inserts the row 1 label as sent, then mResponseList entry 1 as
                // received. Tapping row 3 inserts its label, then a feedback message.
                IMHelper.insertTextMessageYiha(true, "999999999", mList.get(position));
                // Position 3 has no entry in mResponseList, so it must take this branch.
                if(position == 3){
                    IMHelper.insertFeedBackMessageYiha("999999999");
                }else {
                    IMHelper.insertTextMessageYiha(false, "999999999", mResponseList.get(position));
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public View line;
        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            line = itemView.findViewById(R.id.line);
        }
    }
}
