/*
 * Sets up the main command by making the command library build its help output.
 */
package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandBase
import ray.mintcat.aboleth.taboolib.expansion.createHelper

// 主命令生成帮助信息
internal object MainCommandInit : (CommandBase) -> Unit {
    override fun invoke(mainCommand: CommandBase) {
        mainCommand.createHelper()
    }
}
