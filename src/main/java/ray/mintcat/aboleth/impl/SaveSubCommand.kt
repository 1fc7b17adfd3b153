package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

internal object SaveSubCommand : (CommandComponent) -> Unit {
    override fun invoke(subCommand: CommandComponent) {
        // Adds the key argument; its children and executor come from SaveTargetDynamic.
        subCommand.dynamic(comment = "key") { SaveTargetDynamic(this) }
    }
}
