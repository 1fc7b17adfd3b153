// Stand-in for Bukkit's OfflinePlayer: only what the plug-in reads.
package org.bukkit

interface OfflinePlayer {
    /** The last name the server saw for this player, null for one never seen. */
    val name: String?
}
