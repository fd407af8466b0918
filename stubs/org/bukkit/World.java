// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
	String getName();

	long getTime();

	void setTime(long time);

	int getHighestBlockYAt(Location location);

	Entity spawnEntity(Location location, EntityType type);
}
