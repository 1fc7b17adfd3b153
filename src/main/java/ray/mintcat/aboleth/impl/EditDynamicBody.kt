/*
 * Sets up the last level of the edit command, the target argument. It suggests player names and,
 * on execution, reads target, action, value and key from the argument chain, applies the edit and
 * reports the result.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.error
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic
import ray.mintcat.aboleth.taboolib.common.platform.function.submit

internal object EditDynamicBody : (CommandComponentDynamic) -> Unit {
    override fun invoke(dynamic: CommandComponentDynamic) {
        dynamic.suggestion<CommandSender>(true) { sender, context -> Command.playerList }
        dynamic.execute<CommandSender> target@{ sender, context, argument ->
            val target = AbolethAPI.toUUID(context.argument(0)) ?: return@target error(sender, "目标 &f${context.argument(0)}&7 不存在")
            // Offsets count back from the target: -1 is action, -2 value, -3 key.
            val action = AbolethAPI.toAction(context.argument(-1)) ?: return@target error(sender, "动作 &f${context.argument(-1)}&7 不存在")
            // Arguments are split on spaces, so "<p>" in the value stands for a space.
            val info = AbolethAPI.toInfo(target, context.argument(-2).replace("<p>", " "))
            val key = context.argument(-3)
            AbolethAPI.edit(target, key, action, info)
            // The confirmation reads the value back two ticks later, with "null" as the fallback.
            submit(delay = 2L) {
                info(sender, "&f${context.argument(0)} &7的 &f$key &7变量设置为 &f${AbolethAPI.get(target, key, "null")}")
            }
        }
    }
}
