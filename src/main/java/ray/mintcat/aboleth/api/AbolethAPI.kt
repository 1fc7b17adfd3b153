package ray.mintcat.aboleth.api

import java.util.UUID
import org.bukkit.Bukkit
import ray.mintcat.aboleth.Aboleth
import ray.mintcat.aboleth.impl.database.AbolethContainer
import ray.mintcat.aboleth.impl.database.AbolethHandler

object AbolethAPI {

    /** The user's container, read from the database on first use and then kept. */
    fun getData(uuid: UUID): AbolethContainer = AbolethHandler.playerAbolethContainer.computeIfAbsent(uuid) {
        AbolethContainer(it, AbolethHandler.playerDatabase!!.get(it))
    }

    operator fun get(uuid: UUID, key: String, default: String) = getData(uuid).source[key] ?: default

    fun set(uuid: UUID, key: String, value: String) {
        getData(uuid).source[key] = value
        AbolethHandler.playerDatabase!!.set(uuid, key, value)
    }

    /**
     * Applies [action] to the current value, or [default] where the key is missing, and [value];
     * the result is stored as by [set], or only in memory when [save] is false, and returned.
     */
    fun edit(uuid: UUID, key: String, action: AbolethAction, value: String, default: String = "0", save: Boolean = true): String {
        val result = if (action == AbolethAction.SET) value else {
            val current = get(uuid, key, default).toDouble()
            val number = when (action) {
                AbolethAction.ADD -> current + value.toDouble()
                AbolethAction.TAKE -> current - value.toDouble()
                AbolethAction.MULTIPLY -> current * value.toDouble()
                else -> current / value.toDouble()
            }
            // A whole number prints without ".0".
            if (number % 1.0 == 0.0) number.toLong().toString() else number.toString()
        }
        if (save) set(uuid, key, result) else getData(uuid).source[key] = result
        return result
    }

    fun toAction(name: String) = AbolethAction.values().find { name in it.action }

    /** "server" is the server; otherwise an online player's exact name. */
    fun toUUID(name: String) = if (name == "server") Aboleth.server else Bukkit.getPlayerExact(name)?.uniqueId

    /** "server", else the player's last known name, else the id itself. */
    fun getUserName(uuid: UUID) = if (uuid == Aboleth.server) "server" else Bukkit.getOfflinePlayer(uuid).name ?: uuid.toString()

    /** The text with "<player>" made the target's name. */
    fun toInfo(uuid: UUID, text: String) = text.replace("<player>", getUserName(uuid))

    /** The first [limit] users by the number in [key], lowest first when [positive], as (uuid, value). */
    fun getLimit(uuid: UUID, key: String, limit: Int, positive: Boolean) = AbolethHandler.playerDatabase!!.limit(key, limit, !positive)
}
