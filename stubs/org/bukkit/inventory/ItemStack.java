// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;

	public ItemStack(Material type) { this.type = java.util.Objects.requireNonNull(type, "Material cannot be null"); }

	public Material getType() { return type; }

	/**
	 * Gives the bare type name, unlike Bukkit's ItemStack{TYPE x N}.
	 */
	@Override
	public String toString() { return type.toString(); }
}
