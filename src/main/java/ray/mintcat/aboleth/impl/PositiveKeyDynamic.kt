/*
 * Adds a "limit" dynamic node under the key node and lets PositiveLimitArgument attach its tab
 * completion and executor.
 */
package ray.mintcat.aboleth.impl

import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentDynamic

object PositiveKeyDynamic : (CommandComponentDynamic) -> Unit {

    override fun invoke(dynamicComponent: CommandComponentDynamic) {
        dynamicComponent.dynamic("limit") {
            PositiveLimitArgument.invoke(this)
        }
    }

}
