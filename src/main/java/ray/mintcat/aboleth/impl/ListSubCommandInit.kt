/*
 * Builds the list subcommand. With no argument it lists the sender's own variables, and with a
 * target it lists that target's.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

// list 子命令0参数
internal object ListSubCommandInit : (CommandComponent) -> Unit {
    override fun invoke(subCommand: CommandComponent) {
        subCommand.apply {
            // The target argument and its handling come from ListTargetInit. When the command ends
            // before a target, the execute below runs.
            dynamic(comment = "target") {
                ListTargetInit(this)
            }
            // 玩家输出自身的变量
            execute<CommandSender>(ListSelfExecute)
        }
    }
}
