// Stand-in of the server API, not the real one: marks a listener method that takes fired events.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * No priority or ignoreCancelled here, unlike Bukkit.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {}
