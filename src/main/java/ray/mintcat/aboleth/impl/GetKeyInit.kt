/*
 * Fills in the get command's key node: either a target follows, or the command ends at the key.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

// get key 参数
internal object GetKeyInit : (CommandComponentDynamic) -> Unit {
    override fun invoke(dynamic: CommandComponentDynamic) {
        dynamic.apply {
            // A typed target goes on to GetTargetInit. Stopping after the key runs GetKeyExecute
            // instead.
            dynamic(comment = "target") {
                GetTargetInit(this)
            }
            execute<CommandSender>(GetKeyExecute)
        }
    }
}
