/*
 * Saves the stored variables of a named player, turning the typed name into a UUID through
 * AbolethAPI.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.error
import ray.mintcat.aboleth.impl.database.saveAbolethContainer
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

object SaveTargetExecutor : (CommandSender, CommandContext<CommandSender>, String) -> Unit {

    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>, argument: String) {
        val target = AbolethAPI.toUUID(context.argument(0))
        // A name that toUUID cannot resolve gives null; the sender then gets an error and nothing
        // is saved.
        if(target == null){
            error(sender,"\u76ee\u6807 &f${context.argument(0)}&7 \u4e0d\u5b58\u5728")
        }else{
            // The save runs before the confirmation, so the message is sent only once the call
            // returns.
            target.saveAbolethContainer()
            info(sender,"&f${context.argument(0)} &7\u7684 \u53d8\u91cf\u5df2\u66f4\u65b0")
        }
    }

}
