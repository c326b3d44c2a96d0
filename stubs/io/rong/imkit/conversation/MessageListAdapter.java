// Stand-in for the RongCloud IMKit's MessageListAdapter: the rows of a chat. Each row puts the bubble of
// the first matching message provider beside the sender's portrait (left when received, right when sent).
package io.rong.imkit.conversation;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<UiMessage> items = new ArrayList<>();

    /** Shows these messages, leaving out those that no provider shows. */
    public void setMessages(List<Message> messages) {
        items.clear();
        for (Message m : messages) {
            if (m.getContent() != null && RongConfigCenter.conversationConfig().findProvider(m.getContent()) != null) {
                items.add(new UiMessage(m));
            }
        }
        notifyDataSetChanged();
    }

    public UiMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseMessageItemProvider<?> p = RongConfigCenter.conversationConfig().findProvider(items.get(position).getMessage().getContent());
        return RongConfigCenter.conversationConfig().getMessageProviders().indexOf(p);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_message, parent, false);
        ViewHolder holder = new ViewHolder(parent.getContext(), row);
        FrameLayout content = row.findViewById(R.id.rc_content);
        ViewHolder contentHolder = RongConfigCenter.conversationConfig().getMessageProviders().get(viewType).createContentViewHolder(content, viewType);
        content.addView(contentHolder.itemView);
        content.setTag(contentHolder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UiMessage ui = items.get(position);
        Message message = ui.getMessage();
        BaseMessageItemProvider<?> provider = RongConfigCenter.conversationConfig().getMessageProviders().get(getItemViewType(position));
        FrameLayout content = holder.getView(R.id.rc_content);
        ViewHolder contentHolder = (ViewHolder) content.getTag();
        // In this stub, item events that a provider raises through this listener go nowhere,
        // unlike IMKit, whose adapter passes them on to the chat screen.
        provider.bindContent(contentHolder, holder, ui, position, items, (clickType, data) -> { });

        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = provider.getConfig().centerInHorizontal;
        boolean portraits = provider.getConfig().showPortrait && !center;
        ImageView left = holder.getView(R.id.rc_left_portrait);
        ImageView right = holder.getView(R.id.rc_right_portrait);
        left.setVisibility(portraits && !sent ? View.VISIBLE : View.GONE);
        right.setVisibility(portraits && sent ? View.VISIBLE : View.GONE);
        ((LinearLayout) holder.itemView).setGravity(center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);

        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        ImageView portrait = sent ? right : left;
        if (portraits) {
            String url = user == null || user.getPortraitUri() == null ? null : user.getPortraitUri().toString();
            RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(holder.getContext(), url, portrait, message);
        }
        ConversationClickListener listener = IMCenter.getConversationClickListener();
        portrait.setOnClickListener(v -> {
            if (listener != null && user != null) listener.onUserPortraitClick(v.getContext(), message.getConversationType(), user, message.getTargetId());
        });
        portrait.setOnLongClickListener(v -> listener != null && user != null && listener.onUserPortraitLongClick(v.getContext(), message.getConversationType(), user, message.getTargetId()));
        contentHolder.itemView.setOnClickListener(v -> {
            if (!provider.clickContent(contentHolder, ui, holder.getAdapterPosition(), items, (clickType, data) -> { }) && listener != null) {
                listener.onMessageClick(v.getContext(), v, message);
            }
        });
        contentHolder.itemView.setOnLongClickListener(v -> listener != null && listener.onMessageLongClick(v.getContext(), v, message));
    }
}
