/*
 * Builds the get subcommand tree. Its only child is a dynamic key argument, and GetKeyInit fills
 * in that argument's nodes.
 */
package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

// get 子命令0参数
internal object GetSubCommandInit : (CommandComponent) -> Unit {
    override fun invoke(subCommand: CommandComponent) {
        subCommand.apply {
            dynamic(comment = "key") {
                GetKeyInit(this)
            }
        }
    }
}
