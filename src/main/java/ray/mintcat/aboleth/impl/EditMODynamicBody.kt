package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

// editmo <key> <value> <action>: edit for every online player
internal object EditMODynamicBody : (CommandComponent) -> Unit {
    override fun invoke(subCommand: CommandComponent) {
        subCommand.editArguments { editOnline(save = true) }
    }
}
