/*
 * Describes a task keyed by a time string with the same three-stage flow: player lines run per
 * online player, server lines run once through a random player, and must lines run as console
 * commands.
 */
package ray.mintcat.aboleth.impl.task.data

import org.bukkit.Bukkit
import ray.mintcat.aboleth.Aboleth
import ray.mintcat.aboleth.impl.task.TaskManager

data class TimeTask(
    val id: String,
    val time: String,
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
            Bukkit.getOnlinePlayers().random()?.let { player ->
                TaskManager.eval(serverAction.map { it.replace("<server>", Aboleth.server.toString()) }, player)
            }
        }
        // Must lines only get <server> replaced, so any <player> placeholder in them reaches the
        // console as literal text.
        mustAction.forEach {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), it.replace("<server>", Aboleth.server.toString()))
        }
    }

}
