/*
 * Refreshes the sender's own variable container when update is run with only a key.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.impl.database.updateAbolethContainer
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext
import ray.mintcat.aboleth.uniqueId

internal object UpdateExecute : (CommandSender, CommandContext<CommandSender>, String) -> Unit{
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        sender.info("变量已更新")
        // The key argument is never read: the whole container for the sender's UUID is updated,
        // and the confirmation above is sent before this call.
        sender.uniqueId().updateAbolethContainer()
    }
}
