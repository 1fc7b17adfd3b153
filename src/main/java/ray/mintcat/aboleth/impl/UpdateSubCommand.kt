/*
 * Adds the key argument to the update subcommand, and UpdateKeyDynamic builds the levels below it.
 */
package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

internal object UpdateSubCommand : (CommandComponent) -> Unit {
    override fun invoke(subCommand: CommandComponent) {
        subCommand.dynamic(comment = "key") { UpdateKeyDynamic(this) }
    }
}
