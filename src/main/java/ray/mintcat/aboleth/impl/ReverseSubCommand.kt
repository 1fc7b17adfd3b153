/*
 * Entry point for the reverse branch: adds a "key" dynamic node whose children ReverseKeyDynamic
 * builds, forming a key-then-limit chain.
 */
package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

object ReverseSubCommand : (CommandComponent) -> Unit {

    override fun invoke(subCommand: CommandComponent) {
        subCommand.dynamic("key") {
            ReverseKeyDynamic.invoke(this)
        }
    }

}
