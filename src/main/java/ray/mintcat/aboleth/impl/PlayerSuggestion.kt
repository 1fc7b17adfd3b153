/*
 * Gives get targets their completions by returning Command.playerList, whatever the sender or
 * context.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

internal object PlayerSuggestion: (CommandSender, CommandContext<CommandSender>) -> List<String>? {
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>): List<String>? {
        return Command.playerList
    }
}
