/*
 * Sets up the target node: tab completion comes from SaveTargetSuggestion, and running the command
 * with a target calls SaveTargetExecutor to save that player.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

object SaveTargetArgument : (CommandComponentDynamic) -> Unit {

    override fun invoke(dynamicComponent: CommandComponentDynamic) {
        dynamicComponent.suggestion<CommandSender>(true, SaveTargetSuggestion)
        dynamicComponent.execute<CommandSender>(SaveTargetExecutor)
    }

}
