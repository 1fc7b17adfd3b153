package ray.mintcat.aboleth.impl

import java.util.UUID
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.error
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

/**
 * Adds the key, value and action nodes that the edit variants share, the action node offering
 * every alias, and hands the action node to [then].
 */
internal fun CommandComponent.editArguments(then: CommandComponentDynamic.() -> Unit) {
    dynamic("key") {
        dynamic("value") {
            dynamic("action") {
                suggestion<CommandSender>(true, EditActionSuggestions)
                then()
            }
        }
    }
}

/**
 * Edits each target as edit does, with the action, value and key typed [back], [back] - 1 and
 * [back] - 2 words before the node that runs. Null, after telling the sender, for an unknown
 * action.
 */
internal fun editTargets(
    sender: CommandSender, context: CommandContext<CommandSender>, targets: Collection<UUID>,
    back: Int, default: String, save: Boolean
): List<String>? {
    val action = AbolethAPI.toAction(context.argument(back))
        ?: return null.also { error(sender, "动作 &f${context.argument(back)}&7 不存在") }
    return targets.map {
        // "<p>" stands for a space
        val info = AbolethAPI.toInfo(it, context.argument(back - 1).replace("<p>", " "))
        AbolethAPI.edit(it, context.argument(back - 2), action, info, default, save)
    }
}

/** The target node of edittemp and editor; with [withDefault], the word before it is the default. */
internal fun CommandComponentDynamic.editTarget(withDefault: Boolean, save: Boolean) {
    suggestion<CommandSender>(true, PlayerSuggestion)
    execute<CommandSender> { sender, context, _ ->
        val target = AbolethAPI.toUUID(context.argument(0)) ?: return@execute error(sender, "目标 &f${context.argument(0)}&7 不存在")
        val back = if (withDefault) -2 else -1
        val default = if (withDefault) context.argument(-1) else "0"
        val result = editTargets(sender, context, listOf(target), back, default, save)?.single() ?: return@execute
        info(sender, "&f${context.argument(0)} &7的 &f${context.argument(back - 2)} &7变量设置为 &f$result")
    }
}

/** Runs the edit for every online player at the action node of editmo and editmotemp. */
internal fun CommandComponentDynamic.editOnline(save: Boolean) {
    execute<CommandSender> { sender, context, _ ->
        val results = editTargets(sender, context, Bukkit.getOnlinePlayers().map { it.uniqueId }, 0, "0", save) ?: return@execute
        info(sender, "已修改 &f${results.size} &7名在线玩家的 &f${context.argument(-2)} &7变量")
    }
}
