/*
 * Refreshes the variable container of a named target rather than the sender, after resolving the
 * name to a UUID.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.error
import ray.mintcat.aboleth.impl.database.updateAbolethContainer
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

internal object UpdateTargetExecute : (CommandSender, CommandContext<CommandSender>, String) -> Unit{
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        // argument(0) is the target name; the key argument before it is not used.
        val uuid = AbolethAPI.toUUID(context.argument(0))
        // A name that cannot be resolved reports an error and returns without updating anything.
        if (uuid == null) {
            sender.error("目标 &f${context.argument(0)}&7 不存在")
            return
        }
        // Unlike UpdateExecute, the reply here is sent only after the update call.
        uuid.updateAbolethContainer()
        sender.info("&f${context.argument(0)} &7的 变量已更新")
    }
}
