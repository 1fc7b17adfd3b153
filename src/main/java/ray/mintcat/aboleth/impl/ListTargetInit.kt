/*
 * Sets up the target node of the list command. It offers name suggestions, and running it calls
 * ListTargetExecute.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

// list target 参数 输出目标的全部变量
internal object ListTargetInit : (CommandComponentDynamic) -> Unit {
    override fun invoke(dynamic: CommandComponentDynamic) {
        dynamic.apply {
            // ListTargetSuggestion supplies the completions for the target name.
            suggestion<CommandSender>(true, ListTargetSuggestion)
            execute(ListTargetExecute)
        }
    }
}
