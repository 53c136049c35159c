// Stand-in of the server API, not the real one: a decoded server icon.
package org.bukkit.util;

import java.awt.image.BufferedImage;

/**
 * Bukkit's CachedServerIcon is an interface.
 */
public record CachedServerIcon(BufferedImage image) {}
