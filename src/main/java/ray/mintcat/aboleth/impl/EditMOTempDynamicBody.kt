package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

// editmotemp <key> <value> <action>: editmo, kept in memory until save
internal object EditMOTempDynamicBody : (CommandComponent) -> Unit {
    override fun invoke(subCommand: CommandComponent) {
        subCommand.editArguments { editOnline(save = false) }
    }
}
