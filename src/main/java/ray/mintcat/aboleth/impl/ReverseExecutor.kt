/*
 * Prints a ranking for one key in reverse order. It asks AbolethAPI for up to a limit of entries
 * stored against the server target, then lists each holder's name and value.
 */
package ray.mintcat.aboleth.impl

import java.util.UUID
import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.Aboleth
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

object ReverseExecutor : (CommandSender, CommandContext<CommandSender>, String) -> Unit {

    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        val target = Aboleth.server
        // Limit text that does not parse as an Int falls back to 1, so "abc" gives 1 and "5" gives
        // 5.
        val limit = context.argument(0).toIntOrNull() ?: 1
        info(sender, "\u5173\u4e8e${context.argument(-1)}\u7684\u6392\u5e8f[\u5012\u5e8f]:")
        // Each pair's first element must be a UUID string, or UUID.fromString throws. The index
        // starts at 0, so the first entry prints as "0:".
        AbolethAPI.getLimit(target, context.argument(-1), limit, false).forEachIndexed { index, pair ->
            val uuid = UUID.fromString(pair.first)
            info(sender, "$index: ${AbolethAPI.getUserName(uuid)} -> ${pair.second.toDouble()}")
        }
    }

}
