// Stands in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, WATER, TNT, DISPENSER, FLINT_AND_STEEL
}
