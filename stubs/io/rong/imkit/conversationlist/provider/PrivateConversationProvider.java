// Stand-in for the RongCloud IMKit's PrivateConversationProvider: the row of a private conversation in the
// conversation list (portrait, name, preview of the latest message, unread count).
package io.rong.imkit.conversationlist.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class PrivateConversationProvider implements IViewProvider<BaseUiConversation> {

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return item.mCore.getConversationType() == Conversation.ConversationType.PRIVATE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_conversationlist_item, parent, false));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        Conversation c = item.mCore;
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
        String title = c.getConversationTitle();
        if (TextUtils.isEmpty(title)) title = user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : c.getTargetId();
        ((TextView) holder.getView(R.id.rc_conversation_title)).setText(title);
        // Only the title, preview, unread count and portrait are filled here, while the kit's own
        // row also shows the latest message's time and any draft.
        Message latest = c.getLatestMessage();
        CharSequence summary = latest == null ? null : RongConfigCenter.conversationConfig().getSummary(holder.getContext(), latest.getContent());
        ((TextView) holder.getView(R.id.rc_conversation_content)).setText(summary);
        TextView unread = holder.getView(R.id.rc_conversation_unread_count);
        unread.setVisibility(c.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(c.getUnreadMessageCount()));
        String portrait = user == null || user.getPortraitUri() == null ? null : user.getPortraitUri().toString();
        ImageView portraitView = holder.getView(R.id.rc_conversation_portrait);
        RongConfigCenter.featureConfig().getKitImageEngine().loadConversationListPortrait(holder.getContext(), portrait, portraitView, c);
    }
}
