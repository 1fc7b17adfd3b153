// Stand-in for TabooLib's platform functions: the scheduler on the server's 50 ms tick, the data
// folder and player adapting.
package ray.mintcat.aboleth.taboolib.common.platform.function

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import ray.mintcat.aboleth.taboolib.common.platform.ProxyPlayer
import ray.mintcat.aboleth.taboolib.platform.BukkitPlugin

private val tasks = CopyOnWriteArrayList<Future<*>>()

/** Runs [executor] after [delay] ticks, then every [period] ticks when it is above 0; sync work runs on the main thread. */
fun submit(async: Boolean = false, delay: Long = 0, period: Long = 0, executor: () -> Unit): Future<*> {
    val service = if (async) Bukkit.asyncThreads else Bukkit.mainThread
    val task = Runnable {
        try {
            executor()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
    tasks.removeIf { it.isDone }
    val future = if (period > 0) {
        service.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS)
    } else {
        service.schedule(task, delay * 50, TimeUnit.MILLISECONDS)
    }
    return future.also { tasks += it }
}

internal fun cancelTasks() = tasks.forEach { it.cancel(false) }

val dataFolder: File
    get() = BukkitPlugin.instance.dataFolder

fun adaptPlayer(player: Any): ProxyPlayer = ProxyPlayer(player as Player)
