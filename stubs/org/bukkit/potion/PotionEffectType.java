// Stand-in for the Minecraft server's API.
package org.bukkit.potion;

public enum PotionEffectType {
	REGENERATION, ABSORPTION
}
