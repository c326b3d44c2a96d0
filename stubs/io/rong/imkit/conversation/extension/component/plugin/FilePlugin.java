// Stand-in for the RongCloud IMKit's FilePlugin: the "send a file" entry of the input bar's board.
package io.rong.imkit.conversation.extension.component.plugin;

public class FilePlugin implements IPluginModule {
}
