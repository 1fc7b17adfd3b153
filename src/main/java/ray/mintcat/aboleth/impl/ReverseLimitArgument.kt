/*
 * Sets up the reverse limit node: tab completion comes from ReverseSuggestion, and running the
 * command there calls ReverseExecutor, which reads the limit and the key.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

object ReverseLimitArgument : (CommandComponentDynamic) -> Unit {

    override fun invoke(dynamicComponent: CommandComponentDynamic) {
        dynamicComponent.suggestion<CommandSender>(true, ReverseSuggestion)
        dynamicComponent.execute<CommandSender>(ReverseExecutor)
    }

}
