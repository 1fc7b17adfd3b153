/*
 * Keeps leaderboards from the player database in memory, one list per key under "values" in
 * tops.yml. load runs one refresh after 10 ticks, then an async refresh every "update" ticks
 * (default 6000). getValue reads a player's place from ranks, and getShow turns that place into
 * configured text.
 */
package ray.mintcat.aboleth.impl.rank

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import ray.mintcat.aboleth.impl.database.AbolethHandler
import ray.mintcat.aboleth.taboolib.common.LifeCycle
import ray.mintcat.aboleth.taboolib.common.platform.Awake
import ray.mintcat.aboleth.taboolib.common.platform.function.submit
import ray.mintcat.aboleth.taboolib.module.configuration.Config
import ray.mintcat.aboleth.taboolib.module.configuration.ConfigFile
import ray.mintcat.aboleth.taboolib.module.configuration.util.getStringColored

object Rank {

    /**
     * Filled by the async refresh and read elsewhere; each key's list is replaced whole, never
     * edited in place.
     */
    val ranks = ConcurrentHashMap<String, List<RankData>>()

    @Config(value = "tops.yml")
    lateinit var config: ConfigFile
        private set

    @Awake(LifeCycle.ACTIVE)
    fun load() {
        submit(delay = 10) {
            update()
        }
        val time = config.getLong("update",6000)
        submit(async = true, period = time) {
            update()
        }
    }

    // Rebuilds every leaderboard listed under "values" from the player database
    fun update() {
        val section = config.getConfigurationSection("values")
        section?.getKeys(false)?.forEach { key ->
            val number = config.getInt("values.$key.number", 10)
            val desc = config.getBoolean("values.$key.desc", false)
            val list = mutableListOf<RankData>()
            // A pair's position in the returned list becomes top, starting at 0, so the leader's
            // text sits under tops.0.
            val numList = AbolethHandler.playerDatabase!!.limit(key, number, desc)
            numList.forEachIndexed { index, pair ->
                list.add(RankData(pair.first, pair.second.toDouble().toString(), index))
            }
            if (list.size > 1) {
                list.sortBy {
                    it.value.toIntOrNull() ?: 0
                }
            }
            ranks[key] = list
        }
    }

    fun getValue(uuid: UUID, key: String): Int {
        // -1 means the player is absent from the list or the key was never loaded.
        return ranks[key]?.find { it.user == uuid.toString() }?.top ?: -1
    }

    fun getShow(value: Int, key: String): String? {
        if (value == -1) {
            return null
        }
        return config.getStringColored("values.${key}.tops.${value}")
    }


}
