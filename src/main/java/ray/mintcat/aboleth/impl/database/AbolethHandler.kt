package ray.mintcat.aboleth.impl.database

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import ray.mintcat.aboleth.api.AbolethAPI

object AbolethHandler {

    /** The containers read so far, by user. */
    val playerAbolethContainer = ConcurrentHashMap<UUID, AbolethContainer>()

    /** Opened when the plug-in is enabled. */
    var playerDatabase: PlayerDatabase? = null
}

/** Writes the whole container, so keys cleared from it go from the database too. */
fun UUID.saveAbolethContainer() = AbolethHandler.playerDatabase!!.save(this, AbolethAPI.getData(this).source)

/** Reads the container again from the database, dropping what was never written. */
fun UUID.updateAbolethContainer() {
    AbolethHandler.playerAbolethContainer[this] = AbolethContainer(this, AbolethHandler.playerDatabase!!.get(this))
}
