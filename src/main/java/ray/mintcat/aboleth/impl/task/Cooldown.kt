/*
 * Tracks per-key cooldowns in memory; check reports whether a key's wait has ended and restarts
 * it.
 */
package ray.mintcat.aboleth.impl.task

import java.util.concurrent.ConcurrentHashMap

object Cooldown {

    // tick is in game ticks (20 per second), converted to milliseconds
    fun check(key: String, tick: Long): Boolean {
        val now = System.currentTimeMillis()
        // The first call for a key only starts the wait and returns false; for example, tick 40
        // sets the expiry 2000 ms ahead.
        if (map[key] == null) {
            map[key] = now + (tick * 1000 / 20)
            return false
        }
        if (map[key]!! <= now) {
            map[key] = now + (tick * 1000 / 20)
            return true
        }
        return false
    }

    private val map = ConcurrentHashMap<String, Long>()
}
