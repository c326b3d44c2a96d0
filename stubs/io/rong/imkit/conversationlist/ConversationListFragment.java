// Stand-in for the RongCloud IMKit's ConversationListFragment: the list of the current user's
// conversations. A tap opens the chat and a portrait tap goes to the app's behaviour listener first.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    protected ConversationListViewModel mConversationListViewModel;
    private final List<BaseUiConversation> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_conversationlist_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made with new and not through a ViewModelProvider as in the kit's own fragment, so it is
        // built again with each view and released in onDestroyView.
        mConversationListViewModel = new ConversationListViewModel();
        RecyclerView list = view.findViewById(R.id.rc_conversation_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.Adapter<ViewHolder> adapter = new Adapter();
        list.setAdapter(adapter);
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), conversations -> {
            items.clear();
            items.addAll(conversations);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mConversationListViewModel != null) mConversationListViewModel.release();
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private final ProviderManager<BaseUiConversation> providers = RongConfigCenter.conversationListConfig().getProviderManager();

        @Override
        public int getItemViewType(int position) {
            return providers.indexOf(items.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < 0) return new ViewHolder(parent.getContext(), new View(parent.getContext()));
            return providers.getProviders().get(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type < 0) return;
            BaseUiConversation item = items.get(position);
            IViewProvider<BaseUiConversation> provider = providers.getProviders().get(type);
            provider.bindViewHolder(holder, item, position, items, (clickType, data) -> { });
            ConversationListBehaviorListener listener = IMCenter.getConversationListBehaviorListener();
            Conversation c = item.mCore;
            holder.itemView.setOnClickListener(v -> {
                if (listener == null || !listener.onConversationClick(v.getContext(), v, item)) {
                    RongIM.getInstance().startConversation(v.getContext(), c.getConversationType(), c.getTargetId(), c.getConversationTitle());
                }
            });
            // A long press does nothing unless the app's listener takes it, unlike the kit's own
            // list, which then offers actions on the conversation such as pinning or deleting it.
            holder.itemView.setOnLongClickListener(v -> listener != null && listener.onConversationLongClick(v.getContext(), v, item));
            View portrait = holder.getView(R.id.rc_conversation_portrait);
            if (portrait != null) {
                portrait.setOnClickListener(v -> {
                    if (listener == null || !listener.onConversationPortraitClick(v.getContext(), c.getConversationType(), c.getTargetId())) {
                        holder.itemView.performClick();
                    }
                });
                portrait.setOnLongClickListener(v -> listener != null && listener.onConversationPortraitLongClick(v.getContext(), c.getConversationType(), c.getTargetId()));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
