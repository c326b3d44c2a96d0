// Stand-in for the RongCloud IMKit's ImagePlugin: the "send a picture" entry of the input bar's board.
package io.rong.imkit.conversation.extension.component.plugin;

public class ImagePlugin implements IPluginModule {
}
