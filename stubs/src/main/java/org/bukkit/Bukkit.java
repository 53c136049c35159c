// Stand-in of the server API, not the real one: only the profile factory the plug-in reaches by reflection.
package org.bukkit;

import java.util.UUID;

import com.destroystokyo.paper.profile.PlayerProfile;

public final class Bukkit {

    private Bukkit() {}

    /**
     * No null check here; Paper rejects a null id with a blank name.
     */
    public static PlayerProfile createProfile(UUID id, String name) { return new PlayerProfile(id, name); }
}
