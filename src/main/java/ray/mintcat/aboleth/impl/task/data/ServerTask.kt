/*
 * Describes a periodic task with three action lists. Player lines run once for each online player.
 * Server lines run once through a chosen player. Must lines go to the console as commands even
 * when nobody is online.
 */
package ray.mintcat.aboleth.impl.task.data

import org.bukkit.Bukkit
import ray.mintcat.aboleth.Aboleth
import ray.mintcat.aboleth.impl.task.TaskManager

data class ServerTask(
    val id: String,
    val period: Long,
    val playerAction: List<String> = ArrayList(),
    val serverAction: List<String> = ArrayList(),
    val mustAction: List<String> = ArrayList(),
) {

    fun eval(){
            Bukkit.getOnlinePlayers().forEach {
                TaskManager.eval(playerAction.map { action -> action.replace("<player>", it.name)}.map { it.replace("<server>", Aboleth.server.toString()) }, it)
            }
            // server actions run once, through one random online player
            if (Bukkit.getOnlinePlayers().isNotEmpty()) {
                // The emptiness check above is required because random() throws
                // NoSuchElementException on an empty collection.
                Bukkit.getOnlinePlayers().random()?.let { player ->
                    TaskManager.eval(serverAction.map { it.replace("<server>", Aboleth.server.toString()) }, player)
                }
            }
            mustAction.forEach {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), it.replace("<server>", Aboleth.server.toString()))
            }
    }

}
