/*
 * Plug-in entry point: enabling opens the SQLite variable store in data.db under the data folder
 * and hands it to AbolethHandler, which every AbolethAPI read and write reaches through; disabling
 * closes it.
 */
package ray.mintcat.aboleth

import java.io.File
import java.util.UUID
import ray.mintcat.aboleth.impl.database.AbolethHandler
import ray.mintcat.aboleth.impl.database.PlayerDatabase
import ray.mintcat.aboleth.taboolib.common.platform.Plugin
import ray.mintcat.aboleth.taboolib.common.platform.function.dataFolder
import ray.mintcat.aboleth.taboolib.module.configuration.Config
import ray.mintcat.aboleth.taboolib.module.configuration.ConfigFile

object Aboleth : Plugin() {

    @Config("config.yml")
    lateinit var config: ConfigFile
        private set

    /**
     * Holds the server's own variables: the target "server", "@server" in Kether, "<server>" in
     * tasks.
     */
    val server: UUID = UUID(0L, 0L)

    override fun onEnable() {
        // Until this runs, playerDatabase is null and AbolethAPI calls fail on their !! checks.
        AbolethHandler.playerDatabase = PlayerDatabase(File(dataFolder, "data.db"))
    }

    override fun onDisable() {
        // The ?. skips close when enabling never set a database.
        AbolethHandler.playerDatabase?.close()
    }
}
