// Stand-in for the RongCloud IMKit's chat settings: the message-item providers, first match wins.
package io.rong.imkit.config;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();

    ConversationConfig() {
        providers.add(new TextMessageItemProvider());
        providers.add(new ImageMessageItemProvider());
    }

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(provider);
    }

    public void replaceMessageProvider(Class<?> oldProvider, BaseMessageItemProvider<?> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (oldProvider.isInstance(providers.get(i))) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageProviders() {
        return providers;
    }

    public BaseMessageItemProvider<?> findProvider(MessageContent content) {
        for (BaseMessageItemProvider<?> p : providers) {
            if (p.isMessageViewType(content)) return p;
        }
        return null;
    }

    /** The one-line preview of a message for the conversation list; null when no provider shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Spannable getSummary(Context context, MessageContent content) {
        BaseMessageItemProvider p = content == null ? null : findProvider(content);
        return p == null ? null : p.getSummarySpannable(context, content);
    }
}
