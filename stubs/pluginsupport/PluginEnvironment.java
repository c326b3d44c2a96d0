// Stand-in for the plug-in framework's environment (the program that loads plug-ins isn't here): BasePluginFragmentActivity
// only holds a field of this type.
package pluginsupport;

public class PluginEnvironment {
}
