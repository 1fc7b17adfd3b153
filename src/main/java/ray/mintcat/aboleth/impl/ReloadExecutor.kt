/*
 * Reloads configuration when the reload subcommand runs.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.Aboleth
import ray.mintcat.aboleth.impl.rank.Rank
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

object ReloadExecutor : (CommandSender, CommandContext<CommandSender>, String) -> Unit {
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        // The main plugin config and the rank config are reloaded in turn, and the confirmation is
        // sent only after both reload calls return.
        Aboleth.config.reload()
        Rank.config.reload()
        info(sender, "\u914d\u7f6e\u6587\u4ef6\u91cd\u8f7d\u5b8c\u6bd5!")
    }

}
