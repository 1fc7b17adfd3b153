/*
 * Adds the key argument to the set subcommand, and SetKeyDynamic builds the value level beneath
 * it.
 */
package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

internal object SetSubCommand : (CommandComponent) -> Unit{
    override fun invoke(subCommand: CommandComponent) {
        subCommand.dynamic(comment = "key") { SetKeyDynamic(this) }
    }
}
