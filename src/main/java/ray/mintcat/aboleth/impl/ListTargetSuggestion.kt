/*
 * Supplies completions for the list target by returning Command.playerList. The sender and context
 * are ignored.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

internal object ListTargetSuggestion : (CommandSender, CommandContext<CommandSender>) -> List<String>? {
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>): List<String>? {
        return Command.playerList
    }
}
