/*
 * Supplies tab-completion candidates for the reverse limit argument by returning the shared
 * Command.playerList as it is, without filtering by what was typed.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

object ReverseSuggestion : (CommandSender, CommandContext<CommandSender>) -> List<String>? {

    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>): List<String>? {
        return Command.playerList
    }

}
