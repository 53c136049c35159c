// Stand-in of the server API, not the real one: a player shown in the hover sample of a ping.
package com.destroystokyo.paper.profile;

import java.util.UUID;

/**
 * Paper's PlayerProfile is an interface, not a record.
 */
public record PlayerProfile(UUID id, String name) {}
