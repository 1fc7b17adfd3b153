/*
 * Lists another holder's variables. The first argument is taken as a name and resolved to a UUID,
 * and that UUID's data is printed in key order, like the self listing.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.error
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

internal object ListTargetExecute : (CommandSender, CommandContext<CommandSender>, String) -> Unit {
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        // If the name can't be resolved, toUUID returns null. In that case the sender gets an
        // error and no data is read.
        val target = AbolethAPI.toUUID(context.argument(0))
        val targetName = context.argument(0)
        if (target == null) {
            error(sender, "目标 &f$targetName&7 不存在")
            return
        }
        val container = AbolethAPI.getData(target)
        info(sender, "&f$targetName &7的变量列表:")
        // Entries are sorted by key, and any entry whose value is the string "null" is skipped, as
        // in ListSelfExecute.
        container.source.toSortedMap().forEach { (key, value) ->
            if (value != "null") {
                info(sender, " &8- &7$key:&f $value")
            }
        }
    }
}
