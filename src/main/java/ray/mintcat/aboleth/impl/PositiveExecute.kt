/*
 * Prints a ranking of the server's stored values for one key in 正序 order. The count comes from the
 * typed number and the key from the preceding argument.
 */
package ray.mintcat.aboleth.impl

import java.util.UUID
import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.Aboleth
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

internal object PositiveExecute : (CommandSender, CommandContext<CommandSender>, String) -> Unit {
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        val target = Aboleth.server
        // If the text doesn't parse as an Int, the count is 1. For example, "abc" gives 1 and "5"
        // gives 5.
        val num = context.argument(0).toIntOrNull() ?: 1
        info(sender, "关于${context.argument(-1)}的排序[正序]:")
        // Data is read from Aboleth.server, not from the sender. Each pair's first element is
        // parsed as a UUID string to get a user name, and the printed index starts at 0.
        AbolethAPI.getLimit(target, context.argument(-1), num, true).forEachIndexed { index, pair ->
            info(sender, "$index: ${AbolethAPI.getUserName(UUID.fromString(pair.first))} -> ${pair.second}")
        }
    }
}
