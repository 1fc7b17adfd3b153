/*
 * Offers Command.playerList, the same list ReverseSuggestion returns, as tab-completion candidates
 * for the save target argument, without filtering.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

object SaveTargetSuggestion : (CommandSender, CommandContext<CommandSender>) -> List<String>? {

    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>): List<String>? {
        return Command.playerList
    }

}
