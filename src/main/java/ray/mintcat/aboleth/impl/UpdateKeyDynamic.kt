/*
 * Configures update's key argument: ending here refreshes the sender's container through
 * UpdateExecute, while a further target argument is handled by UpdateTargetDynamic.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

internal object UpdateKeyDynamic : (CommandComponentDynamic) -> Unit{
    override fun invoke(dynamic: CommandComponentDynamic) {
        dynamic.dynamic(comment = "target") {UpdateTargetDynamic(this)}
        dynamic.execute<CommandSender>(UpdateExecute)
    }
}
