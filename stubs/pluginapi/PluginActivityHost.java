// Stand-in for the plug-in framework's activity type (the program that loads plug-ins isn't here): BasePluginFragmentActivity
// implements it and overrides only Activity's own members.
package pluginapi;

public interface PluginActivityHost {
}
