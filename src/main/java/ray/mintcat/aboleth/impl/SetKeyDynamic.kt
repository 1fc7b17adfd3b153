/*
 * Builds the level under set's key argument by adding a value argument, whose children and
 * executor come from SetValueDynamic.
 */
package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

internal object SetKeyDynamic : (CommandComponentDynamic) -> Unit{
    override fun invoke(dynamic: CommandComponentDynamic) {
        dynamic.dynamic(comment = "value") { SetValueDynamic(this) }
    }
}
