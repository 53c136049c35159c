// Stand-in of the server API, not the real one: the plug-in type that registers listeners.
package org.bukkit.plugin;

/**
 * Empty here, unlike Bukkit's full plug-in interface.
 */
public interface Plugin {}
