/*
 * Stores a variable for the sender itself when set ends at the value argument.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext
import ray.mintcat.aboleth.uniqueId

internal object SetValueExecute : (CommandSender, CommandContext<CommandSender>, String) -> Unit{
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        // "<p>" in the value stands for a space
        val info = AbolethAPI.toInfo(sender.uniqueId(),context.argument(0).replace("<p>"," "))
        // At this level argument(0) is the value and argument(-1) the key, so "set coins 5" stores
        // 5 under coins for the sender.
        AbolethAPI.set(sender.uniqueId(),context.argument(-1),info)
        sender.info("你的 &f${context.argument(-1)} &7变量为 &f$info")
    }
}
