/*
 * Configures set's value argument: the command may end here and change the sender's own variable,
 * or go on to a target name.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

internal object SetValueDynamic : (CommandComponentDynamic) -> Unit{
    override fun invoke(dynamic: CommandComponentDynamic) {
        dynamic.dynamic(comment = "target") { SetTargetDynamic(this) }
        dynamic.execute<CommandSender>(SetValueExecute)
    }
}
