/*
 * Configures update's target argument, offering player names as suggestions and running
 * UpdateTargetExecute.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

internal object UpdateTargetDynamic: (CommandComponentDynamic) -> Unit{
    override fun invoke(dynamic: CommandComponentDynamic) {
        // With uncheck = true, any typed name is accepted here, so names that cannot be resolved
        // fail later in the executor's UUID check.
        dynamic.suggestion<CommandSender>(uncheck = true, function = UpdateTargetSuggestion)
        dynamic.execute<CommandSender>(UpdateTargetExecute)
    }
}
