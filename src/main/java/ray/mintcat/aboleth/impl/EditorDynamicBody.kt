package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

// editor <key> <value> <action> <default> <target>: edit from default where the key is missing
internal object EditorDynamicBody : (CommandComponent) -> Unit {
    override fun invoke(subCommand: CommandComponent) {
        subCommand.editArguments { dynamic("default") { dynamic("target") { editTarget(withDefault = true, save = true) } } }
    }
}
