// Stand-in for Bukkit's Player: a command sender with an id, as far as the plug-in needs.
package org.bukkit.entity

import java.util.UUID
import org.bukkit.OfflinePlayer
import org.bukkit.command.CommandSender

interface Player : CommandSender, OfflinePlayer {
    override val name: String
    val uniqueId: UUID
    val isOnline: Boolean
}
