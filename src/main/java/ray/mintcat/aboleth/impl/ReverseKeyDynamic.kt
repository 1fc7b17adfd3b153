/*
 * Adds a "limit" dynamic node under the reverse key node and lets ReverseLimitArgument attach its
 * tab completion and executor.
 */
package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

object ReverseKeyDynamic : (CommandComponentDynamic) -> Unit {

    override fun invoke(dynamicComponent: CommandComponentDynamic) {
        dynamicComponent.dynamic("limit") {
            ReverseLimitArgument.invoke(this)
        }
    }

}
