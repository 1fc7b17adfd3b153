/*
 * Sets up the limit node so that tab completion comes from PlayerSuggestion and running the
 * command at this depth is handled by PositiveExecute.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

object PositiveLimitArgument : (CommandComponentDynamic) -> Unit {

    override fun invoke(dynamicComponent: CommandComponentDynamic) {
        dynamicComponent.suggestion<CommandSender>(true, PlayerSuggestion)
        dynamicComponent.execute<CommandSender>(PositiveExecute)
    }

}
