package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

// edittemp <key> <value> <action> <target>: edit, kept in memory until save
internal object EditTempDynamicBody : (CommandComponent) -> Unit {
    override fun invoke(subCommand: CommandComponent) {
        subCommand.editArguments { dynamic("target") { editTarget(withDefault = false, save = false) } }
    }
}
