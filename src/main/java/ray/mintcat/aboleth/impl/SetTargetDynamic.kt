/*
 * Configures the target argument that may follow the value in set, giving it name suggestions and
 * the executor that writes to another player.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

internal object SetTargetDynamic : (CommandComponentDynamic) -> Unit{
    override fun invoke(dynamic: CommandComponentDynamic) {
        // With uncheck = true, input is not limited to the suggested names, so an unknown name
        // still reaches SetTargetExecute's check.
        dynamic.suggestion<CommandSender>(uncheck = true, function = SetTargetSuggestion)
        dynamic.execute<CommandSender>(SetTargetExecute)
    }
}
