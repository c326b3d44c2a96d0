/*
 * Customises the IMKit extension panel by taking the default plugin list for a conversation and
 * dropping the file and image plugins before returning it.
 */
package com.valmelor;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

/**
 * 自定义的扩展功能模块配置。融云 IMKit
 */
public class MyExtensionConfig extends DefaultExtensionConfig {

    /**
     * 扩展功能栏中的扩展项，去掉默认的“文件”和“图片”扩展项。
     *
     * @param conversationType 会话 {@link Conversation.ConversationType}
     * @param targetId         会话 ID
     * @return IPluginModule 实例集合 {@link IPluginModule}
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        // Removing through the ListIterator avoids the ConcurrentModificationException that
        // list.remove inside the loop would raise; the list from the superclass must support
        // removal, and every other plugin keeps its order.
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);
        ListIterator li = pluginModules.listIterator();
        while (li.hasNext()) {
            IPluginModule pluginModulesii = (IPluginModule) li.next();
            if (pluginModulesii instanceof FilePlugin) {
                li.remove();
            }
            if (pluginModulesii instanceof ImagePlugin) {
                li.remove();
            }

        }

        return pluginModules;
    }

}
