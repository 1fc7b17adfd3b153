/*
 * Holds one player-scoped task whose eval fills each action line's <player> and <server>
 * placeholders and passes the lines to TaskManager for that player.
 */
package ray.mintcat.aboleth.impl.task.data

import org.bukkit.entity.Player
import ray.mintcat.aboleth.Aboleth
import ray.mintcat.aboleth.impl.task.TaskManager
import ray.mintcat.aboleth.taboolib.common.platform.function.submit

data class PlayerTask(
    val id: String,
    val period: Long,
    val action: List<String>,
){
    fun eval(player: Player){
        // submit hands the TaskManager call to a scheduled task instead of running it inside eval.
        submit {
            TaskManager.eval(action.map { it.replace("<player>", player.name) }.map { it.replace("<server>", Aboleth.server.toString()) }, player)
        }
    }
}
