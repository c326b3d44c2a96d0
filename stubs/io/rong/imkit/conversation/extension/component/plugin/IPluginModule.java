// Stand-in for the RongCloud IMKit's IPluginModule: an entry of the chat input bar's "+" board.
package io.rong.imkit.conversation.extension.component.plugin;

public interface IPluginModule {
}
