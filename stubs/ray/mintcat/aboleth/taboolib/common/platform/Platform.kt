// Stand-in for TabooLib's platform annotations, Plugin and ProxyPlayer; BukkitPlugin acts on them.
package ray.mintcat.aboleth.taboolib.common.platform

import java.util.UUID
import org.bukkit.entity.Player
import ray.mintcat.aboleth.taboolib.common.LifeCycle

/** The method runs once when the plug-in reaches [value]. */
@Target(AnnotationTarget.FUNCTION)
annotation class Awake(val value: LifeCycle)

/** The method runs every [period] ticks once the server is running. */
@Target(AnnotationTarget.FUNCTION)
annotation class Schedule(val async: Boolean = false, val delay: Long = 0, val period: Long = 0)

/** The plug-in's own start: the object that extends it is enabled before any @Awake(ENABLE) method. */
abstract class Plugin {
    open fun onEnable() {}
    open fun onDisable() {}
}

class ProxyPlayer(val origin: Player) {
    val uniqueId: UUID get() = origin.uniqueId
}
