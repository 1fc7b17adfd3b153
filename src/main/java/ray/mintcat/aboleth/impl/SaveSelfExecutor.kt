/*
 * Saves the sender's own stored variables when the save command is given no target.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.impl.database.saveAbolethContainer
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext
import ray.mintcat.aboleth.uniqueId

object SaveSelfExecutor : (CommandSender, CommandContext<CommandSender>, String) -> Unit {

    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        info(sender,"\u53d8\u91cf\u5df2\u4fdd\u5b58")
        // uniqueId maps the sender to an id, and that id's container is written through
        // saveAbolethContainer after the message has already been sent.
        uniqueId(sender).saveAbolethContainer()
    }

}
