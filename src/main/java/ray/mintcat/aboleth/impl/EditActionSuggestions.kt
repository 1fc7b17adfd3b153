/*
 * Supplies tab completion for the edit action argument. It flattens the action name lists of all
 * AbolethAction constants into one list, so every accepted name is offered, whatever the sender or
 * context.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAction
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

internal object EditActionSuggestions : (CommandSender, CommandContext<CommandSender>) -> List<String>? {
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>): List<String>? {
        val list = ArrayList<String>()
        AbolethAction.values().asSequence().map { it.action }.forEach { list.addAll(it) }
        return list
    }
}
