// Stand-in for the RongCloud IMKit's MessageItemProviderConfig: how the chat list lays out one provider's
// messages (portraits shown, or centred with none).
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean centerInHorizontal = false;
}
