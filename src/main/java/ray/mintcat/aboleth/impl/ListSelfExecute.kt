/*
 * Prints every variable belonging to the sender, found by the sender's unique id.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext
import ray.mintcat.aboleth.uniqueId

internal object ListSelfExecute : (CommandSender, CommandContext<CommandSender>, String) -> Unit {
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        val container = AbolethAPI.getData(uniqueId(sender))
        info(sender, "你的变量列表:")
        // toSortedMap orders entries by key, so the listing comes out sorted. Entries whose value
        // is the literal string "null" are left out.
        container.source.toSortedMap().forEach { (key, value) ->
            if (value != "null") {
                info(sender, " &8- &7$key:&f $value")
            }
        }
    }
}
