// Stand-in for the RongCloud IMKit's ConversationListViewModel: the current user's conversations as live
// data, pinned first and then newest first, refreshed on every change in the IM client.
package io.rong.imkit.conversationlist.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListViewModel {
    private final MutableLiveData<List<BaseUiConversation>> conversations = new MutableLiveData<>();
    private final Runnable observer = this::refresh;

    public ConversationListViewModel() {
        RongIMClient.getInstance().addStoreObserver(observer);
        refresh();
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() {
        return conversations;
    }

    public void refresh() {
        List<BaseUiConversation> list = new ArrayList<>();
        for (Conversation c : RongIMClient.getInstance().getConversationList()) list.add(new BaseUiConversation(c));
        conversations.setValue(list);
    }

    public void release() {
        RongIMClient.getInstance().removeStoreObserver(observer);
    }
}
