/*
 * Stores a variable for a named target rather than the sender, when set is given a key, a value
 * and a target.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.error
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

internal object SetTargetExecute : (CommandSender, CommandContext<CommandSender>, String) -> Unit{
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        // Argument offsets count back from the target: 0 is the target, -1 the value and -2 the
        // key, so for "set coins 5 Steve" they are Steve, 5 and coins.
        val uuid = AbolethAPI.toUUID(context.argument(0))
        // A name that toUUID cannot resolve stops here with an error, before anything is converted
        // or stored.
        if (uuid == null) {
            sender.error("目标 &f${context.argument(0)}&7 不存在")
            return
        }
        // "<p>" in the value stands for a space
        val info = AbolethAPI.toInfo(uuid,context.argument(-1).replace("<p>"," "))
        AbolethAPI.set(uuid,context.argument(-2),info)
        sender.info("&f${context.argument(0)} &7的 &f${context.argument(-2)} &7变量设置为 &f$info")
    }
}
