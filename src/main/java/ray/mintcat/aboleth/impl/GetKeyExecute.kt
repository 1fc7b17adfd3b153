/*
 * Handles the get command when only a key is typed: it reads that key from the sender's own
 * variables and sends the value back to the sender as a chat message.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext
import ray.mintcat.aboleth.uniqueId

//输出key对应值-Exe
internal object GetKeyExecute : (CommandSender, CommandContext<CommandSender>, String) -> Unit {
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        // context.argument(0) is the typed key; "不存在" goes to the AbolethAPI lookup as its third
        // index argument, as the text to show in the value's place.
        info(sender, "你的 &f${context.argument(0)} &7变量为 &f${
            AbolethAPI[uniqueId(sender), context.argument(0), "不存在"]
        }")
    }
}
