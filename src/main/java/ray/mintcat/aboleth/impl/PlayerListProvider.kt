/*
 * Builds a list of names: one for each stored container whose player is online, plus "server".
 */
package ray.mintcat.aboleth.impl

import org.bukkit.Bukkit
import ray.mintcat.aboleth.impl.database.AbolethHandler

internal object PlayerListProvider : () -> List<String> {
    override fun invoke(): List<String> {
        val onlinePlayerList = mutableListOf<String>()
        for (uuid in AbolethHandler.playerAbolethContainer.keys()) {
            // Bukkit.getPlayer returns null for a UUID whose player is offline, so those
            // containers are skipped.
            val player = Bukkit.getPlayer(uuid) ?: continue
            onlinePlayerList.add(player.name)
        }
        // 加入 "server"
        onlinePlayerList.add("server")
        return onlinePlayerList
    }
}
