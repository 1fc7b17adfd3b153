/*
 * Loads periodic player tasks, periodic server tasks and clock-time tasks from tasks.yml and from
 * every file under the tasks folder, then runs them on schedules. At enable, load clears all
 * lists, collects files with loadFile, parses them with loadConfig, and fills the three task
 * lists, taking tasks.yml first and each extra file after it. The scheduled methods only read
 * those public lists. playerTask and serverTask are gated by CooldownAPI per task id and period.
 * timer compares the local hour and minute with each task's time and stores a marker so a task
 * fires once per marker value.
 */
package ray.mintcat.aboleth.impl.task

import java.io.File
import java.util.Calendar
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import ray.mintcat.aboleth.Aboleth
import ray.mintcat.aboleth.toConsole
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.api.AbolethAction
import ray.mintcat.aboleth.api.CooldownAPI
import ray.mintcat.aboleth.impl.AbolethOther
import ray.mintcat.aboleth.impl.task.data.PlayerTask
import ray.mintcat.aboleth.impl.task.data.ServerTask
import ray.mintcat.aboleth.impl.task.data.TimeTask
import ray.mintcat.aboleth.taboolib.common.LifeCycle
import ray.mintcat.aboleth.taboolib.common.platform.Awake
import ray.mintcat.aboleth.taboolib.common.platform.Schedule
import ray.mintcat.aboleth.taboolib.common.platform.function.adaptPlayer
import ray.mintcat.aboleth.taboolib.common.platform.function.dataFolder
import ray.mintcat.aboleth.taboolib.common.platform.function.submit
import ray.mintcat.aboleth.taboolib.module.configuration.Config
import ray.mintcat.aboleth.taboolib.module.configuration.ConfigFile
import ray.mintcat.aboleth.taboolib.module.configuration.Configuration
import ray.mintcat.aboleth.taboolib.module.configuration.Type
import ray.mintcat.aboleth.taboolib.module.kether.printKetherErrorMessage
import ray.mintcat.aboleth.taboolib.module.kether.KetherShell

object TaskManager {

    val playerTasks = arrayListOf<PlayerTask>()
    val serverTasks = arrayListOf<ServerTask>()
    val timeTasks = arrayListOf<TimeTask>()

    val files = arrayListOf<File>()
    /**
     * Holds one parsed entry per element of files, in the same order, because loadConfig builds it
     * from files.
     */
    val configs = arrayListOf<Configuration>()

    @Config("tasks.yml")
    lateinit var config: ConfigFile
        private set

    @Awake(LifeCycle.ENABLE)
    fun load() {
        // The switch defaults to true. When it is off, the lists are left as they were rather than
        // cleared.
        if (!Aboleth.config.getBoolean("Task.enable", true)) {
            "Task功能已关闭 Config.yml Task.enable = true 即可开启".toConsole()
            return
        }
        // Clearing first means a repeated load replaces the tasks instead of appending duplicates.
        playerTasks.clear()
        timeTasks.clear()
        serverTasks.clear()
        files.clear()
        configs.clear()

        // This must run before loadConfig, which parses only what files already holds.
        loadFile(File(dataFolder, "tasks/"))
        loadConfig()

        config.getConfigurationSection("Player_Task")?.getKeys(false)?.forEach { key ->

            val actions = config.getStringList("Player_Task.$key.action")

            // A player task with no actions is dropped, while server and time tasks are kept even
            // when all their action lists are empty. A missing period becomes -1.
            if (actions.isEmpty()) return@forEach

            playerTasks.add(
                PlayerTask(
                    key,
                    config.getLong("Player_Task.$key.period",-1),
                    config.getStringList("Player_Task.$key.action")
                )
            )
        }

        config.getConfigurationSection("Server_Task")?.getKeys(false)?.forEach { key ->
            serverTasks.add(
                ServerTask(
                    key,
                    config.getLong("Server_Task.$key.period",-1),
                    config.getStringList("Server_Task.$key.player_action"),
                    config.getStringList("Server_Task.$key.server_action"),
                    config.getStringList("Server_Task.$key.must_action")
                )
            )
        }

        config.getConfigurationSection("Time_Task")?.getKeys(false)?.forEach { key ->
            timeTasks.add(
                TimeTask(
                    key,
                    config.getString("Time_Task.$key.time") ?: return@forEach,
                    config.getStringList("Time_Task.$key.player_action"),
                    config.getStringList("Time_Task.$key.server_action"),
                    config.getStringList("Time_Task.$key.must_action")
                )
            )
        }


        // Extra files use the same layout as tasks.yml. The same key in two files yields two
        // entries with one id, which then share a cooldown and a TimeTask_ marker.
        configs.forEach { c ->

            c.getConfigurationSection("Player_Task")?.getKeys(false)?.forEach { key ->

                val actions = c.getStringList("Player_Task.$key.action")

                if (actions.isEmpty()) return@forEach

                playerTasks.add(
                    PlayerTask(
                        key,
                        c.getLong("Player_Task.$key.period",-1),
                        c.getStringList("Player_Task.$key.action")
                    )
                )
            }

            c.getConfigurationSection("Server_Task")?.getKeys(false)?.forEach { key ->
                serverTasks.add(
                    ServerTask(
                        key,
                        c.getLong("Server_Task.$key.period",-1),
                        c.getStringList("Server_Task.$key.player_action"),
                        c.getStringList("Server_Task.$key.server_action"),
                        c.getStringList("Server_Task.$key.must_action")
                    )
                )
            }

            c.getConfigurationSection("Time_Task")?.getKeys(false)?.forEach { key ->
                timeTasks.add(
                    TimeTask(
                        key,
                        c.getString("Time_Task.$key.time") ?: return@forEach,
                        c.getStringList("Time_Task.$key.player_action"),
                        c.getStringList("Time_Task.$key.server_action"),
                        c.getStringList("Time_Task.$key.must_action")
                    )
                )
            }
        }
    }

    fun loadConfig() {
        files.forEach { f ->
            configs.add(Configuration.loadFromFile(f, Type.YAML))
        }
    }

    /**
     * Any regular file is collected whatever its extension, and folders are walked recursively, so
     * tasks/a.yml and tasks/sub/b.yml are both picked up. listFiles gives null for a missing
     * folder, so nothing is added in that case.
     */
    fun loadFile(file: File) {
        if (file.isFile) {
            files.add(file)
        } else {
            file.listFiles()?.forEach { loadFile(it) }
        }
    }

    /**
     * Player tasks are evaluated directly on this async timer thread, unlike server tasks.
     */
    @Schedule(async = true, period = 20)
    fun playerTask() {
        for (task in playerTasks) {
            for (p in Bukkit.getOnlinePlayers()) {

                if (!p.isOnline) continue
                // The cooldown is keyed by the player's UUID and the task id, so each player has
                // an independent timer per task.
                if(!CooldownAPI.check(p.uniqueId, task.id, task.period)) continue

                task.eval(p)
            }
        }
    }

    @Schedule(async = true, period = 20)
    fun serverTask() {
        for (task in serverTasks) {
            if(!CooldownAPI.check(Aboleth.server, task.id, task.period)) continue

            // The evaluation is handed to submit instead of running on this async thread.
            submit {
                task.eval()
            }
        }
    }

    fun eval(list: List<String>, player: Player) {
        try {
            KetherShell.eval(list, sender = adaptPlayer(player))
        } catch (t: Throwable) {
            // Script errors are printed here and not rethrown to the caller.
            t.printKetherErrorMessage()
        }
    }

    @Schedule(period = 1200)
    fun timer() {

        // Every task in this run is compared against the same instant.
        val calendar = Calendar.getInstance()

        for (task in timeTasks) {

            val data = AbolethAPI.get(
                Aboleth.server,
                "TimeTask_${task.id}",
                "null"
            )

            // The task is skipped while its stored marker still equals the current
            // AbolethOther.now() value.
            if(data == AbolethOther.now()) continue

            // The time is read as "hour:minute". If either part is missing or not a number, the
            // task is skipped this run.
            val hour = task.time.split(":")[0].toIntOrNull() ?: continue
            if(calendar.get(Calendar.HOUR_OF_DAY) < hour) continue

            val minute = task.time.split(":").getOrNull(1)?.toIntOrNull() ?: continue
            // Take the time "18:30". At 18:10 the hour matches and 10 is less than 30, so the task
            // is skipped. At 18:45 it runs. At 19:05 the hour is already past, so it runs even
            // though 5 is less than 30. A time that passed while nothing checked still fires on
            // the next check.
            if(calendar.get(Calendar.HOUR_OF_DAY) == hour && calendar.get(Calendar.MINUTE) < minute) continue

            task.eval()

            // Storing the marker stops the task from firing again until now() returns a different
            // value.
            AbolethAPI.edit(
                Aboleth.server,
                "TimeTask_${task.id}",
                AbolethAction.SET,
                AbolethOther.now()
            )
        }
    }
}
