/*
 * Sets up the target node that follows a key in the get command.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

// get key player 执行
internal object GetTargetInit : (CommandComponentDynamic) -> Unit {
    override fun invoke(dynamic: CommandComponentDynamic) {
        dynamic.apply {
            // Player names for tab completion come from PlayerSuggestion. Running the node calls
            // GetTargetExecute.
            suggestion<CommandSender>(true, PlayerSuggestion)
            execute<CommandSender>(GetTargetExecute)
        }
    }
}
