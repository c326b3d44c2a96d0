// Stand-in for the plug-in framework's service type (the program that loads plug-ins isn't here): BasePluginService
// implements it and overrides only Service's own members.
package pluginapi;

public interface PluginServiceHost {
}
