// Stand-in for the RongCloud IMKit's ConversationFragment: the chat screen of the conversation named by the
// activity's intent (extras targetId and ConversationType). It lists the conversation's messages, sends
// the text typed in the RongExtension bar, and marks the conversation read while it is shown.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    protected MessageListAdapter mAdapter = new MessageListAdapter();
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private RecyclerView messageList;
    private final Runnable storeObserver = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            targetId = intent.getStringExtra("targetId");
            String type = intent.getStringExtra("ConversationType");
            if (type != null) conversationType = Conversation.ConversationType.valueOf(type);
        }
        messageList = view.findViewById(R.id.rc_message_list);
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        messageList.setAdapter(mAdapter);
        RongExtension extension = view.findViewById(R.id.rc_extension);
        extension.setOnSendListener(text -> {
            Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
            RongIM.getInstance().sendMessage(message, null, null, null);
        });
        RongIMClient.getInstance().addStoreObserver(storeObserver);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().removeStoreObserver(storeObserver);
    }

    private void refresh() {
        if (targetId == null || getView() == null) return;
        if (isResumed()) RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        // Each refresh reads the whole history again in one call, whereas IMKit's chat screen
        // loads the history page by page.
        mAdapter.setMessages(RongIMClient.getInstance().getHistoryMessages(conversationType, targetId));
        if (mAdapter.getItemCount() > 0) messageList.scrollToPosition(mAdapter.getItemCount() - 1);
    }
}
