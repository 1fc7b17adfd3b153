/*
 * Supplies tab-completion for update's target argument from the same Command.playerList that set
 * uses, so both commands suggest the same names.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

internal object UpdateTargetSuggestion : (CommandSender, CommandContext<CommandSender>) -> List<String>?{
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>): List<String>? {
        return Command.playerList
    }
}
