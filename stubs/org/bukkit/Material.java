// Stand-in for the Bukkit API (not served here): item types.
package org.bukkit;

public enum Material {
	WRITTEN_BOOK
}
