/*
 * Entry point for the positive branch: adds a "key" dynamic node whose children PositiveKeyDynamic
 * builds, forming a key-then-limit chain.
 */
package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

object PositiveSubCommand : (CommandComponent) -> Unit {

    override fun invoke(subCommand: CommandComponent) {
        subCommand.dynamic("key") {
            PositiveKeyDynamic.invoke(this)
        }
    }

}
