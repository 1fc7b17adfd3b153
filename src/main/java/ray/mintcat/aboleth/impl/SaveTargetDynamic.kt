/*
 * Sets up the node after save. An optional "target" child is handled by SaveTargetArgument, while
 * stopping at this node runs SaveSelfExecutor for the sender.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

object SaveTargetDynamic : (CommandComponentDynamic) -> Unit {
    override fun invoke(dynamicComponent: CommandComponentDynamic) {
        dynamicComponent.dynamic("target") {
            SaveTargetArgument.invoke(this)
        }
        dynamicComponent.execute<CommandSender>(SaveSelfExecutor)
    }

}
