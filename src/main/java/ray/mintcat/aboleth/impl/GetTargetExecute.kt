/*
 * Handles "get <key> <player>": resolves the name with toUUID, so "server" or an online player. An
 * unknown name becomes an error line. Otherwise it prints the target's value, or 不存在 when the key
 * is unset.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.error
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

// get key player 输出目标的变量
internal object GetTargetExecute : (CommandSender, CommandContext<CommandSender>, String) -> Unit {
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        // Argument 0 is the target's name and -1 the key.
        val target = AbolethAPI.toUUID(context.argument(0)) ?: return error(sender, "目标 &f${context.argument(0)}&7 不存在")
        // The read goes through AbolethAPI.get, which loads the container from the database on
        // first use.
        info(sender, "&f${context.argument(0)} &7的 &f${context.argument(-1)} &7变量为 &f${
            AbolethAPI[target, context.argument(-1), "不存在"]
        }")
    }
}
